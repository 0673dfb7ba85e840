/*
 * Holds nullable tab fields. The secondary constructor copies a Sport's id, name, color, media URL
 * and ad unit into them.
 */
package com.galvimex.directv.view.tab

import com.galvimex.directv.model.init.sport.Sport

class DirectvTabIndicator {

    class Tab(val id: String?, val text: String?,
              val color: Int, val mediaContentUrl: String?, val dfpTag: String?) {

        constructor(sport: Sport) : this(
                sport.id, sport.name,
                sport.colorInt, sport.mediaContentUrl, sport.dfpAdUnit)
    }
}

/*
 * Pairs a play message with its position, which PlayCell shows as index + 1.
 */
package com.galvimex.directv.ui.matchcenter.match.timeline.amfoot

import com.galvimex.perform.amfoot.AmFootMessage

class AmFootPlayItem constructor(val index: Int,
                                 val msg: AmFootMessage)

/*
 * Base vertical container for fan-engagement widgets over an entity type T. Subclasses supply the
 * layout through getLayoutResId, and that layout must contain a status header and a banner with
 * the ids looked up here. Setting data pushes the game's status and end date to the header.
 */
package com.galvimex.services.commons.widget.fanengagement

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.galvimex.services.commons.R
import com.galvimex.services.commons.widget.SmallBannerView
import com.galvimex.services.commons.widget.StatusHeaderView
import com.galvimex.services.models.fanengagement.FanEngagementEntity

abstract class FanEngagementWidget<T : FanEngagementEntity<*, *, *>> @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Open so subclasses can extend the setter; null leaves the header unchanged.
     */
    open var data: T? = null
        set(value) {
            field = value

            if (value != null) {
                statusHeader.updateStatus(value.game.status)
                statusHeader.setCountdownTimestamp(value.game.endDate)
            }
        }

    private val statusHeader: StatusHeaderView
    private val banner: SmallBannerView

    init {
        orientation = LinearLayout.VERTICAL

        // getLayoutResId runs during this base init, before the subclass's own initializers, so an
        // implementation must not read subclass properties.
        inflate(context, getLayoutResId(), this)

        // The !! fails construction if the subclass layout lacks either id.
        statusHeader = findViewById(R.id.netco_statusHeader)!!
        banner = findViewById(R.id.netco_banner)!!
    }

    protected abstract fun getLayoutResId(): Int
}

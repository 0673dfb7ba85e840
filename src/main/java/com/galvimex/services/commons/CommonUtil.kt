/*
 * Shared helpers for lineup screens. They clamp values, format a millisecond countdown as minutes
 * and seconds, and map player roles to colour resources. They also build a shirt placeholder by
 * drawing a tinted fill under an outline.
 */
package com.galvimex.services.commons

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import androidx.core.content.ContextCompat
import com.galvimex.services.commons.extentions.accentColor

object CommonUtil {
    const val LINEUP_SIZE = 11

    /**
     * Assumes min <= max. If min > max the result is max, so clamp(5, 10, 3) gives 3.
     */
    fun clamp(value: Float, min: Float, max: Float): Float {
        var result = Math.max(value, min)
        result = Math.min(result, max)
        return result
    }

    fun convertTimeStamp(context: Context, timestamp: Long): String {
        // The timestamp is in milliseconds. For 125000, minute is 2 and second is 125000 % 60000 /
        // 1000 = 5. Minutes are not wrapped into hours.
        val minute = timestamp / 60000
        val second = timestamp % 60000 / 1000

        return context.getString(R.string.netco_countdown_timestamp, minute, second)
    }

    fun getRoleColorResId(role: String): Int {
        // Unknown roles fall back to the striker colour, the same as "forward".
        return when (role) {
            "forward" -> R.color.netco_player_position_striker
            "goalkeeper" -> R.color.netco_player_position_goalkeeper
            "defender" -> R.color.netco_player_position_defender
            "midfielder" -> R.color.netco_player_position_midfielder
            else -> R.color.netco_player_position_striker
        }
    }

    /**
     * tintColor defaults to the theme accent colour read from the context.
     */
    fun getShirtDrawable(context: Context, tintColor: Int = context.accentColor): LayerDrawable {

        val shirtBackground = ThemeUtils.tintDrawableByColor(context,
                R.drawable.netco_no_photo_placeholder,
                tintColor)

        val shirtOutline = ContextCompat.getDrawable(context, R.drawable.netco_no_photo_placeholder_outline)

        // Layer order matters: the tinted fill is drawn first and the outline on top of it.
        val drawables = arrayOf(shirtBackground, shirtOutline)
        return LayerDrawable(drawables)
    }
}

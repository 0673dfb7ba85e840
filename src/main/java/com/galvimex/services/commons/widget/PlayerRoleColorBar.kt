/*
 * Colours the whole background according to a player's role string. Each of the four role colours
 * starts from a colour resource and can be overridden by styled attributes. Assigning role picks
 * one of them.
 */
package com.galvimex.services.commons.widget

import android.content.Context
import androidx.core.content.ContextCompat
import android.util.AttributeSet
import android.view.View

import com.galvimex.services.commons.R

class PlayerRoleColorBar @JvmOverloads constructor(context: Context,
                                                   attrs: AttributeSet? = null,
                                                   defStyleAttr: Int = R.attr.netco_PlayerRoleColorBarStyle) : View(context, attrs, defStyleAttr) {
    var goalkeeperColor: Int
    var defenderColor: Int
    var midfielderColor: Int
    var strikerColor: Int

    /**
     * Role strings are matched exactly, and forward uses strikerColor; null or any other string
     * gives colour 0, a transparent background. Setting the same role again does nothing, so
     * changing a colour field later does not recolour the bar until role changes.
     */
    var role: String? = null
        set(value) {
            if (field != value) {
                field = value
                val color = when (value) {
                    "goalkeeper" -> goalkeeperColor
                    "defender" -> defenderColor
                    "midfielder" -> midfielderColor
                    "forward" -> strikerColor
                    else -> 0
                }
                setBackgroundColor(color)
            }
        }

    init {
        goalkeeperColor = ContextCompat.getColor(context, R.color.netco_player_position_goalkeeper)
        defenderColor = ContextCompat.getColor(context, R.color.netco_player_position_defender)
        midfielderColor = ContextCompat.getColor(context, R.color.netco_player_position_midfielder)
        strikerColor = ContextCompat.getColor(context, R.color.netco_player_position_striker)

        // Values come from the XML attributes, then from the theme's
        // netco_PlayerRoleColorBarStyle, with Netco_Widget_PlayerRoleColorBar used when the theme
        // supplies no such style. Each colour left unset keeps its resource value.
        context.obtainStyledAttributes(attrs, R.styleable.NetcoPlayerRoleColorBar, defStyleAttr, R.style.Netco_Widget_PlayerRoleColorBar).apply {
            goalkeeperColor = getColor(R.styleable.NetcoPlayerRoleColorBar_netco_goalkeeperColor, goalkeeperColor)
            defenderColor = getColor(R.styleable.NetcoPlayerRoleColorBar_netco_defenderColor, defenderColor)
            midfielderColor = getColor(R.styleable.NetcoPlayerRoleColorBar_netco_midfielderColor, midfielderColor)
            strikerColor = getColor(R.styleable.NetcoPlayerRoleColorBar_netco_strikerColor, strikerColor)
            recycle()
        }
    }
}

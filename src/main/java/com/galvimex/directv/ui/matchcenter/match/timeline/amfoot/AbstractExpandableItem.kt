/*
 * Base for expandable timeline rows built on FlexibleAdapter's expandable item, adding two helpers
 * that turn an arrow view by a quarter turn about its centre. animateExpand goes from 0 to 90
 * degrees and animateCollapse from 90 back to 0, so the two match up only when called in turn;
 * both default to 300 ms.
 */
package com.galvimex.directv.ui.matchcenter.match.timeline.amfoot

import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import eu.davidea.flexibleadapter.items.IExpandable
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.ExpandableViewHolder

abstract class AbstractExpandableItem<VH : ExpandableViewHolder>
    : eu.davidea.flexibleadapter.items.AbstractExpandableItem<VH, IFlexible<out ExpandableViewHolder>>(),
    IExpandable<VH, IFlexible<out ExpandableViewHolder>> {

    companion object {
        const val EXPAND_ANIM_DURATION = 300L
    }

    fun animateExpand(view: View, duration: Long = EXPAND_ANIM_DURATION) {
        // 0 - default (collapsed), 90 - expanded
        val animation = RotateAnimation(0f, 90f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animation.duration = duration
        // fillAfter keeps the end angle once the animation ends; without it the arrow would snap
        // back to its start angle.
        animation.fillAfter = true
        view.startAnimation(animation)
    }

    fun animateCollapse(view: View, duration: Long = EXPAND_ANIM_DURATION) {
        val animation = RotateAnimation(90f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animation.duration = duration
        animation.fillAfter = true
        view.startAnimation(animation)
    }
}

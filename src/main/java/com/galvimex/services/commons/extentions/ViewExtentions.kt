/*
 * View helpers that tell whether a view lays out right-to-left and give a view holder's context.
 */
package com.galvimex.services.commons.extentions

import android.content.Context
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import android.view.View

fun View.isRtl() = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL

val RecyclerView.ViewHolder.context: Context get() = itemView.context

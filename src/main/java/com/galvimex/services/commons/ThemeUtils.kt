/*
 * Resolves theme attributes to colours or drawables, and produces tinted copies of drawable
 * resources. Each tint helper loads the drawable and calls mutate so the tint does not leak to
 * other users of the same resource state. It then wraps the drawable with DrawableCompat before
 * applying the tint, and returns null if the resource does not load. The resource-id form of
 * tintDrawableByColorState only loads the drawable and delegates to the Drawable form.
 */
package com.galvimex.services.commons

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

object ThemeUtils {

    fun getColor(context: Context, @AttrRes attr: Int): Int {
        // Black is the fallback when the attribute gives no colour in the current theme.
        var res = Color.BLACK
        val array = context.obtainStyledAttributes(intArrayOf(attr))
        res = array.getColor(0, res)
        // recycle releases the TypedArray. It must come after the value is read, because the array
        // cannot be used afterwards.
        array.recycle()
        return res
    }

    fun getDrawable(context: Context, @AttrRes attr: Int): Drawable {
        val array = context.obtainStyledAttributes(intArrayOf(attr))
        val drawable = array.getDrawable(0)
        array.recycle()
        // Throws if the attribute resolves to no drawable.
        return drawable!!
    }

    fun tintDrawableByColor(context: Context, @DrawableRes drawableId: Int, tint: Int): Drawable? {
        var tintedDrawable: Drawable? = null
        val sourceDrawable = ContextCompat.getDrawable(context, drawableId)
        sourceDrawable?.let {
            tintedDrawable = DrawableCompat.wrap(it.mutate())
            DrawableCompat.setTint(tintedDrawable, tint)
        }
        return tintedDrawable
    }

    fun tintDrawableByColorId(context: Context, @DrawableRes drawableId: Int, @ColorRes tint: Int): Drawable? {
        var tintedDrawable: Drawable? = null
        val sourceDrawable = ContextCompat.getDrawable(context, drawableId)
        sourceDrawable?.let {
            tintedDrawable = DrawableCompat.wrap(it.mutate())
            // Here tint is a colour resource id, resolved to a colour before tinting.
            // tintDrawableByColor, by contrast, takes the colour value itself.
            DrawableCompat.setTint(tintedDrawable, ContextCompat.getColor(context, tint))
        }
        return tintedDrawable
    }

    fun tintDrawableByColorState(context: Context, @DrawableRes drawableId: Int, tintList: ColorStateList): Drawable? {
        val sourceDrawable = ContextCompat.getDrawable(context, drawableId)
        return tintDrawableByColorState(sourceDrawable, tintList)
    }

    fun tintDrawableByColorState(sourceDrawable: Drawable?, tintList: ColorStateList): Drawable? {
        var tintedDrawable: Drawable? = null
        sourceDrawable?.let {
            tintedDrawable = DrawableCompat.wrap(it.mutate())
            // A tint list lets the colour follow view state, such as pressed or disabled.
            DrawableCompat.setTintList(tintedDrawable, tintList)
        }
        return tintedDrawable
    }
}

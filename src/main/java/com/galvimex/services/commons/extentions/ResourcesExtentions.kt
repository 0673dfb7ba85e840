/*
 * Small Context and Resources helpers: typed-array use with recycle, dp-to-pixel conversion, theme
 * accent color, activity lookup and permission checks.
 */
package com.galvimex.services.commons.extentions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.content.res.Resources
import android.content.res.TypedArray
import androidx.core.content.ContextCompat
import android.util.TypedValue
import com.galvimex.services.commons.R
import com.galvimex.services.commons.ThemeUtils

fun TypedArray.use(block: (typedArray: TypedArray) -> Unit) {
    block.invoke(this)
    recycle()
}

fun Resources.dpToPx(dx: Float): Float {
    // Scales by screen density, so 8 dp at density 2.0 gives 16 px.
    return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dx, displayMetrics)
}

val Context.accentColor: Int
    get() = ThemeUtils.getColor(this, R.attr.colorAccent)

fun Context.activityLookup(): Activity? = when {
    this is Activity -> this
    // Unwraps nested ContextWrappers until it finds an Activity, and gives null when the chain
    // ends without one.
    this is ContextWrapper -> this.baseContext.activityLookup()
    else -> null
}

fun Context.hasPermission(permission: String) = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

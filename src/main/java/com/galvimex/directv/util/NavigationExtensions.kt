/*
 * Navigates with a NavController and catches any exception from navigate, such as an action the
 * current destination doesn't have. The error is logged under TAG and not passed on, so a failed
 * navigation leaves the screen where it was.
 */
package com.galvimex.directv.util

import android.os.Bundle
import android.util.Log
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavDirections

private const val TAG: String = "NavController"

fun NavController.safeNavigate(@IdRes resId: Int, bundle: Bundle? = null) {
    try {
        this.navigate(resId, bundle)
    } catch (e: Exception) {
        Log.e(TAG, e.message.toString())
    }
}

fun NavController.safeNavigate(directions: NavDirections) {
    try {
        this.navigate(directions)
    } catch (e: Exception) {
        Log.e(TAG, e.message.toString())
    }
}

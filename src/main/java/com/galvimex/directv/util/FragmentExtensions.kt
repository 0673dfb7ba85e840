/*
 * Helpers for fragments and views: they set fragment arguments, run a callback once a view is
 * measured or about to draw, start an activity only when something can handle the intent, fetch
 * ViewModels, visit a ViewGroup's children, and convert between pixels and dp using the system
 * display density.
 */
package com.galvimex.directv.util

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import kotlin.LazyThreadSafetyMode

fun <T : Fragment> T.withArguments(init: Bundle.() -> Unit): T =
    apply {
        // A fresh Bundle filled by init replaces any arguments the fragment already had.
        arguments = Bundle().also(init)
    }

fun View.runAfterMeasure(func: () -> Unit) {
    this.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {

        override fun onPreDraw(): Boolean {
            if (viewTreeObserver.isAlive) {
                // The listener removes itself so func runs once, and returning true lets the
                // pending draw go ahead.
                viewTreeObserver.removeOnPreDrawListener(this)
            }
            func()
            return true
        }
    })
}

inline fun <T : View> T.afterMeasured(crossinline function: T.() -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // Layout passes that still give a zero size leave the listener attached, so function
            // waits for the first pass with a real size.
            if (measuredWidth > 0 && measuredHeight > 0) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                function()
            }
        }
    })
}

fun Fragment.startActivitySafe(intent: Intent, doIfCantStart: Intent? = null) {
    try {
        // If the fragment has no activity, or no installed activity resolves the intent, this is
        // false and the fallback intent is started instead, if one is given.
        val isPackageExists = activity?.packageManager?.let {
            intent.resolveActivity(it)
        } != null
        if (isPackageExists) startActivity(intent)
        else doIfCantStart?.let { startActivity(it) }
    } catch (e: Exception) {
        //do nothing;
    }
}

/**
 * NONE skips locking, so the value must only be read from one thread.
 */
fun <T> lazyFast(operation: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { operation() }

inline fun <reified T : ViewModel> FragmentActivity.getViewModel() = run {
    ViewModelProviders.of(this).get(T::class.java)
}

inline fun <reified T : ViewModel> Fragment.getViewModel(factory: ViewModelProvider.Factory? = null) = run {
    // A given factory creates the ViewModel; otherwise the provider's default factory is used.
    factory?.let {
        ViewModelProviders.of(this, it).get(T::class.java)
    } ?: ViewModelProviders.of(this).get(T::class.java)
}

fun ViewGroup.forEach(action: (View) -> Unit) {
    for (i in 0 until childCount) {
        action(getChildAt(i))
    }
}

/**
 * With density 2.0, 100.toDp() is 50 and 100.toPx() is 200, and the Int versions truncate toward
 * zero.
 */
fun Int.toDp(): Int = (this / Resources.getSystem().displayMetrics.density).toInt()

fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

fun Float.toPx(): Float = this * Resources.getSystem().displayMetrics.density

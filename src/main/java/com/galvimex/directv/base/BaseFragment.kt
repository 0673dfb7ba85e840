package com.galvimex.directv.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * Base of the app's fragments: inflates [layoutResId], exposes the screen name that the factories
 * put under "extra_screen_name", and is a coroutine scope (main thread) cancelled when the
 * fragment is destroyed.
 */
abstract class BaseFragment : Fragment(), CoroutineScope {

    abstract val layoutResId: Int

    override val coroutineContext: CoroutineContext
        get() = lifecycleScope.coroutineContext

    val screenName: String
        get() = arguments?.getString(EXTRA_SCREEN_NAME).orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutResId, container, false)
    }

    companion object {
        const val EXTRA_SCREEN_NAME = "extra_screen_name"
    }
}

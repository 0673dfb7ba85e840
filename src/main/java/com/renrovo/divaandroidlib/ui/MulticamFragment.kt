/*
 * Hosts a MulticamView for a multicam engine. newInstance marks the fragment legit, and initialize
 * must supply the engine before the view is created. onCreateView inflates the view, hands it the
 * engine and routes its back presses to handleBack. onViewCreated completes onViewCreated with the
 * view and onPlayerViewChanged with its player layer. internalOnDestroyView undoes this setup.
 */
package com.renrovo.divaandroidlib.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.renrovo.divaandroidlib.DivaEngineMulticam

class MulticamFragment : DivaFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): MulticamFragment {
            val fragment = MulticamFragment()
            fragment.legit = true
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (!legit) {
            this.removeFrom()
            return null
        }

        // initialize has to run before the view is created, otherwise creation fails here.
        if (engine == null) {
            throw RuntimeException("Multicam fragment not initialized")
        }
        val rootView = inflater.inflate(com.renrovo.divaandroidlib.R.layout.fragment_multicam, container, false)
        // The cast requires the fragment_multicam root to be a MulticamView, otherwise it throws
        // ClassCastException.
        val multicamView = rootView as MulticamView

        multicamView.initializeComponents(engine!!)

        // A back press inside the view is passed to handleBack, and its Boolean result is returned
        // to the view.
        multicamView.setOnBackPressedListener(object : BackAwareConstraintLayout.onBackPressedListener {
            override fun onBackPressed(): Boolean {
                return this@MulticamFragment.handleBack()
            }
        })

        // Android delivers key events to the focused view, so the new view asks for focus.
        multicamView.requestFocus()

        return multicamView
    }

    override fun internalOnDestroyView() {
        if (!legit) return
        (view as MulticamView).setOnBackPressedListener(null)
        (view as MulticamView).disposeComponents()
        // Removes the safeToDraw subscriptions registered under this fragment, if the engine and
        // service exist.
        engine?.mediaPlayerService?.safeToDraw()?.removeSubscriptions(this)
    }

    override fun onViewCreated(createdView: View, savedInstanceState: Bundle?) {
        if (!legit) return
        onViewCreated.complete(this.view)

        // Anything waiting on onPlayerViewChanged receives the view's layerPlayer.
        onPlayerViewChanged.complete((this.view as MulticamView).layerPlayer)
    }

    fun initialize(engine: DivaEngineMulticam) {
        this.engine = engine
    }

    /**
     * Configuration changes cause no layout update in this fragment.
     */
    override fun responsiveLayoutUpdate(configuration: Configuration) {
    }
}

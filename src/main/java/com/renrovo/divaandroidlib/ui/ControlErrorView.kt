/*
 * Shows an error overlay driven by the engine's ErrorService and hides it when there is no error.
 * inflateLayout binds the message text and the button, and initialize subscribes to error events
 * and to media player state changes. Each error event passes through updateError, which fills or
 * hides the view. dismiss runs the current error's callback and clears the service, whether the
 * button is tapped or playback reaches PLAYING. dispose drops both subscriptions.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.events.subscribers.EventSubscriberResultComplete
import com.renrovo.divaandroidlib.services.ErrorService
import com.renrovo.divaandroidlib.services.State
import com.renrovo.divaandroidlib.services.providers.MediaPlayerService
import com.renrovo.divaandroidlib.utils.Tuple

class ControlErrorView : UIView {

    /**
     * These are bound in inflateLayout, and updateError writes to them, so an error delivered
     * before inflation would hit uninitialized lateinit fields.
     */
    lateinit var errorMessageTextView: TextView
    lateinit var errorButtonButton: Button

    private var errorService : ErrorService? = null
    private var mediaPlayerService: MediaPlayerService? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle)

    override fun initialize(divaEngine: DivaEngine) {
        this.errorService = divaEngine.errorService
        this.errorService?.onError?.subscribeCompletion(this, object: EventSubscriberResultComplete<ErrorService.Error?> {
            override fun onCompleted(e: ErrorService.Error?) {
                updateError(e)
            }
        })
        this.mediaPlayerService = divaEngine.mediaPlayerService
        mediaPlayerService?.stateChanged?.subscribeCompletion(this, object : EventSubscriberResultComplete<Tuple.Tuple2<State, State>> {
            override fun onCompleted(state: Tuple.Tuple2<State, State>) {
                onMediaPlayerStateChanged(state)
            }
        })
    }

    override fun inflateLayout(context: Context) {
        View.inflate(this.context, R.layout.control_error_view, this);
        this.errorMessageTextView = this.findViewById(R.id.message)!!
        this.errorButtonButton = this.findViewById(R.id.button)!!
        this.errorButtonButton.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View) {
                dismiss()
            }
        })
    }

    override fun dispose() {
        // This needs initialize to have run first, since the non-null assertion throws when
        // errorService is still null.
        this.errorService!!.onError.removeSubscriptions(this)
        this.errorService = null
        this.errorButtonButton.setOnClickListener(null)
        mediaPlayerService?.stateChanged?.removeSubscriptions(this)
        mediaPlayerService = null
    }

    private fun updateError(error: ErrorService.Error?) {
        if (error == null) {
            this.visibility = View.GONE
            return
        }
        errorMessageTextView.text = error.message
        // A null or empty ok label makes the button INVISIBLE, which hides it but keeps its layout
        // space, unlike the GONE used for the whole view.
        if (!Commons.Strings.isNullOrEmpty(error.ok)) {
            errorButtonButton.text = error.ok
            errorButtonButton.visibility = View.VISIBLE
        } else {
            errorButtonButton.text = ""
            errorButtonButton.visibility = View.INVISIBLE
        }
        this.visibility = View.VISIBLE
    }

    fun dismiss() {
        // The current error's callback is read and run before clear, while the service still holds
        // that error.
        this.errorService?.error?.callback?.invoke()
        this.errorService?.clear()
    }

    private fun onMediaPlayerStateChanged(state: Tuple.Tuple2<State, State>) {
        // Only the second state of the pair is checked, so any pair ending in PLAYING dismisses
        // the error and runs its callback just as a button tap would.
        if (state.second == State.PLAYING) this.dismiss()
    }

}

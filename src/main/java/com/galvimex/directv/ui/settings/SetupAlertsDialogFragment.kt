/*
 * Shows a dialog with five switches that turn push alerts on or off for one match, one switch per
 * alert kind, plus a select-all control. `show` either opens the dialog or hands a new match to
 * the one already shown. `updateMatch` stores the match and sets each switch from the tags already
 * registered. From then on, one shared listener turns each switch change into a tag sent or
 * deleted, a repository write and, for single toggles, an analytics event. When the dialog closes,
 * the hosting activity or parent fragment is told which match changed.
 */
package com.galvimex.directv.ui.settings

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.galvimex.directv.R
import com.galvimex.directv.database.AlertMatchEvent
import com.galvimex.directv.database.AlertMatchEventRepository
import com.galvimex.directv.database.IAlertMatchEventRepository
import com.galvimex.directv.push.AlertNotification
import com.galvimex.directv.push.NotificationChangedListener
import com.galvimex.directv.push.OneSignalUtils
import com.galvimex.directv.util.FirebaseAnalyticsUtils
import com.galvimex.directv.util.withArguments

class SetupAlertsDialogFragment : DialogFragment() {

    companion object {
        private const val TAG = "SetupAlertsDialogFragment"

        private const val EXTRA_MATCH = "extra_match"

        /**
         * Found by `TAG`, so at most one of these dialogs is open per manager. A second call swaps
         * the match on the open dialog instead of stacking a new one.
         */
        fun show(
            fragmentManager: FragmentManager,
            event: AlertMatchEvent
        ) {
            val fragment = fragmentManager
                .findFragmentByTag(TAG) as? SetupAlertsDialogFragment
            if (fragment != null) {
                fragment.updateMatch(event)
            } else {
                SetupAlertsDialogFragment().withArguments {
                    putParcelable(EXTRA_MATCH, event)
                }.show(fragmentManager, TAG)
            }
        }
    }

    /**
     * Set only in `updateMatch`. Both the switch listener and `onDismiss` read it, so they rely on
     * `updateMatch` having run first.
     */
    private lateinit var event: AlertMatchEvent

    /**
     * Lazy because it needs a context, which exists only once the fragment is attached. It is
     * first used inside the switch listener, well after attachment.
     */
    private val alertMatchEventRepository: IAlertMatchEventRepository by lazy {
        AlertMatchEventRepository(requireContext())
    }

    private lateinit var close: View
    private lateinit var alertAll: View
    private lateinit var subscribeAll: TextView

    private lateinit var startOfMatchSwitch: CompoundButton
    private lateinit var halftimeOfMatchSwitch: CompoundButton
    private lateinit var secondTimeOfMatchSwitch: CompoundButton
    private lateinit var goalSwitch: CompoundButton
    private lateinit var endOfMatchSwitch: CompoundButton


    /**
     * True only while the select-all handler runs. It keeps the per-switch analytics quiet for
     * that time; tags and repository writes still happen.
     */
    private var ignoreTrack = false

    /**
     * True only inside the restore block of `updateMatch`, so that setting switches from
     * registered tags does not re-send those tags.
     */
    private var restoringSwitches = false

    /**
     * Also fires when isChecked is set from code. Select-all sends tags and writes to the
     * repository too; the restore in updateMatch only refreshes the label.
     */
    private val onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { button, checked ->
        val notificationTag = getTagByViewId(button.id)
        if (restoringSwitches) {
            // switches restored from registered tags need no new registration
        } else if (checked) {
            OneSignalUtils.sendTagForMatch(event.optaSdapiSuffix, event.id, notificationTag)
            alertMatchEventRepository.insertAlertMatchEvent(event)
            if (!ignoreTrack) {
                val alertAnalytics = getAnalyticsAlertType(button.id)
                FirebaseAnalyticsUtils.trackAlerts(alertAnalytics, event, activity)
            }
        } else {
            // Removes only this switch's tag. Other alerts for the same match stay as they are.
            OneSignalUtils.deleteTagForMatch(event.optaSdapiSuffix, event.id, notificationTag)
            // The stored match row is dropped only when no alert of any kind is left for it. For
            // example, turning off goal alerts while halftime stays on keeps the row.
            if (!OneSignalUtils.hasRegisteredForMatch(event.optaSdapiSuffix, event.id))
                alertMatchEventRepository.deleteAlertMatchEvent(event)
        }
        // Recomputed on every change, including each step of a select-all. The label therefore
        // flips only once the fifth switch is on.
        val hasAllTags = startOfMatchSwitch.isChecked && halftimeOfMatchSwitch.isChecked &&
                secondTimeOfMatchSwitch.isChecked && goalSwitch.isChecked && endOfMatchSwitch.isChecked
        subscribeAll.text = getString(
            if (hasAllTags) {
                R.string.alerts_unselect_all
            } else {
                R.string.alerts_select_all
            }
        )
    }

    /**
     * Inflates the view and binds the switches first, because `updateMatch` and the listeners
     * below touch them. The restore runs before the listeners are attached; `restoringSwitches`
     * still guards the case where the tag callback fires later.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(context)
        val dialogView = inflater.inflate(R.layout.fragment_setup_alerts_dialog, null)
        val alertDialogBuilder = AlertDialog.Builder(context!!)
        startOfMatchSwitch = dialogView.findViewById(R.id.startOfMatchSwitch)!!
        halftimeOfMatchSwitch = dialogView.findViewById(R.id.halftimeOfMatchSwitch)!!
        secondTimeOfMatchSwitch = dialogView.findViewById(R.id.secondTimeOfMatchSwitch)!!
        goalSwitch = dialogView.findViewById(R.id.goalSwitch)!!
        endOfMatchSwitch = dialogView.findViewById(R.id.endOfMatchSwitch)!!
        close = dialogView.findViewById(R.id.closeBtn)!!
        alertAll = dialogView.findViewById(R.id.alertAll)!!
        subscribeAll = dialogView.findViewById(R.id.subscribeAll)!!

        val arguments = arguments
        if (arguments != null && arguments.containsKey(EXTRA_MATCH)) {
            val alertMatch = arguments.getParcelable<AlertMatchEvent>(EXTRA_MATCH)!!
            updateMatch(alertMatch)
        }

        close.setOnClickListener {
            // State-loss tolerant, so a close tap after the host has saved its state does not
            // throw.
            dismissAllowingStateLoss()
        }
        val selectAllClickListener = View.OnClickListener {
            // per-switch tracking is suppressed while all switches are toggled at once
            ignoreTrack = true
            // The choice is all-or-nothing. If every switch is on, all go off; otherwise all go
            // on.
            val hasAllTags =
                startOfMatchSwitch.isChecked && halftimeOfMatchSwitch.isChecked &&
                        secondTimeOfMatchSwitch.isChecked && goalSwitch.isChecked && endOfMatchSwitch.isChecked

            // A CompoundButton fires its listener only when the state actually changes. For
            // example, with 3 of 5 switches on, only the 2 that were off fire, sending 2 tags and
            // writing 2 inserts.
            startOfMatchSwitch.isChecked = !hasAllTags
            halftimeOfMatchSwitch.isChecked = !hasAllTags
            secondTimeOfMatchSwitch.isChecked = !hasAllTags
            goalSwitch.isChecked = !hasAllTags
            endOfMatchSwitch.isChecked = !hasAllTags
            if (!hasAllTags) {
                // One analytics event covers the whole select-all, and only when turning
                // everything on. Turning everything off tracks nothing, because the unchecked
                // branch of the listener never tracks.
                FirebaseAnalyticsUtils.trackAlerts("seleccionar todos", event, activity)
            }
            ignoreTrack = false
        }
        alertAll.setOnClickListener(selectAllClickListener)
        subscribeAll.setOnClickListener(selectAllClickListener)
        // All five switches share one listener, which tells them apart by view id.
        startOfMatchSwitch.setOnCheckedChangeListener(onCheckedChangeListener)
        halftimeOfMatchSwitch.setOnCheckedChangeListener(onCheckedChangeListener)
        secondTimeOfMatchSwitch.setOnCheckedChangeListener(onCheckedChangeListener)
        goalSwitch.setOnCheckedChangeListener(onCheckedChangeListener)
        endOfMatchSwitch.setOnCheckedChangeListener(onCheckedChangeListener)
        alertDialogBuilder.setView(dialogView)

        return alertDialogBuilder.create()
    }

    /**
     * The activity gets first choice. The parent fragment is told only when the activity does not
     * implement `NotificationChangedListener`; if neither implements it, nobody is notified.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (activity is NotificationChangedListener) {
            (activity as NotificationChangedListener).onNotificationChanged(event)
        } else {
            parentFragment.let {
                if (it is NotificationChangedListener) {
                    it.onNotificationChanged(event)
                }
            }
        }
    }

    /**
     * Maps each switch id to its alert kind. Any other id throws, but the listener is attached
     * only to these five switches.
     */
    private fun getTagByViewId(viewId: Int): AlertNotification {
        return when (viewId) {
            R.id.startOfMatchSwitch -> {
                AlertNotification.START_OF_MATCH
            }
            R.id.halftimeOfMatchSwitch -> {
                AlertNotification.HALFTIME
            }
            R.id.secondTimeOfMatchSwitch -> {
                AlertNotification.SECOND_PERIOD_MATCH
            }
            R.id.goalSwitch -> {
                AlertNotification.SCORE_CHANGE
            }
            R.id.endOfMatchSwitch -> {
                AlertNotification.END_OF_MATCH
            }
            else -> throw IllegalArgumentException("wrong id")
        }
    }

    /**
     * The switches are set inside the `updateTags` callback, so they reflect the tags as refreshed
     * by that call. The work is posted to the UI thread through the activity. If the fragment has
     * no activity at that moment, the switches keep their current state.
     */
    private fun updateMatch(event: AlertMatchEvent) {
        this.event = event
        OneSignalUtils.updateTags {
            activity?.runOnUiThread {
                restoringSwitches = true
                startOfMatchSwitch.isChecked = OneSignalUtils.hasRegisteredForMatch(
                    event.optaSdapiSuffix,
                    event.id,
                    AlertNotification.START_OF_MATCH
                )
                halftimeOfMatchSwitch.isChecked = OneSignalUtils.hasRegisteredForMatch(
                    event.optaSdapiSuffix,
                    event.id,
                    AlertNotification.HALFTIME
                )
                secondTimeOfMatchSwitch.isChecked = OneSignalUtils.hasRegisteredForMatch(
                    event.optaSdapiSuffix,
                    event.id,
                    AlertNotification.SECOND_PERIOD_MATCH
                )
                goalSwitch.isChecked = OneSignalUtils.hasRegisteredForMatch(
                    event.optaSdapiSuffix,
                    event.id,
                    AlertNotification.SCORE_CHANGE)
                endOfMatchSwitch.isChecked = OneSignalUtils.hasRegisteredForMatch(
                    event.optaSdapiSuffix,
                    event.id,
                    AlertNotification.END_OF_MATCH)
                // Reset right after the fifth switch, so changes the user makes later go through
                // the full register/unregister path.
                restoringSwitches = false
            }
        }
    }

    /**
     * Gives the analytics label for a switch. Unlike `getTagByViewId`, it returns null for an
     * unknown id instead of throwing.
     */
    private fun getAnalyticsAlertType(viewId: Int): String? {
        return when (viewId) {
            R.id.startOfMatchSwitch -> {
                "inicio del partido"
            }
            R.id.halftimeOfMatchSwitch -> {
                "entretiempo"
            }
            R.id.secondTimeOfMatchSwitch -> {
                "inicio del segundo tiempo"
            }
            R.id.goalSwitch -> {
                "gol"
            }
            R.id.endOfMatchSwitch -> {
                "final del partido"
            }
            else -> null
        }
    }

}

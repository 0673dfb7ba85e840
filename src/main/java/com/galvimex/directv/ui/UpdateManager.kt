package com.galvimex.directv.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.appcompat.app.AlertDialog

import com.galvimex.directv.R

object UpdateManager {

    private const val TAG = "UpdateManager"

    // client build number compared with the config versions
    private const val build = 981

    /**
     * Checks if any update is required by the config
     */
    fun isAnyUpdateRequired(config: ForceUpdateConfig?): Boolean {
        // A missing config, a missing version or one that is not a plain integer counts as 0, so
        // it can never exceed build. For example, "982" > 981 asks for an update, while "1.2"
        // becomes 0 and does not.
        val isMinIsRequired = (config?.minVersion?.toIntOrNull() ?: 0) > build
        val isCurrentIsRequired = (config?.currentVersion?.toIntOrNull() ?: 0) > build
        // Either a newer minimum or a newer current version is enough to prompt the user.
        val isUpdateRequired = isMinIsRequired || isCurrentIsRequired
        Log.d(TAG, "isUpdateRequired() returned: $isUpdateRequired")
        return isUpdateRequired
    }

    /**
     * Check if the update of the app must be mandatory:
     * yes if the config minVersion is greater than client build
     */
    fun isUpdateMandatory(config: ForceUpdateConfig?): Boolean {
        val isMinIsRequired = (config?.minVersion?.toIntOrNull() ?: 0) > build
        @Suppress("UNUSED_VARIABLE") val isCurrentIsRequired = (config?.currentVersion?.toIntOrNull()
            ?: 0) > build
        // Only minVersion decides. A currentVersion above build on its own gives an optional
        // prompt.
        val isMandatory = isMinIsRequired
        Log.d(TAG, "isUpdateMandatory() returned: $isMandatory")
        return isMandatory
    }

    /**
     * Derives isMandatory from the config using the same rule as isUpdateMandatory.
     */
    fun showForceUpdateAlert(
        activity: Activity,
        config: ForceUpdateConfig?,
        doNext: () -> Unit
    ) = showForceUpdateAlert(activity, config, isUpdateMandatory(config), doNext)

    /** This is an alert for the user to decide to update the app or not. */
    fun showForceUpdateAlert(
            activity: Activity,
            config: ForceUpdateConfig?,
            isMandatory: Boolean,
            doNext: () -> Unit
    ) {

        // A mandatory update closes the activity instead of continuing, so the user cannot go on
        // with this build.
        fun onCancel() {
            if (isMandatory) activity.finish() else doNext()
        }

        val alertBuilder = AlertDialog.Builder(activity)

        alertBuilder.setTitle(R.string.force_update_title)
        alertBuilder.setMessage(if (isMandatory) R.string.force_update_mandatory else R.string.force_update_available)

        // A successful launch runs neither doNext nor finish. Only the cancel path continues.
        alertBuilder.setPositiveButton(R.string.force_update_action) { _, _ ->
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(config?.updateUrl)))
            } catch (e: Exception) {
                // If launching the view intent throws, the cancel rules apply, so a mandatory
                // update still closes the activity.
                onCancel()
            }
        }

        alertBuilder.setNegativeButton(R.string.force_update_cancel) { _, _ ->
            onCancel()
        }

        // Back press and outside taps cannot dismiss the dialog, so one of the two buttons always
        // decides the outcome.
        alertBuilder.setCancelable(false)

        alertBuilder.create().show()
    }
}

/*
 * Shows the settings screen and wires each row to an action: opening favorites or alert setup,
 * toggling two notification preferences, opening terms, privacy and FAQ pages in WebActivity,
 * opening social accounts, and composing a problem report email. The view binding is created in
 * onCreateView, used in onViewCreated to attach listeners, and cleared in onDestroyView. Most
 * actions also send an analytics event after starting their work; the favorites and manage-alerts
 * rows do not.
 */
package com.galvimex.directv.ui.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.galvimex.directv.R
import com.galvimex.directv.account.AccountUtils
import com.galvimex.directv.base.BaseFragment
import com.galvimex.directv.databinding.FragmentSettingsBinding
import com.galvimex.directv.ui.favorites.FavoritesSetUpActivity
import com.galvimex.directv.ui.web.WebActivity
import com.galvimex.directv.util.FirebaseAnalyticsUtils
import com.galvimex.directv.util.PreferenceUtils
import com.galvimex.directv.util.startActivitySafe
import com.galvimex.directv.util.getOpenTwitterIntent
import com.galvimex.directv.util.getOpenInstagramIntent
import com.galvimex.directv.util.getOpenFacebookIntent
import com.galvimex.directv.util.getTWDirecTVAccountLink
import com.galvimex.directv.util.instagramDirecTVAccountLink
import com.galvimex.directv.util.getFBDirecTVAccountLink

import java.text.DateFormat
import java.util.Locale

class SettingsFragment : BaseFragment() {

    /**
     * Holds the binding only between onCreateView and onDestroyView; the fragment can outlive its
     * view, so it must not keep the old view tree.
     */
    private var _binding: FragmentSettingsBinding? = null

    override val layoutResId: Int = R.layout.fragment_settings

    /**
     * Throws IllegalArgumentException if read while _binding is null, that is before onCreateView
     * or after onDestroyView.
     */
    private val binding get() = requireNotNull(_binding)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            activity?.finish()
        }

        // FAVORITES
        binding.favorites.setOnClickListener {
            startActivity(FavoritesSetUpActivity.getLaunchIntent(view.context, true))
        }

        // NOTIFICATIONS
        binding.notificationSwitch.isChecked = PreferenceUtils.isNotificationsAllowed()
        // The checked state is set from preferences before the listener is attached, so showing
        // the stored value neither writes it back nor logs a toggle event.
        binding.notificationSwitch.setOnCheckedChangeListener { _, isChecked ->
            PreferenceUtils.setNotificationsAllowed(isChecked)
            FirebaseAnalyticsUtils.allowNotificationsToggle(isChecked)
        }
        binding.alertSwitch.isChecked = PreferenceUtils.isNotificationsForMatchesAllowed()
        // Same ordering as the notification switch: stored state first, then the listener that
        // saves and logs changes.
        binding.alertSwitch.setOnCheckedChangeListener { _, isChecked ->
            PreferenceUtils.setNotificationsForMatchesAllowed(isChecked)
            FirebaseAnalyticsUtils.alertsToogle(isChecked)
        }

        // REPORT PROBLEM
        binding.reportView.setOnClickListener {
            sendReportProblem()
            FirebaseAnalyticsUtils.reportProblem()
        }

        // TERMS
        binding.terms.setOnClickListener {
            // The URL is read from the stored init config on each click, so it follows whatever
            // config is current; a missing config or field falls back to an empty string.
            startActivity(
                    WebActivity.getLaunchIntent(it.context,
                            PreferenceUtils.getInitConfig()?.settings?.termsOfUseUrl ?: ""))
            FirebaseAnalyticsUtils.useTerms()
        }

        // PRIVACY
        binding.privacy.setOnClickListener {
            startActivity(
                    WebActivity.getLaunchIntent(it.context,
                            PreferenceUtils.getInitConfig()?.settings?.privacyPolicyUrl ?: ""))
            FirebaseAnalyticsUtils.privacyPolicy()
        }

        // FAQ
        binding.faq.setOnClickListener {
            startActivity(
                    WebActivity.getLaunchIntent(it.context,
                            PreferenceUtils.getInitConfig()?.settings?.faqUrl ?: ""))
            FirebaseAnalyticsUtils.frequentQuestions()
        }

        // TWITTER
        binding.twButton.setOnClickListener {
            // startActivitySafe receives the app intent from getOpenTwitterIntent first and a
            // WebActivity intent for the account link second; the event below is logged after that
            // call returns.
            startActivitySafe(getOpenTwitterIntent(it.context),
                    WebActivity.getLaunchIntent(it.context, getTWDirecTVAccountLink()))
            FirebaseAnalyticsUtils.socialMedia(FirebaseAnalyticsUtils.SCREEN_SOCIAL_TWITTER)
        }

        // INSTAGRAM
        binding.instButton.setOnClickListener {
            // Same pattern as Twitter, with the Instagram app intent and the
            // instagramDirecTVAccountLink value for the web intent.
            startActivitySafe(getOpenInstagramIntent(it.context),
                    WebActivity.getLaunchIntent(it.context, instagramDirecTVAccountLink))
            FirebaseAnalyticsUtils.socialMedia(FirebaseAnalyticsUtils.SCREEN_SOCIAL_INSTAGRAM)
        }

        // FACEBOOK
        binding.fbButton.setOnClickListener {
            startActivitySafe(getOpenFacebookIntent(it.context),
                    WebActivity.getLaunchIntent(it.context, getFBDirecTVAccountLink()))
            FirebaseAnalyticsUtils.socialMedia(FirebaseAnalyticsUtils.SCREEN_SOCIAL_FACEBOOK)
        }

        // Unlike most rows, this one sends no analytics event.
        binding.manageAlerts.setOnClickListener {
            startActivity(SetupAlertsActivity.getLaunchIntent(it.context))
        }
    }

    override fun onDestroyView() {
        // Cleared before the superclass call so no reference to the destroyed view tree remains.
        _binding = null
        super.onDestroyView()
    }

    /**
     * Builds an email addressed to the configured reportBugUrl with a fixed subject and a body of
     * diagnostic lines, then lets the user pick an app through a chooser.
     */
    private fun sendReportProblem() {
        @Suppress("DEPRECATION")
        val uri = Uri.parse("mailto:${PreferenceUtils.getInitConfig()?.settings?.reportBugUrl}")
        // ACTION_SENDTO with a mailto: URI targets apps that handle email addresses.
        val intent = Intent(Intent.ACTION_SENDTO, uri)
                .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.settings_report_problem_email_subject))
        with(StringBuilder(getString(R.string.settings_report_description))) {
            append("\n\n")
            append(getString(R.string.settings_report_app_version) + " 7.0.21\n")
            // The manufacturer is capitalized with Locale.ROOT, e.g. "samsung" becomes "Samsung",
            // so the result does not depend on the device locale.
            append(getString(R.string.settings_report_device) + " ${Build.MANUFACTURER?.capitalize(Locale.ROOT)} ${Build.MODEL}\n")
            append(getString(R.string.settings_report_android_version) + " ${Build.VERSION.RELEASE}\n")
            // Formatted with the default locale's default date style.
            append(getString(R.string.settings_report_date) + " ${DateFormat.getDateInstance().format(System.currentTimeMillis())}\n")
            // context is null once the fragment is detached, and then the country line is skipped;
            // otherwise it is added only when the account token is valid.
            context?.let {
                if (AccountUtils.getToken(it).isValid()) {
                    append(it.getString(R.string.settings_report_country) + " ${PreferenceUtils.getCountryCode()}\n")
                }
            }
            append("\n\n")
            // toString() here is the StringBuilder's, since the builder is the receiver of with.
            intent.putExtra(Intent.EXTRA_TEXT, toString())
        }

        try {
            // With no matching handler this throws ActivityNotFoundException, which is caught and
            // ignored so the tap does not crash.
            startActivity(Intent.createChooser(intent, getString(R.string.settings_report_message)))
        } catch (ex: ActivityNotFoundException) {
            // do nothing
        }
    }

    companion object {
        fun newInstance(): SettingsFragment = SettingsFragment()
    }
}

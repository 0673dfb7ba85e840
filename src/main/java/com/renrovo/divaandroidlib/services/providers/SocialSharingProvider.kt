/*
 * Builds an Android share chooser for a text message taken from the vocabulary. The message is
 * looked up by the settings' word tag and then passed through the string resolver.
 * createShareIntent asks the package manager for activities that handle plain-text ACTION_SEND. It
 * builds one explicit intent per app that is not excluded, sorts these by app label, and launches
 * a chooser. init supplies the two services that the message lookup needs.
 */
package com.renrovo.divaandroidlib.services.providers

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Parcelable

import com.renrovo.divaandroidlib.models.settings.SettingsSocialSharingModel
import com.renrovo.divaandroidlib.services.ActivityService
import com.renrovo.divaandroidlib.services.SocialSharingService
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.services.VocabularyService

import java.util.Collections

class SocialSharingProvider : SocialSharingService {
    override var settingsSocial: SettingsSocialSharingModel? = null
    private var stringResolverService: StringResolverService? = null
    private var vocabularyService: VocabularyService? = null
    override fun init(stringResolverService: StringResolverService, vocabulary: VocabularyService) {
        this.stringResolverService = stringResolverService
        this.vocabularyService = vocabulary
    }

    /**
     * Returns null when there is no word tag or no translation, and also when init has not
     * supplied the services.
     */
    override val message: String? get() {
        if (settingsSocial?.messageWordTag.isNullOrEmpty()) return null

        val voc = vocabularyService?.getTranslation(settingsSocial?.messageWordTag)
        if (voc.isNullOrEmpty()) return null
        return stringResolverService?.resolve(voc!!)
    }

    override fun createShareIntent(activityService: ActivityService) {
        val shareIntents = ArrayList<Intent>()
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = "text/plain"

        val pm = activityService.getActivity().packageManager
        val resInfo = pm.queryIntentActivities(intent, 0)
        val message = this.message
        // Nothing is launched when no app handles plain text or when no message is available.
        if (resInfo.isEmpty() || message.isNullOrEmpty()) return
        for (info in resInfo) {
            // Excluded packages match ignoring case. A null or empty exclusion list keeps every
            // resolved app.
            if (settingsSocial?.excludedSharingApp != null && settingsSocial?.excludedSharingApp?.size!! > 0) {
                val index = settingsSocial?.excludedSharingApp?.indexOfFirst {
                    info.activityInfo.packageName.equals(it, true)
                }
                if (index!! < 0) {
                    val share = createIntent(message, info, pm) ?: continue
                    shareIntents.add(share)
                }
            } else {
                val share = createIntent(message, info, pm) ?: continue
                shareIntents.add(share)
            }
        }

        if (shareIntents.isEmpty()) return
        // Intents are ordered by the "AppName" label set in createIntent, with a missing label
        // treated as empty. String compareTo makes the order case-sensitive.
        Collections.sort(shareIntents, { a, b -> (a.getStringExtra("AppName") ?: "").compareTo(b.getStringExtra("AppName") ?: "") })
        // The first sorted intent becomes the chooser's target and the rest go in
        // EXTRA_INITIAL_INTENTS. Removing it first keeps it from being listed twice.
        val chooserIntent = Intent.createChooser(shareIntents.removeAt(0), "Select app to share")
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, shareIntents.toTypedArray<Parcelable>())
        activityService.getActivity().startActivity(chooserIntent)
    }

    /**
     * Setting both the component and the package pins the intent to one activity. The "AppName"
     * extra carries the label used for sorting.
     */
    override fun createIntent(shareMessage: String, resInfo: ResolveInfo, packageManager: PackageManager): Intent {
        val share = Intent()
        share.component = ComponentName(resInfo.activityInfo.packageName, resInfo.activityInfo.name)
        share.putExtra("AppName", resInfo.loadLabel(packageManager).toString())
        share.action = Intent.ACTION_SEND
        share.type = "text/plain"
        share.putExtra(Intent.EXTRA_TEXT, shareMessage)
        share.`package` = resInfo.activityInfo.packageName
        return share
    }

    override fun dispose() {
        // vocabularyService is force-unwrapped, so init must have run before dispose.
        vocabularyService!!.dataLoaded().removeSubscriptions(this)
        this.settingsSocial = null
        stringResolverService = null
    }
}

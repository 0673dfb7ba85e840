/*
 * Contract for a sharing service. init supplies string and vocabulary sources, createIntent builds
 * an Intent carrying a message for one resolved target, and createShareIntent works through the
 * activity service.
 */
package com.renrovo.divaandroidlib.services

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import com.renrovo.divaandroidlib.models.settings.SettingsSocialSharingModel

interface SocialSharingService : DivaService {
    var settingsSocial: SettingsSocialSharingModel?
    val message: String?

    fun init(stringResolverService: StringResolverService, vocabulary: VocabularyService)
    fun createIntent(shareMessage: String, resInfo: ResolveInfo, packageManager: PackageManager): Intent
    fun createShareIntent(activityService: ActivityService)
}

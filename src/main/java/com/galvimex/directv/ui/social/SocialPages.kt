/*
 * Lists the social tabs, each with a title string resource and the screen name sent to analytics.
 */
package com.galvimex.directv.ui.social

import com.galvimex.directv.R
import com.galvimex.directv.util.FirebaseAnalyticsUtils

enum class SocialPages(val nameResId: Int, val analyticsName: String) {
    ALL(R.string.social_all, "redes sociales all"),
    FACEBOOK(R.string.social_facebook, FirebaseAnalyticsUtils.SCREEN_SOCIAL_FACEBOOK),
    TWITTER(R.string.social_twitter, FirebaseAnalyticsUtils.SCREEN_SOCIAL_TWITTER)
}

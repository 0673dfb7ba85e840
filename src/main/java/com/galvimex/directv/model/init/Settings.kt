/*
 * Holds app settings that Gson reads from JSON, each property filled from the key in its
 * SerializedName annotation. Every property is nullable, so a missing or null key leaves that
 * property null instead of raising an error.
 */
package com.galvimex.directv.model.init

import com.google.gson.annotations.SerializedName

/**
 * Property names differ from their JSON keys, so the annotation string alone decides which key
 * fills each property; renaming a Kotlin property keeps the mapping, but editing the annotation
 * changes it.
 */
data class Settings(
        @SerializedName("show_tutorial_every_app_launch")
        val showTutorialEveryAppLaunch: Boolean?,
        @SerializedName("report_bug")
        val reportBugUrl: String?,
        @SerializedName("terms_of_use")
        val termsOfUseUrl: String?,
        @SerializedName("privacy_policy")
        val privacyPolicyUrl: String?,
        @SerializedName("self_care_url")
        val selfCareUrl: String?,
        @SerializedName("facebook_account_name")
        val facebookAccountName: String?,
        @SerializedName("facebook_embeded_id")
        val facebookEmbededId: Long?,
        @SerializedName("twitter_account_name")
        val twitterAccountName: String?,
        @SerializedName("twitter_embeded_id")
        val twitterEmbededId: Long?,
        @SerializedName("instagram_account_name")
        val instagramAccountName: String?,
        @SerializedName("faq")
        val faqUrl: String?)

/*
 * Keeps the device's OneSignal tags, one per match and alert type, mirrored in a local map so
 * subscription state can be read without a network call. The send and delete methods change the
 * remote tags and the map together. updateTags replaces the map with what OneSignal reports, and
 * the hasRegisteredForMatch checks only reflect that map. The map is concurrent because the
 * getTags callback writes it as well as the callers.
 */
package com.galvimex.directv.push

import android.util.Log
import com.onesignal.OneSignal
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONException
import org.json.JSONObject

class OneSignalUtils {
    companion object {
        private const val TAG = "OneSignalUtils"

        // Local cache of the OneSignal tags, keyed by tag name
        private val availableTags = ConcurrentHashMap<String, Boolean>()

        fun sendTagForMatch(optaSdapiSuffix: String, optaId: String, tag: AlertNotification) {
            val tagForMatch = AlertNotification.getTagForMatch(optaSdapiSuffix, optaId, tag)

            OneSignal.sendTag(tagForMatch, true.toString())
            // The cache is marked right away, without waiting for OneSignal to confirm.
            availableTags[tagForMatch] = true
        }

        /**
         * Batches every tag for every id into one sendTags call; two ids give ten tags.
         */
        fun sendTagsForMatches(optaSdapiSuffix: String, optaIds: List<String>) {
            val tags = JSONObject()

            optaIds.forEach { optaId ->
                AlertNotification.getAllNotifyTags(optaSdapiSuffix, optaId).forEach {
                    try {
                        tags.put(it, true.toString())
                        // Recorded only after put succeeds, so the cache lists just the tags in
                        // the JSON.
                        availableTags[it] = true
                    } catch (e: JSONException) {
                        // A failed tag is skipped and the rest are still sent.
                        e.printStackTrace()
                    }
                }
            }

            OneSignal.sendTags(tags)
        }

        fun deleteTagForMatch(optaSdapiSuffix: String, optaId: String, tag: AlertNotification) {
            val tagForMatch = AlertNotification.getTagForMatch(optaSdapiSuffix, optaId, tag)

            OneSignal.deleteTag(tagForMatch)
            availableTags.remove(tagForMatch)
        }

        fun deleteTagsForMatches(optaSdapiSuffix: String, optaIds: List<String>) {
            val tags = ArrayList<String>()

            optaIds.forEach { optaId ->
                AlertNotification.getAllNotifyTags(optaSdapiSuffix, optaId).forEach {
                    tags.add(it)
                    availableTags.remove(it)
                }
            }

            // One deleteTags call for the whole batch.
            OneSignal.deleteTags(tags)
        }

        /**
         * Sends true or false for every cached tag, including ones cached as false, but leaves the
         * cache itself unchanged until updateTags runs.
         */
        fun enableAllAlertMatchNotifications(enable: Boolean) {
            val tags = JSONObject()

            // Keys are copied to a list before iterating.
            availableTags.keys().toList().forEach {
                try {
                    tags.put(it, enable)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            OneSignal.sendTags(tags)
        }

        fun updateTags(doOnSuccess: (() -> Unit)? = null) {
            OneSignal.getTags {
                // A null result leaves the cache as it was and doOnSuccess is not called.
                it?.let {
                    val newTags = mutableMapOf<String, Boolean>()

                    for (key in it.keys()) {
                        // optBoolean also accepts "true" or "false" strings; any other value
                        // becomes false.
                        newTags[key] = it.optBoolean(key, false)
                    }

                    // The new map is filled first, so the cache is replaced only after every key
                    // has been read.
                    availableTags.clear()
                    availableTags.putAll(newTags)

                    doOnSuccess?.invoke()
                }
            }
        }

        fun hasRegisteredForMatch(optaSdapiSuffix: String, optaId: String): Boolean {
            // True if any of the five alert tags for the match is cached as true.
            return AlertNotification.values().map { alertNotification ->
                AlertNotification.getTagForMatch(optaSdapiSuffix, optaId, alertNotification)
            }.any {
                it.hasTag
            }
        }

        fun hasRegisteredForMatch(optaSdapiSuffix: String, optaId: String, tag: AlertNotification): Boolean {
            Log.d(TAG, "hasRegisteredForMatch() called with: optaSdapiSuffix = [$optaSdapiSuffix], optaId = [$optaId], tag = [$tag]")
            val tagForMatch = AlertNotification.getTagForMatch(optaSdapiSuffix, optaId, tag)

            return tagForMatch.hasTag.also {
                Log.d(TAG, "hasRegisteredForMatch() returned: $it")
            }
        }

        /**
         * A missing key and a false value both count as not registered.
         */
        private val String.hasTag: Boolean
            get() = availableTags[this] == true
    }
}

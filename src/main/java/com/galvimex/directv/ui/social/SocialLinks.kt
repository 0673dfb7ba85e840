/*
 * Turns the plain text of a social post into clickable links. addLinks runs Linkify three times:
 * for @mentions, for #hashtags and for web URLs. Each run goes through one shared transform filter
 * that shapes the link target. fixTextLinks then swaps every resulting URLSpan for a
 * CustomUrlSpan. getSocialType maps a feed's type to the enum whose schemes are prefixed to
 * mention and hashtag targets.
 */
package com.galvimex.directv.ui.social

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.Patterns
import android.widget.TextView

import com.galvimex.directv.model.social.SocialFeed

import java.util.regex.Pattern

object SocialLinks {

    private const val MENTION_SCHEME_TWITTER = "http://www.twitter.com/"
    private const val HASHTAG_SCHEME_TWITTER = "http://www.twitter.com/hashtag/"
    private const val MENTION_SCHEME_INST = "https://www.instagram.com/_u/"
    private const val HASHTAG_SCHEME_INST = "https://www.instagram.com/explore/tags/"

    private val MENTION_PATTERN =
        Pattern.compile("@(\\w+)")
    private val HASHTAG_PATTERN =
        Pattern.compile("#(\\w+)")
    private val URL_PATTERN =
        Patterns.WEB_URL

    private fun removeBadSymbols(source: String?): String {
        if (source == null) return ""
        var end = source
        if (source.endsWith("!")) end = source.substring(0, source.length - 1)
        if (source.endsWith("?")) end = source.substring(0, source.length - 1)
        if (source.endsWith(".")) end = source.substring(0, source.length - 1)
        if (source.endsWith(",")) end = source.substring(0, source.length - 1)
        if (!source.startsWith("http")) end = "https://$end"
        return end
    }

    // Mentions and hashtags drop their leading symbol, plain URLs are cleaned up
    private val FILTER = Linkify.TransformFilter { match, url ->
        when {
            // Here url is the matched text, so "#goal" yields "goal", which Linkify appends to the
            // tag scheme.
            TextUtils.equals(url.substring(0, 1), "#") -> match.group().substring(1)
            TextUtils.equals(url.substring(0, 1), "@") -> match.group().substring(1)
            else -> removeBadSymbols(match.group())
        }
    }

    /**
     * Change SpannableString links to CustomUrlSpan(delegate user url click events)
     */
    fun fixTextLinks(textView: TextView): Spanned {
        val text: CharSequence = textView.text
        // A fresh SpannableString copies the text and its spans, so spans can be removed and
        // re-added without touching the view until the result is assigned back.
        val ssb = SpannableString(text)
        val spans = ssb.getSpans(0, textView.text.length, URLSpan::class.java)
        for (span in spans) {
            val start = ssb.getSpanStart(span)
            val end = ssb.getSpanEnd(span)
            // Keeping the original start, end and flags makes the replacement span cover exactly
            // the same characters.
            val flags = ssb.getSpanFlags(span)
            ssb.removeSpan(span)
            val url = span.url
            val customUrlSpan = CustomUrlSpan(url)
            ssb.setSpan(customUrlSpan, start, end, flags)
        }
        return ssb
    }

    fun addLinks(textView: TextView, type: SocialType?) {
        // A null type leaves mentions and hashtags without a scheme prefix, and FACEBOOK supplies
        // empty schemes.
        Linkify.addLinks(textView, MENTION_PATTERN, type?.mentionSchema, null, FILTER)
        Linkify.addLinks(textView, HASHTAG_PATTERN, type?.tagsSchema, null, FILTER)
        Linkify.addLinks(textView, URL_PATTERN, null, null, FILTER)
        // This must run after all three Linkify passes so that the URLSpans they added are the
        // ones replaced.
        textView.text = fixTextLinks(textView)
    }

    /**
     * Any unrecognised feed type yields null.
     */
    fun getSocialType(feed: SocialFeed): SocialType? {
        return when (feed.getSocialType()) {
            SocialFeed.SOCIAL_TYPE_FACEBOOK -> SocialType.FACEBOOK
            SocialFeed.SOCIAL_TYPE_INSTAGRAM -> SocialType.INSTAGRAM
            SocialFeed.SOCIAL_TYPE_TWITTER -> SocialType.TWITTER
            else -> null
        }
    }

    enum class SocialType constructor(val mentionSchema: String, val tagsSchema: String) {
        TWITTER(MENTION_SCHEME_TWITTER, HASHTAG_SCHEME_TWITTER),
        INSTAGRAM(MENTION_SCHEME_INST, HASHTAG_SCHEME_INST),
        FACEBOOK("", "")
    }

}

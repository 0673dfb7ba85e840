/*
 * Shows one news article in a fragment. The News and optional SportItem come from the arguments,
 * and the fragment binds the header image, the divider and the share and back buttons. fillNews
 * builds an HTML page from a raw template, social embed scripts, an ad script and the article
 * text, and addDFP puts an ad container into the first paragraph before the WebView loads it. The
 * WebView is resumed, paused, stopped and destroyed along with the fragment. NewsScrollListener
 * reports each scroll-depth milestone once.
 */
package com.galvimex.directv.ui.news

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import com.galvimex.directv.R
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.base.BaseActivity
import com.galvimex.directv.base.BaseContentFragment
import com.galvimex.directv.databinding.FragmentNewsDetailsBinding
import com.galvimex.directv.model.init.sport.SportItem
import com.galvimex.directv.model.media.Picture
import com.galvimex.directv.model.news.News
import com.galvimex.directv.ui.media.PhotoDetailsActivity
import com.galvimex.directv.util.AdsUtils
import com.galvimex.directv.util.AppHelper
import com.galvimex.directv.util.DrawableUtils
import com.galvimex.directv.util.FirebaseAnalyticsUtils
import com.galvimex.directv.util.getPlaceholder
import com.galvimex.directv.util.getShareIntent
import com.galvimex.directv.util.withArguments
import com.galvimex.kotlin.extensions.applyRoundCorners
import com.galvimex.kotlin.extensions.dpToPx
import java.util.Locale
import org.jsoup.Jsoup

class NewsDetailsFragment : BaseContentFragment() {

    override val contentResId: Int = R.layout.fragment_news_details

    /**
     * Read from the arguments on every access. If the argument is missing, requireNotNull throws
     * IllegalArgumentException with this message, so any use without newInstance fails at once.
     */
    private val article: News
        get() = requireNotNull(arguments?.getParcelable<News>(EXTRA_ITEM)) {
            "News article must be provided!"
        }

    private val sportItem: SportItem?
        get() = arguments?.getParcelable<SportItem>(EXTRA_SPORT_ITEM)

    /**
     * Null when the host is any activity other than NewsDetailsActivity.
     */
    private val sectionName: String?
        get() = (activity as? NewsDetailsActivity)?.getSectionName()

    private var _binding: FragmentNewsDetailsBinding? = null
    /**
     * Usable only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = requireNotNull(_binding)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val bg = super.onCreateView(inflater, container, savedInstanceState)
        // Inflates into the base content view with attachToParent true, so the base view stays the
        // root that is returned.
        _binding = FragmentNewsDetailsBinding.inflate(inflater, bg as ViewGroup?, true)
        return bg
    }

    /**
     * Returns null once the view is destroyed, where binding would throw.
     */
    fun getWebView(): WebView? = _binding?.webview

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DrawableUtils.loadCenterCrop(
            binding.image,
            article.image,
            article.getPlaceholder().background
        )
        binding.divider.setBackgroundColor(article.placeholderColor)
        binding.bindedArticle = article
        binding.executePendingBindings()

        setupWebView()
        binding.back.setOnClickListener { activity?.onBackPressed() }
        binding.nestedScrollView.setOnScrollChangeListener(
            NewsScrollListener(
                article,
                sportItem,
                sectionName
            )
        )

        // Opens the header image full screen as a one-picture list; a null image becomes an
        // empty-string Picture.
        binding.image.setOnClickListener {
            // Relies on the context being an Activity; any other context throws
            // ClassCastException.
            val activity = context as Activity
            val intent = PhotoDetailsActivity.getLaunchIntent(
                activity,
                pictures = ArrayList(listOf(Picture(article.image ?: "")))
            )
            // The name is set right before the options read it back with getTransitionName.
            ViewCompat.setTransitionName(binding.image, BaseActivity.getTransitionName(0))
            startActivity(
                intent,
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity,
                    binding.image,
                    ViewCompat.getTransitionName(binding.image) ?: ""
                ).toBundle()
            )
        }
        binding.image.applyRoundCorners(10.dpToPx(requireContext()))

        // The HTML is queued for loading before showContent reveals the content.
        fillNews(article)
        showContent()
        binding.share.setOnClickListener {
            // The share event is logged before the chooser opens, so it is counted even if the
            // user cancels.
            FirebaseAnalyticsUtils.shareNews(article, sportItem, activity, sectionName)
            val shareIntent = getShareIntent(article)
            startActivity(
                Intent.createChooser(shareIntent, context?.getString(R.string.app_name))
            )
        }
    }

    private fun setupWebView() {
        binding.webview.apply {
            // JavaScript and DOM storage let the embed and ad scripts in the page run;
            // multiple-window support passes new-window requests to the chrome client.
            webViewClient = CustomWebViewClient()
            webChromeClient = CustomWebChromeClient(context)
            settings.run {
                javaScriptEnabled = true
                domStorageEnabled = true
                setSupportMultipleWindows(true)
            }
        }
    }

    private fun trackArticleView() {
        // Skips tracking when the fragment has no view or is detached.
        if (view != null && context != null) {
            FirebaseAnalyticsUtils.trackArticleView(article, sportItem, activity, sectionName)
        }
    }

    /**
     * Called from onResume, so each return to the fragment logs the article view and screen again.
     */
    private fun trackNewsDetailsOpen(article: News) {
        trackArticleView()
        FirebaseAnalyticsUtils.trackScreen(requireActivity(), article.headLine)
    }

    private fun fillNews(article: News) {
        try {
            // getString and the resource lookups below throw IllegalStateException when the
            // fragment is detached, which the catch below absorbs.
            val fontPath = getString(R.string.font_path_regular)

            val head = AppHelper.readRawTextFile(
                context,
                R.raw.webview
            )
            // The raw template is a format string whose placeholder takes the font path;
            // Locale.ENGLISH keeps formatting independent of the device locale.
            val headWithFont: String =
                String.format(Locale.ENGLISH, head, fontPath)
            val defaultUrl = "http://www.media-site.example/"
            // An empty string is passed on when the config has no box ad entry.
            val head_box_300x250 =
                DirectvApi.config.appNexusGlobal?.articleDetails?.box300x250 ?: ""

            // Dividing padding by density turns device pixels into CSS pixels, e.g. 32 px at
            // density 2.0 becomes 16.0, so the text lines up with the WebView's own padding.
            val data = ("<html>" +
                    "<head>" + "<script type=\"text/javascript\" src=\"https://platform.twitter.com/widgets.js\"></script>" +
                    "<script async defer src=\"https://platform.instagram.com/en_US/embeds.js\"></script>" +
                    headWithFont + AdsUtils.getAppNexusScript(
                head_box_300x250,
                300,
                250
            ) + " </head>" + "<body style='margin:0 !important;padding-right: " + binding.webview.paddingRight / resources.displayMetrics.density + " !important;" + "padding-left: " + binding.webview.paddingLeft / resources.displayMetrics.density + " !important';" + ">" + "<div style=" + "\"font-family: 'bodyFont'; letter-spacing: 0.3; color:#000000; " + " \"" + ">" + article.text + "</div>" + "</body></html>")

            // Relative URLs in the article resolve against defaultUrl; the history URL is null.
            binding.webview.loadDataWithBaseURL(
                defaultUrl,
                addDFP(data), "text/html", "UTF-8", null
            )
        } catch (e: java.lang.IllegalStateException) {
            e.printStackTrace()
        }
    }

    // Inserts the ad container after the first paragraph of the parsed document.
    private fun addDFP(data: String): String {
        // Jsoup rewrites the markup into a full normalized document, so the text returned can
        // differ in format from data.
        val doc = Jsoup.parse(data)
        val ps = doc.getElementsByTag("p")

        val paragraphCount = ps.size
        // With no <p> elements the input string is returned unchanged.
        if (paragraphCount == 0) return data

        try {
            val firstParagraph = ps[0].html()
            // append changes ps[0] in place, so doc gains an empty <p> and the ad container inside
            // the first paragraph, after its existing content.
            val firstParagraphWithDFP = ps[0].append("<p>").append(AdsUtils.getAppNexusContainer()).html()
            data.replace(firstParagraph, firstParagraphWithDFP, false)
        } catch (e: Exception) {
        }
        // Returns the parsed document as a string, including the changes made to ps[0].
        return doc.toString()
    }

    companion object {
        private const val EXTRA_ITEM = "extra_item"
        private const val EXTRA_SPORT_ITEM = "extra_sport_item"

        val TAG: String = NewsDetailsFragment::class.java.simpleName

        /**
         * A null sportItem is stored as a null parcelable, and the sportItem getter then reads
         * null.
         */
        fun newInstance(article: News, sportItem: SportItem? = null) =
            NewsDetailsFragment().withArguments {
                putParcelable(EXTRA_ITEM, article)
                putParcelable(EXTRA_SPORT_ITEM, sportItem)
            }
    }

    override fun onDestroyView() {
        // The WebView is destroyed while the binding still refers to it; the binding is cleared
        // afterwards.
        binding.webview.destroy()
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        trackNewsDetailsOpen(article)
        binding.webview.onResume()
    }

    override fun onPause() {
        binding.webview.onPause()
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        // Stops any page load still running while the fragment is not visible.
        binding.webview.stopLoading()
    }

    /**
     * Milestone flags live in each instance, so each event fires at most once per listener. A new
     * listener is made in each onViewCreated and starts over.
     */
    class NewsScrollListener(
        private val news: News,
        private val sportItem: SportItem?,
        private val sectionName: String?
    ) : NestedScrollView.OnScrollChangeListener {

        private var track25 = false
        private var track50 = false
        private var track75 = false
        private var track100 = false

        override fun onScrollChange(
            v: NestedScrollView,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int
        ) {
            // The maximum scrollY. For example, a range of 3000 and an extent of 1000 give 2000.
            val areScrollable = v.computeVerticalScrollRange() - v.computeVerticalScrollExtent()

            // Thresholds are checked from the deepest down, so each scroll event can send at most
            // one milestone. With 2000 scrollable, a jump from 0 to 1950 passes 1900 and sends
            // only screen_seen. The lower milestones are sent only if later events land in their
            // own bands. When content fits (0 scrollable), scrollY 0 matches no branch.
            val action = when {
                scrollY > areScrollable * 0.95 -> {
                    if (!track100)
                        "screen_seen".also { track100 = true }
                    else
                        null
                }
                scrollY > areScrollable * 0.75 -> {
                    if (!track75)
                        "screen_milestone_75".also { track75 = true }
                    else
                        null
                }
                scrollY > areScrollable * 0.50 -> {
                    if (!track50)
                        "screen_milestone_50".also { track50 = true }
                    else
                        null
                }
                scrollY > areScrollable * 0.25 -> {
                    if (!track25)
                        "screen_milestone_25".also { track25 = true }
                    else
                        null
                }
                else -> {
                    null
                }
            }
            // Only a newly reached milestone is sent, with the activity resolved from the view's
            // context.
            action?.let {
                FirebaseAnalyticsUtils.trackNews(
                    it,
                    news,
                    sportItem,
                    AppHelper.lookupActivity(v.context),
                    sectionName
                )
            }
        }

    }
}

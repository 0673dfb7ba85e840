/*
 * Binds paged social posts into rows and decides what a tap on a post opens. onBind shows the text
 * with links and routes taps on it to the listener set in init, which picks a target by the post's
 * social type. Facebook posts open in WebActivity; tweets try a twitter: link and Instagram posts
 * try the Instagram app, both falling back to WebActivity when starting the app fails.
 */
package com.galvimex.directv.ui.social

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.galvimex.directv.R
import com.galvimex.directv.base.adapter.BasePaginationBindingAdapter
import com.galvimex.directv.base.adapter.BindableViewHolder
import com.galvimex.directv.databinding.ItemSocialPostBinding
import com.galvimex.directv.model.social.FacebookFeed
import com.galvimex.directv.model.social.InstagramFeed
import com.galvimex.directv.model.social.SocialFeed
import com.galvimex.directv.model.social.TwitterFeed
import com.galvimex.directv.ui.web.WebActivity
import java.util.Locale

class SocialAdapter(val context: Context, val socialPage: SocialPages) : BasePaginationBindingAdapter<SocialFeed>() {

    /**
     * Page size; SocialFragment also sends it to the API as the count per request.
     */
    override val countPerPage: Int = 30

    init {
        itemClickListener = { context: Context, _: BindableViewHolder<*>, position: Int ->
            val item = getItem(position)
            when (item.getSocialType()) {
                // Items of any other social type do nothing on tap.
                SocialFeed.SOCIAL_TYPE_FACEBOOK -> {
                    val feed = item as FacebookFeed
                    val id = feed.getId()
                    openUrl(context, item.getLink())
                }
                SocialFeed.SOCIAL_TYPE_TWITTER -> {
                    val feed = item as TwitterFeed
                    val id = feed.getId()
                    try {
                        context.startActivity(Intent(Intent.ACTION_VIEW,
                            Uri.Builder().scheme("twitter").authority("status").appendQueryParameter("status_id", item.getId()).build()))
                    } catch (e: Exception) {
                        // No Twitter app to handle the intent: open the web page instead
                        val path = String.format(Locale.ENGLISH, "https://twitter.com/%d/status/%s", item.getUserId(), item.getId())
                        openUrl(context, path)
                    }

                }
                SocialFeed.SOCIAL_TYPE_INSTAGRAM -> {
                    val feed = item as InstagramFeed
                    val id = feed.getId()
                    val path = item.getLink()
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(path))
                        // Limiting the intent to the Instagram package makes startActivity fail
                        // when that app is absent, so the catch opens the link in WebActivity.
                        intent.`package` = PACKAGE_NAME_INSTAGRAM
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        openUrl(context, path)
                    }

                }
            }
        }
    }

    override fun onBind(holder: BindableViewHolder<*>, position: Int) {
        val binding = holder.bindings as ItemSocialPostBinding
        val item = getItem(position)
        binding.feed = item
        binding.tvContent.text = item.getContentMsg()
        SocialLinks.addLinks(binding.tvContent, SocialLinks.getSocialType(item))
        // Only taps on the content text trigger the listener, with the position captured when the
        // row was bound.
        binding.tvContent.setOnClickListener { itemClickListener?.invoke(binding.tvContent.context, holder, position) }
    }

    private fun openUrl(context: Context, url: String?) {
        context.startActivity(WebActivity.getLaunchIntent(context, url ?: ""))
    }

    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.item_social_post
    }

    companion object {
        private const val PACKAGE_NAME_INSTAGRAM = "com.instagram.android"
    }
}

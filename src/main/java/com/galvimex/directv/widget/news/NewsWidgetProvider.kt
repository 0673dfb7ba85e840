/*
 * Handles broadcasts for the news widget. An article-click broadcast reads the News extra and
 * starts HomeActivity with NewsDetailsActivity on top of it. The details screen gets that single
 * article, its id (or -1) and an analytics section name. Every intent, including the click, is
 * then passed on to the base provider.
 */
package com.galvimex.directv.widget.news

import android.content.Context
import android.content.Intent
import androidx.core.app.TaskStackBuilder

import com.galvimex.directv.model.news.News
import com.galvimex.directv.ui.home.HomeActivity
import com.galvimex.directv.ui.news.NewsDetailsActivity
import com.galvimex.directv.util.AnalyticsUtils
import com.galvimex.directv.widget.AbstractWidgetProvider

class NewsWidgetProvider: AbstractWidgetProvider() {

    companion object {
        const val ACTION_ARTICLE_CLICKED = "com.fwc2014.directvpan.and.widget_article_clicked"

        const val EXTRA_ARTICLE = "extra_article"
    }

    override fun getWidgetServiceIntent(context: Context): Intent {
        return NewsWidgetService.getLaunchIntent(context)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) return

        when (intent?.action) {
            ACTION_ARTICLE_CLICKED -> {
                // The cast throws if the extra is missing, so the click intent must always carry
                // EXTRA_ARTICLE.
                val news = intent.getParcelableExtra<News>(EXTRA_ARTICLE) as News
                TaskStackBuilder.create(context)
                        .addNextIntent(HomeActivity.getLaunchIntent(context))
                        .addNextIntent(NewsDetailsActivity.getLaunchIntent(context,
                                listOf(news), news.id ?: -1,
                                section = "Home - " + AnalyticsUtils.getAnalyticsNameBySportId("all")))
                        .startActivities()
            }
        }

        // This runs after the click is handled, so the base class still sees every broadcast,
        // including the progress actions.
        super.onReceive(context, intent)
    }
}

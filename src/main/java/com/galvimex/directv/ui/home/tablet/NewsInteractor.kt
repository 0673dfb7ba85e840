/*
 * Callbacks a news list uses to ask its host to open an article or close the open one.
 */
package com.galvimex.directv.ui.home.tablet

import com.galvimex.directv.model.news.News

interface NewsInteractor {

    fun onNewsClicked(article: News)

    fun onNewsClosed(): Boolean

}

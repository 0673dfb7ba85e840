/*
 * Opens a tapped text link in the in-app WebActivity instead of URLSpan's default handling.
 */
package com.galvimex.directv.ui.social

import android.text.style.URLSpan
import android.view.View
import com.galvimex.directv.ui.web.WebActivity

internal class CustomUrlSpan(url: String) : URLSpan(url) {
    override fun onClick(widget: View) {
        val context = widget.context
        context.startActivity(WebActivity.getLaunchIntent(context, url))
    }
}

/*
 * A vertical, centred panel with a title, a description and a next button. Their texts come from
 * styled attributes and the title and description can be replaced later. A button click calls
 * onNextClickListener when one is set.
 */
package com.galvimex.services.commons.widget.fanengagement

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.galvimex.services.commons.R
import com.galvimex.services.commons.widget.MainActionButton

class PreviewOngoingView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    /**
     * Read at click time, so it can be set or replaced after construction; null makes the click do
     * nothing.
     */
    var onNextClickListener: (() -> Unit)? = null

    private val title: TextView
    private val desc: TextView

    init {
        gravity = Gravity.CENTER_HORIZONTAL
        orientation = VERTICAL

        View.inflate(context, R.layout.netco_default_preview_ongoing_view, this)

        title = findViewById(R.id.ongoingViewTitle)!!
        desc = findViewById(R.id.ongoingViewDescription)!!

        findViewById<MainActionButton>(R.id.ongoingViewNext)!!.setOnClickListener {
            onNextClickListener?.invoke()
        }

        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.NetcoPreviewOngoingView, 0, 0)
        // getString returns null for a missing attribute, which leaves the text empty.
        title.text = a.getString(R.styleable.NetcoPreviewOngoingView_netco_previewOngoingTitle)
        desc.text = a.getString(R.styleable.NetcoPreviewOngoingView_netco_previewOngoingDescription)
        // The button is not kept as a field, so its text can only be set here from the attribute.
        findViewById<MainActionButton>(R.id.ongoingViewNext)!!.text = a.getString(R.styleable.NetcoPreviewOngoingView_netco_previewOngoingNext)
        a.recycle()
    }

    fun setDescription(description: CharSequence) {
        // Replaces the description read from attributes.
        desc.text = description
    }

    fun setTitle(title: CharSequence) {
        this.title.text = title
    }
}

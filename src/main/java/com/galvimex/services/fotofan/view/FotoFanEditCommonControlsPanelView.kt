/*
 * Holds the main editing toolbar: filtering, handwriting, text, goodies, share, save-to-local and
 * reset buttons inflated from one layout. Callers attach behavior through the setters, each of
 * which wraps a Kotlin lambda in a View.OnClickListener or removes the listener when given null.
 * The share button's background is tinted with the accent color once, at construction. animateIn
 * and animateOut move two button groups with 100 ms translations and schedule the completion 400
 * ms later with postDelayed. animateOut chooses the slide direction from the orientation.
 */
package com.galvimex.services.fotofan.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import androidx.annotation.DrawableRes
import androidx.core.view.ViewCompat
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.galvimex.services.commons.extentions.accentColor
import com.galvimex.services.fotofan.R

class FotoFanEditCommonControlsPanelView @JvmOverloads constructor(context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AnimatedPanelView(context, attrs,
    defStyleAttr) {

    private val addFilteringView: View
    private val addHandwritingView: View
    private val addTextView: View
    private val addGoodiesView: View
    private val shareView: ImageView
    private val saveToLocalView: View
    private val resetView: View

    init {
        inflate(context, R.layout.netco_fotofan_view_edit_common_controls, this)
        addFilteringView = findViewById(R.id.addFiltering)!!
        addHandwritingView = findViewById(R.id.addHandwriting)!!
        addTextView = findViewById(R.id.addText)!!
        addGoodiesView = findViewById(R.id.addGoodies)!!
        shareView = findViewById(R.id.share)!!
        saveToLocalView = findViewById(R.id.saveToLocal)!!
        resetView = findViewById(R.id.reset)!!

        // mutate() keeps the accent tint from reaching other views that share this drawable's
        // state. If the background is missing or is not a GradientDrawable, the cast yields null
        // and that null is what gets set as the background.
        val shareBackground = shareView.background?.mutate() as? GradientDrawable
        shareBackground?.setColor(context.accentColor)
        ViewCompat.setBackground(shareView, shareBackground)
    }

    /**
     * Changes the share icon and its action. Passing a null listener removes the current click
     * handling.
     */
    fun setShareButton(@DrawableRes iconRes: Int, clickListener: ((View) -> Unit)?) {
        shareView.setImageResource(iconRes)
        shareView.setOnClickListener(clickListener?.let {
            View.OnClickListener(it)
        })
    }

    override fun relayout() {
        super.relayout()
        applyLayout(this, R.layout.netco_fotofan_view_edit_common_controls)
    }

    override fun animateIn(completion: (() -> Unit)?) {
        super.animateIn(completion)
        // The calls pass no offset arguments, unlike animateOut, so the views move with
        // animateTranslation's defaults.
        animateTranslation(arrayOf<View>(shareView, addGoodiesView, addTextView, addHandwritingView, addFilteringView),
            duration = 100)
        animateTranslation(arrayOf<View>(saveToLocalView, resetView), duration = 100)
        completion?.let {
            // The completion is timed on its own: it runs 400 ms after this call, well after the
            // 100 ms translations.
            postDelayed(Runnable(it), 400)
        }
    }

    override fun animateOut(completion: (() -> Unit)?) {
        super.animateOut(completion)
        // In portrait the five add/share buttons slide horizontally and reset/save slide
        // vertically. In landscape all seven views slide vertically by the same offset.
        if (isPortrait) {
            animateTranslation(arrayOf<View>(addFilteringView, addHandwritingView, addTextView, addGoodiesView,
                shareView),
                animationHorizontalOffset, duration = 100)
            animateTranslation(arrayOf<View>(resetView, saveToLocalView), translationY = animationVerticalOffset,
                duration = 100)
        } else {
            animateTranslation(arrayOf<View>(resetView, saveToLocalView, addFilteringView, addHandwritingView,
                addTextView, addGoodiesView, shareView),
                translationY = animationVerticalOffset, duration = 100)
        }
        completion?.let {
            postDelayed(Runnable(it), 400)
        }
    }

    /**
     * The listener setters below share one pattern: a lambda is wrapped as a View.OnClickListener,
     * and null removes the listener.
     */
    fun setOnAddFilteringClickListener(clickListener: ((View) -> Unit)?) {
        addFilteringView.setOnClickListener(clickListener?.let {
            View.OnClickListener(it)
        })
    }

    fun setOnAddGoodiesClickListener(clickListener: ((View) -> Unit)?) {
        addGoodiesView.setOnClickListener(clickListener?.let {
            View.OnClickListener(it)
        })
    }

    fun setOnAddHandwritingListener(clickListener: ((View) -> Unit)?) {
        addHandwritingView.setOnClickListener(clickListener?.let { View.OnClickListener(it) })
    }

    fun setOnAddTextClickListener(clickListener: ((View) -> Unit)?) {
        addTextView.setOnClickListener(clickListener?.let {
            View.OnClickListener(it)
        })
    }

    fun setOnResetClickListener(clickListener: ((View) -> Unit)?) {
        resetView.setOnClickListener(clickListener?.let { View.OnClickListener(it) })
    }

    fun setOnSaveToLocalClickListener(clickListener: ((View) -> Unit)?) {
        saveToLocalView.setOnClickListener(clickListener?.let { View.OnClickListener(it) })
    }
}

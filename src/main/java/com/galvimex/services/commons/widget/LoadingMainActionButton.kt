/*
 * Main action button that can swap its content for a centered 40 dp indeterminate spinner. It
 * disables itself while the spinner shows. showContent and showProgress toggle between the two
 * states, and the button starts in the content state.
 */
package com.galvimex.services.commons.widget

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.galvimex.services.commons.R

class LoadingMainActionButton @JvmOverloads constructor(context: Context,
                                                        attrs: AttributeSet? = null,
                                                        defStyleAttr: Int = R.attr.netco_MainActionButtonStyle)
    : MainActionButton(context, attrs, defStyleAttr) {

    private val progressBar: ProgressBar = ProgressBar(context)

    init {
        progressBar.isIndeterminate = true
        // On Lollipop and later the spinner is tinted with the label's text color; earlier
        // versions keep the default tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            progressBar.indeterminateTintList = ColorStateList.valueOf(label.currentTextColor)
        }
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, resources.displayMetrics).toInt()
        val layoutParams = FrameLayout.LayoutParams(size, size)
        layoutParams.gravity = Gravity.CENTER

        progressBar.layoutParams = layoutParams

        addView(progressBar)

        showContent()
    }

    fun showProgress() {
        buttonContent.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
        // Disabling blocks repeated clicks while progress is shown.
        isEnabled = false
    }

    fun showContent() {
        buttonContent.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        isEnabled = true
    }
}

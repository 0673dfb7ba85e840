/*
 * A frame overlay that inflates the shared post loader layout into itself and darkens whatever
 * lies beneath it by using the app_black_70 colour resource as its background.
 */
package com.galvimex.directv.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.galvimex.directv.R
import com.galvimex.directv.databinding.CommonIncludePostLoaderBinding

class PostLoader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: CommonIncludePostLoaderBinding

    init {
        // Passing this view as the parent attaches the inflated layout directly as this frame's
        // child.
        binding = CommonIncludePostLoaderBinding.inflate(LayoutInflater.from(context), this)
        setBackgroundResource(R.color.app_black_70)
    }
}

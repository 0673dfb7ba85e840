/*
 * A panel whose close button runs a host-assigned callback and whose site button hands the view's
 * context to LoginUtils.openDirectvGo.
 */
package com.galvimex.directv.view.ott

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.galvimex.directv.databinding.ViewOttAlarmBinding
import com.galvimex.directv.model.init.login.LoginUtils

class OttAlarmView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewOttAlarmBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Does nothing until a host assigns it. The click handler reads it when tapped, so it can be
     * replaced at any time after construction.
     */
    var closeClickListener = {}

    init {
        binding.close.setOnClickListener { closeClickListener() }
        binding.site.setOnClickListener { LoginUtils.openDirectvGo(context) }
    }
}

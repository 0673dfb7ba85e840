/*
 * Dialog base that drops the title bar and stretches its window to fill the screen, using a
 * full-screen theme unless another is given.
 */
package com.galvimex.services.commons.dialog

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialog
import android.view.Window
import android.view.WindowManager
import com.galvimex.services.commons.R

abstract class FullscreenDialog : AppCompatDialog {

    constructor(context: Context) : this(context, R.style.Netco_Theme_Dialog_FullScreen)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The title feature must be requested before super.onCreate sets up the content.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }
}

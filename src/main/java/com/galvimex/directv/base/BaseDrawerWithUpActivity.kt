package com.galvimex.directv.base

import android.os.Bundle
import com.galvimex.directv.R

/**
 * Drawer screen opened from another screen: the toolbar shows an up arrow that goes back instead
 * of opening the drawer.
 */
abstract class BaseDrawerWithUpActivity : BaseDrawerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar.setNavigationIcon(R.drawable.arrow_left_white)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }
}

/*
 * Fragment that only shows the fragment_empty layout; newInstance attaches an empty argument
 * Bundle.
 */
package com.galvimex.directv.base

import android.os.Bundle
import com.galvimex.directv.R

class EmptyFragment : BaseFragment() {

    override val layoutResId = R.layout.fragment_empty

    companion object {

        @JvmStatic
        fun newInstance(): EmptyFragment {
            val args = Bundle()
            val fragment = EmptyFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

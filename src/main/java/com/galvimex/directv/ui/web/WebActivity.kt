/*
 * Shows a web page under a toolbar. getLaunchIntent puts a URL and a title string resource into
 * the Intent, and onCreate reads them back to set the toolbar title and, on first creation only,
 * place a WebFragment for that URL in the container. Orientation is requested before
 * super.onCreate, and the app bar's window insets are rewritten. Up navigation goes to
 * onBackPressed, while the toolbar's navigation icon calls finish directly.
 */
package com.galvimex.directv.ui.web

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.annotation.StringRes
import androidx.core.view.ViewCompat

import com.galvimex.directv.R
import com.galvimex.directv.base.BaseActivity
import com.galvimex.directv.databinding.ActivityWithToolbarBinding
import com.galvimex.directv.databinding.ToolbarWithTitleBinding

open class WebActivity : BaseActivity() {
    private lateinit var binding: ActivityWithToolbarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        requestScreenOrientation()
        super.onCreate(savedInstanceState)

        binding = ActivityWithToolbarBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Drop the top inset so the app bar is not pushed below the status bar
        ViewCompat.setOnApplyWindowInsetsListener(binding.appbar) { _, insets ->
            val systemWindowInsetLeft = insets.systemWindowInsetLeft
            val systemWindowInsetRight = insets.systemWindowInsetRight
            val systemWindowInsetBottom = insets.systemWindowInsetBottom
            // Only the top value is zeroed; left, right and bottom are carried over from the
            // incoming insets.
            insets.replaceSystemWindowInsets(
                systemWindowInsetLeft,
                0,
                systemWindowInsetRight,
                systemWindowInsetBottom
            )
        }

        // Without the extra, the default R.string.empty is used. An extra holding an id that is
        // not a string resource makes getString throw.
        initToolbar(binding.includeToolbarWithTitle, getString(intent.getIntExtra(EXTRA_TITLE_RES_ID, R.string.empty)))

        // On recreation, this is skipped because the fragment manager restores the existing
        // fragment. A missing URL extra becomes an empty string through orEmpty.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, WebFragment.newInstance(intent.getStringExtra(EXTRA_URL).orEmpty())).commit()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Blanks the Toolbar's own title and shows the text in the separate toolbarTitle view. The
     * click listener is attached whether or not setBackNavIcon is true.
     */
    private fun initToolbar(toolbarBinding: ToolbarWithTitleBinding, title: String = "", setBackNavIcon: Boolean = true) {
        val toolbar = toolbarBinding.toolbar
        toolbar.title = ""
        toolbarBinding.toolbarTitle.text = title
        if (setBackNavIcon) {
            toolbar.setNavigationIcon(R.drawable.arrow_left_white)
        }
        toolbar.setNavigationOnClickListener { finish() }
    }

    companion object {
        private const val EXTRA_URL = "extra_url"
        private const val EXTRA_TITLE_RES_ID = "extra_title_res_id"

        /**
         * FLAG_ACTIVITY_CLEAR_TOP means that if a WebActivity is already in the task, the
         * activities above it are finished rather than a new one being stacked on top.
         */
        fun getLaunchIntent(context: Context, url: String, @StringRes titleResId: Int = R.string.empty): Intent {
            return Intent(context, WebActivity::class.java).putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE_RES_ID, titleResId)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }
}

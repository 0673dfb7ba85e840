/*
 * Tablet home activity that hosts a HomeTabletFragment and forwards NewsInteractor calls to it. On
 * a fresh start it adds the fragment under its tag. After recreation it finds the existing
 * fragment by that tag instead of adding a second one. Back presses go first to onNewsClosed and
 * fall through to the default handling only when nothing was closed.
 */
package com.galvimex.directv.ui.home.tablet

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.galvimex.directv.R
import com.galvimex.directv.model.news.News
import com.galvimex.directv.ui.home.BaseHomeActivity
import kotlin.jvm.JvmStatic

class HomeTabletActivity : BaseHomeActivity(), NewsInteractor {
  override val insideLayoutResId: Int = R.layout.frame

  /**
   * Set on a fresh start, or looked up by tag after recreation from saved state.
   */
  private var fragment: NewsInteractor? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (savedInstanceState == null) {
      fragment = HomeTabletFragment.newInstance().also {
        supportFragmentManager.beginTransaction()
            .replace(R.id.containerView, it, HomeTabletFragment.TAG)
            .commitAllowingStateLoss()
      }
    } else {
      // If the lookup or cast fails, this is null and every forwarded call does nothing.
      fragment = supportFragmentManager.findFragmentByTag(HomeTabletFragment.TAG) as? NewsInteractor
    }
  }

  override fun onNewsClicked(article: News) {
    fragment?.onNewsClicked(article)
  }

  override fun onBackPressed() {
    // A true result means the fragment handled back, so the activity is not finished.
    if (fragment?.onNewsClosed() == true) return

    super.onBackPressed()
  }

  /**
   * Returns false when no fragment is held.
   */
  override fun onNewsClosed() = fragment?.onNewsClosed() ?: false

  override fun onDestroy() {
    // Clears the reference so the destroyed activity doesn't keep the fragment.
    fragment = null
    super.onDestroy()
  }

  companion object {
    @JvmStatic
    fun getLaunchIntent(context: Context, extra: Uri?): Intent {
      return Intent(context, HomeTabletActivity::class.java).apply {
        if (extra != null) {
          data = extra
        }
        // CLEAR_TOP reuses a running instance of this activity in the task and closes the
        // activities above it.
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
      }
    }
  }
}

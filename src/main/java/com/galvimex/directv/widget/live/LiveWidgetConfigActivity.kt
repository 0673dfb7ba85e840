/*
 * Asks for calendar read permission on behalf of a widget and reports a result for that widget id.
 * It first sets a cancelled result, so leaving early reports cancellation. It then closes with an
 * OK result, either at once when checkPermission returns true or after the permission request
 * answers, whatever the answer.
 */
package com.galvimex.directv.widget.live

import android.Manifest
import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.galvimex.directv.base.BaseActivity
import com.galvimex.directv.util.PermissionsHelper
import com.galvimex.directv.util.lazyFast

class LiveWidgetConfigActivity : BaseActivity() {

    companion object {
        private val TAG = LiveWidgetConfigActivity::class.java.simpleName

        fun getLaunchIntent(context: Context) = Intent(context, LiveWidgetConfigActivity::class.java)
    }

    /**
     * Falls back to 0, the value of AppWidgetManager.INVALID_APPWIDGET_ID, when the extra is
     * missing.
     */
    private val appWidgetId by lazyFast { intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(Activity.RESULT_CANCELED, getResultIntent())

        if (PermissionsHelper.checkPermission(this,
                PermissionsHelper.MY_PERMISSIONS_REQUEST_READ_CALENDAR,
                Manifest.permission.READ_CALENDAR
        )) {
            close()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        close()
    }

    private fun close() {
        setResult(Activity.RESULT_OK, getResultIntent())
        finish()
    }

    private fun getResultIntent() = Intent().apply {
        putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
    }
}

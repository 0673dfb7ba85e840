/*
 * Checks runtime permissions: hasPermission tests one permission, and checkPermission tests
 * several and asks for only the denied ones in a single request.
 */
package com.galvimex.directv.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionsHelper {

    /**
     * Callers pass these codes to checkPermission and compare them with the code returned in the
     * activity's permission result callback.
     */
    const val MY_PERMISSIONS_REQUEST_ADD_CALENDAR = 1
    const val MY_PERMISSIONS_REQUEST_REMOVE_CALENDAR = 2
    const val MY_PERMISSIONS_REQUEST_READ_CALENDAR = 3
    const val MY_PERMISSIONS_REQUEST_LOCATION = 4
    const val MY_PERMISSIONS_REQUEST_STORAGE = 5
    const val MY_PERMISSIONS_REQUEST = 6

    fun hasPermission(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * False means a request was started and its result comes back later through the activity with
     * requestCode. True means every permission was already granted, which also holds when no
     * permissions are passed.
     */
    fun checkPermission(activity: Activity, requestCode: Int, vararg permissions: String): Boolean {
        val deniedCalendarPermissions: ArrayList<String> = ArrayList()
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedCalendarPermissions.add(permission)
            }
        }
        if (deniedCalendarPermissions.isNotEmpty()) {
            ActivityCompat.requestPermissions(
                activity,
                deniedCalendarPermissions.toTypedArray(),
                requestCode
            )
            return false
        }
        return true
    }
}

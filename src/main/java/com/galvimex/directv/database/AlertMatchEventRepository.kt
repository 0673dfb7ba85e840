/*
 * Fronts the Room DAO for alert events. Reads hand back the DAO's LiveData unchanged, while each
 * write is wrapped in a Completable on the RxJava io scheduler, so the caller returns at once. The
 * DAO comes from the shared database singleton, which is built from the application context.
 * Writes are fire-and-forget, so a caller cannot wait for one to finish, and two writes may finish
 * in any order.
 */
package com.galvimex.directv.database

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class AlertMatchEventRepository(context: Context) : IAlertMatchEventRepository {
    private val alertMatchEventDao: AlertMatchEventDao = DTVRoomDatabase.getDatabase(context.applicationContext)
            .alertMatchEventDao()

    override fun getAllAlertMatchesEvent(): LiveData<List<AlertMatchEvent>> {
        return alertMatchEventDao.getAllAlertMatchEvents()
    }

    override fun getAlertMatchEventById(id: String): LiveData<AlertMatchEvent?> {
        return alertMatchEventDao.getAlertMatchEventById(id)
    }

    override fun insertAlertMatchEvent(alertMatchEvent: AlertMatchEvent) {
        executeAsync { alertMatchEventDao.insertAlertMatchEvent(alertMatchEvent) }
    }

    override fun insertAlertMatchEvents(alertMatchEventList: List<AlertMatchEvent>) {
        executeAsync { alertMatchEventDao.insertAlertMatchEvents(alertMatchEventList) }
    }

    override fun deleteAlertMatchEvent(alertMatchEvent: AlertMatchEvent) {
        executeAsync { alertMatchEventDao.deleteAlertMatchEvent(alertMatchEvent) }
    }

    override fun deleteAlertMatchEvents(alertMatchEventList: List<AlertMatchEvent>) {
        executeAsync { alertMatchEventDao.deleteAlertMatchEvents(alertMatchEventList) }
    }

    override fun deleteAllAlertMatchEvents() {
        executeAsync { alertMatchEventDao.deleteAllAlertMatchEvents() }
    }

    override fun deleteOldAlertMatchEvents(threshold: Long) {
        executeAsync { alertMatchEventDao.deleteOldAlertMatchEvents(threshold) }
    }

    /**
     * Runs action on an io thread and logs when it completes. subscribe receives only a completion
     * callback, so an exception from the DAO goes to RxJava's global error handler.
     */
    private fun executeAsync(action: () -> Unit) {
        Completable.fromAction(action)
                .subscribeOn(Schedulers.io())
                .subscribe {
                    Log.d(TAG, "$action finished")
                }
    }

    companion object {
        private val TAG = "AlertMatchEventRepository"
    }
}

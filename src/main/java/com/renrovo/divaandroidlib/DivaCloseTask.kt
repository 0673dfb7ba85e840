package com.renrovo.divaandroidlib

import com.renrovo.divaandroidlib.events.AllocationTracker

// Reports the tracked objects still alive when DivaEngine is closed
internal object DivaCloseTask : Runnable {
    /**
     * Does no cleanup itself; it only triggers the allocation report.
     */
    override fun run() {
        AllocationTracker.report()
    }
}

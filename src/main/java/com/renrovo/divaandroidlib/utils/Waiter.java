/*
 * Lets one thread block until another calls release or a timeout in milliseconds passes; zero
 * means no timeout.
 */
package com.renrovo.divaandroidlib.utils;

public class Waiter {
    private final Object syncObject = new Object();
    private boolean waiting = false;

    public void waitOnThread() {
        // Interrupts and other exceptions are swallowed, so the caller cannot tell release,
        // timeout or interrupt apart.
        try { this.waitInternal(0); } catch (Exception ex) { }
    }

    public void waitOnThread(int timeout) {
        try { this.waitInternal(timeout); } catch (Exception ex) { }
    }

    /**
     * Does nothing if no thread is waiting, so a release before the wait is not remembered.
     */
    public void release() {
        if (!this.waiting)
            return;

        synchronized (this.syncObject) {
            this.waiting = false;
            this.syncObject.notify();
        }
    }

    private void waitInternal(int timeout) throws InterruptedException {
        // A second caller while one is waiting returns at once without blocking.
        if (this.waiting)
            return;

        synchronized (this.syncObject) {
            this.waiting = true;
            try {
                if (timeout == 0)
                    this.syncObject.wait();
                else
                    this.syncObject.wait(timeout);
            } finally {
                this.waiting = false;
            }
        }
    }
}

/*
 * Raises timerTick repeatedly on the main Looper by reposting one Runnable through a Handler until
 * stop or dispose.
 */
package com.renrovo.divaandroidlib.utils;

import android.os.Handler;
import android.os.Looper;

import com.renrovo.divaandroidlib.events.EventHandler;

public class TimerEx {
    private Handler handler;
    private Runnable runnableCode;
    private long tickTime;
    private boolean isRunning;
    public EventHandler timerTick;
    
    public TimerEx(int tickTimeMs) {
        tickTime = tickTimeMs;
        handler = new Handler(Looper.getMainLooper());
        isRunning = false;
        timerTick = new EventHandler();
    }

    public boolean isTimerRunning() {
        return isRunning;
    }

    public void start(long timeMS, boolean fireInmediately) {
        innerStart(timeMS, fireInmediately);
    }

    public void start(long timeMS) {
        innerStart(timeMS, true);
    }

    public void start(boolean fireInmediately) {
        innerStart(tickTime, fireInmediately);
    }

    public void start() {
        innerStart(tickTime, true);
    }

    /**
     * A start while running is ignored, so a running timer's interval cannot change until stop.
     * Example: start(500, false) waits 500 ms, ticks, then ticks every 500 ms.
     */
    private void innerStart(long timeMS, boolean fireInmediately) {
        if(isRunning) return;

        isRunning = true;
        runnableCode = () -> {
            timerTick.complete();
            // Read after the tick, so a stop or dispose called from a tick handler prevents the
            // repost.
            Handler h = handler;
            if(h == null || !isRunning) return;
            h.postDelayed(runnableCode, timeMS);
        };

        if(fireInmediately) {
            // On the main thread the first tick runs at once; elsewhere it is posted so ticks stay
            // on the main Looper.
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                runnableCode.run();
            } else {
                handler.post(runnableCode);
            }
        }
        else{
            handler.postDelayed(runnableCode, timeMS);
        }
    }
    
    public void stop() {
        if (!isRunning) return;
        handler.removeCallbacks(runnableCode);
        isRunning = false;
    }

    public void dispose(){
        stop();
        runnableCode = null;
        handler = null;
        timerTick.dispose();
    }
}

/*
 * Calls a Runnable every interval milliseconds from one interval after construction: a
 * java.util.Timer thread runs at a fixed rate and posts each call to the handler from
 * DivaHandlers.Companion.getMain().
 */
package com.renrovo.divaandroidlib.utils;

import java.util.TimerTask;

public class TimerInterval {
	Runnable cb = null;
	Long interval = null;
	java.util.Timer timer = null;

	public TimerInterval(Long interval, Runnable cb){
		this.interval = interval;
		this.cb = cb;
		start();
	}

	private void start(){
		timer = new java.util.Timer();

		TimerTask t = new TimerTask() {
			@Override
			public void run() {
				DivaHandlers.Companion.getMain().post(()->{
					// Checked inside the posted code, so calls already queued when dispose clears
					// cb are skipped; exceptions are printed and the timer keeps running.
					if(cb == null) return;
					try{
						cb.run();
					}catch (Exception e){
						e.printStackTrace();
					}
				});
			}
		};

		timer.scheduleAtFixedRate(t, interval, interval);
	}
	
	private void stop(){
		if(timer != null){
			timer.cancel();
			timer = null;
		}
	}
	
	public void dispose(){
		stop();
		cb = null;
		interval = null;
		timer = null;
	}
}

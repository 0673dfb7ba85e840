/*
 * Runs a Callable on an AsyncTask background thread and hands its result to subscribers of
 * executionCompleted, which onPostExecute completes on the UI thread.
 */
package com.renrovo.divaandroidlib.utils;

import android.os.AsyncTask;

import com.renrovo.divaandroidlib.events.EventHandlerResult;

import java.util.concurrent.Callable;

public class AsyncTaskEx<PARAMS, RESULTS> extends AsyncTask<PARAMS, Void, RESULTS> {
	private final Callable<RESULTS> executionCode;
	private final EventHandlerResult<RESULTS> executionCompleteHandler = new EventHandlerResult<>();
	
	public AsyncTaskEx(Callable<RESULTS> executionCode) {
		this.executionCode = executionCode;
	}
	
	public EventHandlerResult<RESULTS> executionCompleted() {
		return executionCompleteHandler;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	@Override
	protected RESULTS doInBackground(PARAMS... params) {
		RESULTS ret = null;
		try {
			// Any exception from the callable is swallowed, so subscribers get null both on
			// failure and when the callable returns null.
			ret = executionCode.call();
		} catch (Exception e) {
			
		}
		return ret;
	}
	
	@Override
	protected void onPostExecute(RESULTS s) {
		super.onPostExecute(s);
		executionCompleteHandler.complete(s);
	}
}

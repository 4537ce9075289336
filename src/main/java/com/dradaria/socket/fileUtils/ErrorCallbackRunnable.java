/*
 * Passes a stored download error, which may be null, and the callback's file name to that
 * callback's listener.
 */
package com.dradaria.socket.fileUtils;

class ErrorCallbackRunnable implements Runnable
{
	final DownloadCallback callback;
	final Exception exception;
	
	ErrorCallbackRunnable(DownloadCallback callback, Exception exception)
	{
		this.callback = callback;
		this.exception = exception;
	}
	
	@Override
	public void run()
	{
		callback.listener.onFailure(exception, callback.fileName);
	}
}

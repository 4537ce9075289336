/*
 * Handles the end of an Ion file download. It clears the progress notification, then posts a
 * completed or failed notification under the same id. On success it hands the file to the
 * listener. On failure it deletes any partial file after 500 ms and reports the error through
 * ErrorCallbackRunnable after 1000 ms.
 */
package com.dradaria.socket.fileUtils;

import android.os.Handler;

import com.dradaria.Utils.AppUtils;
import com.dradaria.webserviceConstant.MyApplication;

import com.koushikdutta.async.future.FutureCallback;

import java.io.File;

final class DownloadCallback implements FutureCallback<File>
{
	final int notificationId;
	final String url;
	final FileDownloadHelper.DownloadListener listener;
	final String fileName;
	
	DownloadCallback(int notificationId, String url, FileDownloadHelper.DownloadListener listener, String fileName)
	{
		this.notificationId = notificationId;
		this.url = url;
		this.listener = listener;
		this.fileName = fileName;
	}
	
	@Override
	public void onCompleted(Exception e, File downloadedFile)
	{
		try
		{
			FileDownloadHelper.notificationManager.cancel(notificationId);
			// A missing or absent file counts as failure even when no exception was passed, so e
			// may be null on this path.
			if (e != null || downloadedFile == null || !downloadedFile.exists())
			{
				FileDownloadHelper.showStatusNotification(MyApplication.getAppContext(), notificationId, AppUtils.getFileNameFromUrl(url), "Download failed");
				// Download failed, delete the file !!
				new Handler().postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						if (downloadedFile != null && downloadedFile.exists())
							downloadedFile.delete();
					}
				}, 500);
				// The 1000 ms delay falls after the 500 ms delete, so onFailure runs once the
				// partial file is gone.
				new Handler().postDelayed(new ErrorCallbackRunnable(this, e), 1000);
				return;
			}
			FileDownloadHelper.showStatusNotification(MyApplication.getAppContext(), notificationId, AppUtils.getFileNameFromUrl(url), "Download completed");
			listener.onSuccess(downloadedFile, fileName);
		}
		catch (Exception exp)
		{
			exp.printStackTrace();
		}
	}
}

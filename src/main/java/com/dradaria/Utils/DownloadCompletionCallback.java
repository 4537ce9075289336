/*
 * Finishes a download started by FileDownloader2.downloadFile and serves as its Ion completion
 * callback. On failure it replaces the progress notification with a failure message, deletes any
 * partial file after 500 ms, and reports to the listener through FailureNotifier after 1000 ms. On
 * success it posts a tap-to-open notification, tells the listener, then offers a chooser to open
 * the file.
 */
package com.dradaria.Utils;

import android.content.Intent;
import android.os.Handler;

import androidx.core.content.FileProvider;

import com.dradaria.webserviceConstant.MyApplication;

import com.koushikdutta.async.future.FutureCallback;

import java.io.File;

final class DownloadCompletionCallback implements FutureCallback<File> {
    /**
     * Id of the progress notification, which is cancelled first in both outcomes.
     */
    final int notificationId;
    /**
     * Id under which the failure or open-file notification is posted.
     */
    final int downloadId;
    final String url;
    final FileDownloader2.FileDownloadListener listener;
    final String fileName;

    DownloadCompletionCallback(int id, int downId, String url2, FileDownloader2.FileDownloadListener downloadListener, String fileName2) {
        this.notificationId = id;
        this.downloadId = downId;
        this.url = url2;
        this.listener = downloadListener;
        this.fileName = fileName2;
    }

    @Override
    public void onCompleted(Exception exception, File file) {
        try {
            // The static manager was set by showDownloadProgress before the download started, so
            // it is available here.
            com.dradaria.Utils.FileDownloader2.notificationManager.cancel(this.notificationId);
            // A write that reports no exception but leaves no file still counts as a failure, and
            // the listener then gets a null exception.
            if (exception != null || file == null || !file.exists()) {
                FileDownloader2.showNotification(MyApplication.getAppContext(), this.downloadId, AppUtils.getFileNameFromUrl(this.url), "Download failed");
                // The delete runs at 500 ms and the listener is told at 1000 ms, so the listener
                // never sees the partial file; both handlers post to the current thread's Looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (file != null && file.exists()) {
                            file.delete();
                        }
                    }
                }, 500);
                new Handler().postDelayed(new FailureNotifier(this, exception), 1000);
                return;
            }
            FileDownloader2.showOpenFileNotification(MyApplication.getAppContext(), file, this.downloadId, AppUtils.getFileNameFromUrl(this.url), "Download completed");
            this.listener.onSuccess(file, this.fileName);
            Intent openInputFile = new Intent(Intent.ACTION_VIEW);
            // The chooser always declares "application/pdf" whatever the real file type, and gets
            // the file as a FileProvider content URI it may read. FLAG_ACTIVITY_NEW_TASK is
            // required to start an activity from a non-activity context.
            openInputFile.setDataAndType(FileProvider.getUriForFile(MyApplication.getAppContext(),
                    MyApplication.getAppContext().getPackageName() + ".provider", file), "application/pdf");
            openInputFile.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent chooserIntent = Intent.createChooser(openInputFile, "Open File");
            // The chooser itself is started from the application context, so it needs the flag too.
            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // Errors from the chooser launch are printed and do not undo the success already
                // reported to the listener.
                MyApplication.getAppContext().startActivity(chooserIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

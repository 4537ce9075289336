/*
 * Posted by DownloadCompletionCallback after a failed download; passes the exception, which may be
 * null, and the file name to that callback's listener.
 */
package com.dradaria.Utils;

class FailureNotifier implements Runnable {
    final DownloadCompletionCallback owner;
    final Exception exception;

    FailureNotifier(DownloadCompletionCallback owner, Exception exception) {
        this.owner = owner;
        this.exception = exception;
    }

    @Override
    public void run() {
        this.owner.listener.onFailure(this.exception, this.owner.fileName);
    }
}

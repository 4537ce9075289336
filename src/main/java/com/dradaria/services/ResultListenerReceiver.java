package com.dradaria.services;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * Forwards results to a listener set later. Results that arrive while no listener is set are
 * dropped.
 */
public class ResultListenerReceiver extends ResultReceiver {

    private ResultCallback listener;

    /**
     * Create a new ResultReceive to receive results.  Your
     * {@link #onReceiveResult} method will be called from the thread running
     * <var>handler</var> if given, or from an arbitrary thread if null.
     */
    public ResultListenerReceiver(Handler handler) {
        super(handler);
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (listener != null) {
            listener.onReceiveResult(resultCode, resultData);
        }
    }

    public interface ResultCallback {
        void onReceiveResult(int resultCode, Bundle resultData);
    }
}

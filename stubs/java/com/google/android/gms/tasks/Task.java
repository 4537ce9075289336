// Stand-in for Google Play services (com.google.android.gms), which can't run here: an already finished task.
package com.google.android.gms.tasks;

public class Task<TResult> {

    private final TResult result;
    private final boolean successful;

    Task(TResult result, boolean successful) {
        this.result = result;
        this.successful = successful;
    }

    /** A task that finished with this result. */
    public static <T> Task<T> finished(T result, boolean successful) {
        return new Task<>(result, successful);
    }

    public boolean isSuccessful() {
        return successful;
    }

    public TResult getResult() {
        return result;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }
}

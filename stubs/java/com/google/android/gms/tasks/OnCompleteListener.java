// Stand-in for Google Play services (com.google.android.gms), which can't run here: called members only.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}

package com.dradaria.authenticationModule.callback;

/**
 * Hands one result back to its caller.
 */
public interface ResultCallback<T> {
    void onResult(T value);
}

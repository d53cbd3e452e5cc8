// Stand-in for Google Play Services' ResultCallbacks: receives a PendingResult, split into success
// (the result) and failure (its Status).
package com.google.android.gms.common.api;

public abstract class ResultCallbacks<R> {

    public abstract void onSuccess(R result);

    public abstract void onFailure(Status status);
}

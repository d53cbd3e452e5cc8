// Stand-in for Google Play Services' PendingResult: a result of type R that is already known (the
// stand-ins answer at once) and is handed to the callback on the main thread.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public final class PendingResult<R> {

    private final R result;
    private final Status status;

    public PendingResult(R result, Status status) {
        this.result = result;
        this.status = status;
    }

    public void setResultCallback(final ResultCallbacks<? super R> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (status.isSuccess()) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailure(status);
                }
            }
        });
    }
}

/*
 * An ApiCallback that stores what it is given, for tests that can't block inside a callback. await
 * polls the main looper through Backend.idleUntil until either callback has fired. A success
 * leaves code at 0 and message at null, and a failure leaves data at null. Callers tell the
 * outcome apart by those defaults.
 */
package com.belvarex.action;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.Backend;

/** Test helper: keeps what the request delivered, and waits for it with the main looper running. */
public class Answer<T> extends ApiCallback<T> {
    /**
     * volatile, so the polling in await sees the write from the callback.
     */
    public volatile boolean done;
    public T data;
    public int code;
    public String message;

    @Override
    public void onSuccess(T response) {
        data = response;
        done = true;
    }

    @Override
    public void onFailure(int returnCode, String response) {
        code = returnCode;
        message = response;
        done = true;
    }

    public Answer<T> await() {
        Backend.idleUntil(() -> done);
        return this;
    }
}

package com.belvarex.action;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belvarex.api.ApiCallback;

/** Test helper: keeps what the request delivered, and waits for it with the main looper running. */
class Answer<T> extends ApiCallback<T> {
    volatile boolean done;
    T data;
    int code;
    String message;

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

    Answer<T> await() throws InterruptedException {
        for (int i = 0; i < 2000 && !done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer from the backend", done);
        return this;
    }
}

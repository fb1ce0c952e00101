/*
 * Relays the outcome of the filtered task list request to the YooMii fragment as messages on its
 * resultHandler, so the list is handled there rather than inside the listener callback.
 */
package com.belvarex.app.fragment;

import android.content.Context;
import android.os.Message;

import aga.fdf.grd.os.notify.TaskInfoList;
import aga.fdf.grd.os.notify.TaskListener;

/**
 * Sends results to resultHandler as code 5. Both failure callbacks send code 4, which
 * resultHandler forwards as code 2.
 */
class YooMiiFilteredListCallback implements TaskListener {
    final YooMiiFragment yooMiiFragment;

    YooMiiFilteredListCallback(YooMiiFragment fragment) {
        yooMiiFragment = fragment;
    }

    /**
     * The list may be null; the handler's code 5 branch treats null as an empty result.
     */
    public void onResult(Context ctx, TaskInfoList taskList) {
        Message msg = Message.obtain();
        msg.what = 5;
        msg.obj = taskList;
        if (yooMiiFragment.resultHandler != null) yooMiiFragment.resultHandler.sendMessage(msg);
    }

    public void onCancel() {
        if (yooMiiFragment.resultHandler != null) yooMiiFragment.resultHandler.sendEmptyMessage(4);
    }

    /**
     * The failure code is not passed on.
     */
    public void onFailed(int result) {
        if (yooMiiFragment.resultHandler != null) yooMiiFragment.resultHandler.sendEmptyMessage(4);
    }
}

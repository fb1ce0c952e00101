/*
 * Relays the outcome of the normal task list request to the YooMii fragment's resultHandler: lists
 * go as code 1, which the handler appends and counts as a page.
 */
package com.belvarex.app.fragment;

import android.content.Context;
import android.os.Message;

import aga.fdf.grd.os.notify.TaskInfoList;
import aga.fdf.grd.os.notify.TaskListener;

/**
 * Sends list results to resultHandler as code 1. Both failure callbacks send code 3, which
 * resultHandler forwards as code 1.
 */
class YooMiiNormalListCallback implements TaskListener {
    final YooMiiFragment yooMiiFragment;

    YooMiiNormalListCallback(YooMiiFragment fragment) {
        yooMiiFragment = fragment;
    }

    public void onResult(Context ctx, TaskInfoList taskList) {
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = taskList;
        if (yooMiiFragment.resultHandler != null) yooMiiFragment.resultHandler.sendMessage(msg);
    }

    /**
     * Cancel and failure both send code 3, so the handler ends the loading state and reports a
     * network error; the failure code is dropped.
     */
    public void onCancel() {
        if (yooMiiFragment.resultHandler != null) yooMiiFragment.resultHandler.sendEmptyMessage(3);
    }

    public void onFailed(int result) {
        if (yooMiiFragment.resultHandler != null) yooMiiFragment.resultHandler.sendEmptyMessage(3);
    }

}

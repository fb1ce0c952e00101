/*
 * Forwards the outcome of a load-more task request to the fragment's resultHandler as a Message;
 * on a result, the task list travels as the message's object.
 */
package com.belvarex.app.fragment;

import android.content.Context;
import android.os.Message;

import aga.fdf.grd.os.notify.TaskInfoList;
import aga.fdf.grd.os.notify.TaskListener;

/**
 * Sends results to resultHandler as code 2. Both failures send code 3, the same code the normal
 * list callback uses.
 */
class YooMiiMoreCallback implements TaskListener {
    final YooMiiFragment yooMiiFragment;

    YooMiiMoreCallback(YooMiiFragment fragment) {
        yooMiiFragment = fragment;
    }

    public void onResult(Context ctx, TaskInfoList taskList) {
        Message msg = Message.obtain();
        msg.what = 2;
        msg.obj = taskList;
        // Nothing is sent while the handler is null, so a reply that comes after the handler is
        // cleared is dropped.
        if (yooMiiFragment.resultHandler != null) yooMiiFragment.resultHandler.sendMessage(msg);
    }

    public void onCancel() {
        if (yooMiiFragment.resultHandler != null) yooMiiFragment.resultHandler.sendEmptyMessage(3);
    }

    /**
     * The result code is not passed on, so the handler only ever sees code 3.
     */
    public void onFailed(int result) {
        if (yooMiiFragment.resultHandler != null) yooMiiFragment.resultHandler.sendEmptyMessage(3);
    }
}

package com.belvarex.app.fragment;

import android.content.Context;
import android.os.Message;

import aga.fdf.grd.os.notify.k;
import aga.fdf.grd.os.notify.m;

/**
 * Sends results to handler2 as code 2. Both failures send code 3, the same code the normal list
 * callback uses.
 */
class YooMiiDetailCallback implements k {
    final YooMiiFragment yooMiiFragment;

    YooMiiDetailCallback(YooMiiFragment fragment) {
        yooMiiFragment = fragment;
    }

    public void a(Context ctx, m taskList) {
        Message msg = Message.obtain();
        msg.what = 2;
        msg.obj = taskList;
        yooMiiFragment.handler2.sendMessage(msg);
    }

    public void a() {
        yooMiiFragment.handler2.sendEmptyMessage(3);
    }

    public void a(int result) {
        yooMiiFragment.handler2.sendEmptyMessage(3);
    }
}

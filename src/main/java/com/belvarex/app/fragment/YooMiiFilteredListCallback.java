package com.belvarex.app.fragment;

import android.content.Context;
import android.os.Message;

import aga.fdf.grd.os.notify.k;
import aga.fdf.grd.os.notify.m;

/**
 * Sends results to handler2 as code 5. Both failure callbacks send code 4, which handler2 forwards
 * as code 2.
 */
class YooMiiFilteredListCallback implements k {
    final YooMiiFragment yooMiiFragment;

    YooMiiFilteredListCallback(YooMiiFragment fragment) {
        yooMiiFragment = fragment;
    }

    public void a(Context ctx, m taskList) {
        Message msg = Message.obtain();
        msg.what = 5;
        msg.obj = taskList;
        yooMiiFragment.handler2.sendMessage(msg);
    }

    public void a() {
        yooMiiFragment.handler2.sendEmptyMessage(4);
    }

    public void a(int result) {
        yooMiiFragment.handler2.sendEmptyMessage(4);
    }
}

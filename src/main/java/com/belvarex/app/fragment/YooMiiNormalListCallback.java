package com.belvarex.app.fragment;

import android.content.Context;
import android.os.Message;

import aga.fdf.grd.os.notify.k;
import aga.fdf.grd.os.notify.m;

/**
 * Sends list results to handler2 as code 1. Both failure callbacks send code 3, which handler2
 * forwards as code 1.
 */
class YooMiiNormalListCallback implements k {
    final YooMiiFragment yooMiiFragment;

    YooMiiNormalListCallback(YooMiiFragment fragment) {
        yooMiiFragment = fragment;
    }

    public void a(Context ctx, m taskList) {
        Message msg = Message.obtain();
        msg.what = 1;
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

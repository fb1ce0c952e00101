/*
 * Drives a SignListView's timed auto-scroll with two messages, keeping its counters (step, count)
 * on the list view. MSG_SCROLL decrements count and, every scrollInterval, posts MSG_START.
 * MSG_START nudges the list up in ten 50 ms steps, then selects the item at count and resets step
 * to 10.
 */
package com.belvarex.app.view;

import android.os.Handler;
import android.os.Message;

import com.belvarex.app.util.StringUtil;

class SignListHandler extends Handler {
    
    final SignListView listView;
        
    SignListHandler(SignListView signListView) {
        listView = signListView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case SignListView.MSG_START:
            if (listView.step > 0) {
                // Each step moves a tenth of 55 dp, using integer division. For example, if that
                // is 165 px, each step scrolls 16 px up, so ten steps move 160 px.
                listView.scroller.scrollTargetBy(0, -StringUtil.dpToPx(55.0F) / 10);
                listView.handler.sendEmptyMessageDelayed(SignListView.MSG_START, 50);
                listView.step--;
            } else {
                listView.setSelection(listView.count);
                listView.step = 10;
            }
            break;

        case SignListView.MSG_SCROLL:
            // Once count drops below 0, pending MSG_SCROLL messages are removed and the loop ends.
            if (listView.count >= 0) {
                listView.count--;
                listView.handler.sendEmptyMessageDelayed(SignListView.MSG_SCROLL, listView.scrollInterval);
                listView.handler.sendEmptyMessage(SignListView.MSG_START);
            }else{
                listView.handler.removeMessages(SignListView.MSG_SCROLL);
            }
            break;
        }
    }
    
}

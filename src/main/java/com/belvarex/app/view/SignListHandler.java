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
        // Scrolls a tenth of a 55dp row every 50 ms for ten ticks, then snaps to item count and
        // resets step.
        case 1:
            if (listView.step > 0) {
                listView.scroller.scrollTargetBy(0, -StringUtil.dpToPx(55.0F) / 10);
                listView.handler.sendEmptyMessageDelayed(1, 50);
                listView.step--;
            } else {
                listView.setSelection(listView.count);
                listView.step = 10;
            }
            break;

        // Counts down every 2 seconds and starts a scroll each time. It stops once count drops
        // below zero.
        case 2:
            if (listView.count >= 0) {
                listView.count--;
                listView.handler.sendEmptyMessageDelayed(2, 2000);
                listView.handler.sendEmptyMessage(1);
            }else{
                listView.handler.removeMessages(2);
            }
            break;
        }
    }
    
}

/*
 * Moves AutoScrollListView forward one row per message and queues the next message itself, so the
 * list keeps scrolling for as long as message 0 stays queued.
 */
package com.belvarex.app.view;

import android.os.Handler;
import android.os.Message;

/**
 * AutoScrollListView's ticker: each message 0 glides the list one row on and queues the next
 * step after scrollDelay.
 */
class ScrollHandler extends Handler {

    final AutoScrollListView listView;

    ScrollHandler(AutoScrollListView autoScrollListView) {
        listView = autoScrollListView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            // The index is advanced before scrolling, so each message scrolls to the row after the
            // current index.
            listView.index++;
            listView.smoothScrollToPositionFromTop(listView.index, 0);
            sendEmptyMessageDelayed(0, listView.scrollDelay);
        }
    }
}

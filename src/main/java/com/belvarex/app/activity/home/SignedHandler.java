/*
 * Message handler for SignedActivity. A message with what 0 loads previous gifts once. A message
 * with what 1 loads next gifts and then reposts itself after refreshDelayMs, forming a repeating
 * refresh loop.
 */
package com.belvarex.app.activity.home;

import android.os.Handler;
import android.os.Message;

class SignedHandler extends Handler {
    final SignedActivity activity;

    SignedHandler(SignedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.loadPrevGifts();
                break;
            case 1:
                activity.loadNextGifts();
                // Reposting on the activity's handler keeps the loop going while message 1 stays
                // queued there. Other what values are ignored.
                activity.handler.sendEmptyMessageDelayed(1, activity.refreshDelayMs);
                break;
        }
    }
}

/*
 * A ListView that does not react to touch and is driven by a timer. startAutoScroll posts message
 * 0 to a ScrollHandler after scrollDelay, and stopAutoScroll removes that message.
 */
package com.belvarex.app.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.widget.ListViewAutoScrollHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class AutoScrollListView extends ListView {
    ListViewAutoScrollHelper scroller = new ListViewAutoScrollHelper(this);
    
    public AutoScrollListView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    public AutoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoScrollListView(Context context) {
        super(context);
    }

    final float scrollVelocity = 65.0F;
    /**
     * The delay is in milliseconds, as used by sendEmptyMessageDelayed.
     */
    int scrollDelay = 3200;
    int index = 0;

    Handler scrollHandler = new ScrollHandler(this);

    public void startAutoScroll() {
        // The pending-message check keeps repeated start calls from queuing more than one message.
        if (!scrollHandler.hasMessages(0)) {
            scrollHandler.sendEmptyMessageDelayed(0, scrollDelay);
        }
    }

    public void stopAutoScroll() {
        if (scrollHandler.hasMessages(0))
            scrollHandler.removeMessages(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are never handled by the list, so dragging by the user does not scroll it.
        return false;
    }
}

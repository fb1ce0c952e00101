/*
 * A ListView that ignores touch and moves its selection on a timer. scrollUp selects position
 * count - 1 and, while count exceeds 3, lowers count by 3 and posts MSG_SCROLL after
 * scrollInterval. scrollDown selects position count and posts MSG_SCROLL unless one is already
 * pending.
 */
package com.belvarex.app.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.widget.ListViewAutoScrollHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class SignListView extends ListView {

    ListViewAutoScrollHelper scroller = new ListViewAutoScrollHelper(this);

    static final int MSG_START = 1;
    static final int MSG_SCROLL = 2;

    int step = 10;
    final int scrollInterval = 2000;
    int count;

    Handler handler = new SignListHandler(this);

    public SignListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SignListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SignListView(Context context) {
        super(context);
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void scrollUp() {
        setSelection(count - 1);

        // A call with count 10 selects position 9 and leaves count at 7. With count 3 or less, it
        // selects only and posts nothing.
        if (count > 3) {
            count = count - 3;
            handler.sendEmptyMessageDelayed(MSG_SCROLL, scrollInterval);
        }
    }

    public void scrollDown() {
        setSelection(count);

        // The pending check keeps repeated calls from queuing duplicate scroll messages.
        if (!handler.hasMessages(MSG_SCROLL))
            handler.sendEmptyMessageDelayed(MSG_SCROLL, scrollInterval);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}

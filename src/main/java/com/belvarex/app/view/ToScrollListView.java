/*
 * A ListView that measures itself at the full height of all its items, for use inside a scrolling
 * parent.
 */
package com.belvarex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ToScrollListView extends ListView {

    public ToScrollListView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    public ToScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToScrollListView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps its mode in the top two bits, so MAX_VALUE >> 2 is the largest size
        // that fits. Using AT_MOST with that size lets ListView sum the heights of all its items.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}

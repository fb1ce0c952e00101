/*
 * Checks that ScanViewPager, over a three-page adapter of plain views, ignores a swipe until
 * setScanScroll(true) is called and then turns one page. swipeLeft builds the touch sequence by
 * hand and dispatches it to the pager directly.
 */
package com.belvarex.app.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScanViewPagerTest {

    private ScanViewPager pager;

    @Before
    public void showPager() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        pager = new ScanViewPager(activity);
        // instantiateItem returns the page view itself as its key. That lets isViewFromObject
        // compare by identity and lets destroyItem remove that same view.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        activity.setContentView(pager);
        // Idling the main looper runs layout, so the pager has a real width before swipeLeft reads
        // it. At width 0 every x would be 0 and there would be no drag.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void swipeLeft() {
        long t = SystemClock.uptimeMillis();
        float w = pager.getWidth();
        // The finger travels left from 90% to 10% of the width, 80% of it, over 40 ms of event
        // time.
        float[] xs = {w * 0.9f, w * 0.85f, w * 0.6f, w * 0.35f, w * 0.1f};
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // All events share down time t, step 10 ms apart and keep a fixed y of 150. The first
            // is the DOWN, and each event is recycled after dispatch.
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, action, xs[i], 150f, 0);
            pager.dispatchTouchEvent(e);
            e.recycle();
        }
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, xs[xs.length - 1], 150f, 0);
        pager.dispatchTouchEvent(up);
        up.recycle();
    }

    @Test
    public void swipeTurnsThePageOnlyWhenScrollingIsEnabled() {
        swipeLeft();
        assertEquals(0, pager.getCurrentItem());

        pager.setScanScroll(true);
        swipeLeft();
        assertEquals(1, pager.getCurrentItem());
    }
}

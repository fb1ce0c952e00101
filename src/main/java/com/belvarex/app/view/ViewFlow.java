/*
 * Pages horizontally. A drag moves scrollX directly; on release, scrollToScreen picks a child and
 * flowStep replays Scroller frames through postOnAnimation until the glide ends. loadViews then
 * rebuilds the child window around the new adapter position, and scrollTo jumps so the same view
 * stays on screen under its new child index. firstPosition, currentIndex and nextScreen tie child
 * indexes to adapter positions. Every screen is exactly one width wide, which is why setSelection
 * waits for a first layout while the width is 0.
 */
package com.belvarex.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

import com.belvarex.bolanggu.R;

/**
 * Lays its adapter's views side by side, one screen wide each, and snaps to whole screens after a
 * swipe. Only the selected position and sideBuffer views on each side of it are loaded; the
 * children are reloaded around the new position after every snap. Auto flow moves one screen on
 * every autoScrollInterval ms through ViewFlowAutoScrollHandler.
 */
public class ViewFlow extends AdapterView<Adapter> {

    /**
     * Fling speed in pixels per second, matching computeCurrentVelocity(1000) in onTouchEvent; a
     * slower release snaps to the nearest screen instead.
     */
    private static final int SNAP_VELOCITY = 1000;

    private static final int INVALID_SCREEN = -1;

    /**
     * Told of the position shown after each snap.
     */
    public interface FlowListener {
        void onSwitched(View view, int position);
    }

    private Adapter adapter;

    private int sideBuffer;

    /** Adapter position of the first child. */
    private int firstPosition;

    /** Index of the child on screen. */
    int currentIndex;

    /**
     * Adapter count taken once in setAdapter; setSelection and loadViews clamp positions to it.
     */
    int itemCount;

    /**
     * Requested position kept for globalLayoutListener when setSelection runs before the view has
     * a width; it is stored unclamped.
     */
    int initialPosition;

    long autoScrollInterval;

    Handler autoScrollHandler = new ViewFlowAutoScrollHandler(this);

    OnGlobalLayoutListener globalLayoutListener = new ViewFlowLayoutListener(this);

    private ViewFlowScrollListener indicator;

    private final Scroller scroller;

    /**
     * Child index the running glide ends on. When the Scroller finishes, step reloads the children
     * around it and resets it.
     */
    private int nextScreen = INVALID_SCREEN;

    private VelocityTracker velocityTracker;

    private final int touchSlop;

    private float lastMotionX;

    private boolean dragging;

    private final Runnable flowStep = new Runnable() {
        @Override
        public void run() {
            step();
        }
    };

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewFlow);
        // sidebuffer defaults to 2, which allows up to five children: two on each side of the
        // selected one.
        sideBuffer = typedArray.getInt(R.styleable.ViewFlow_sidebuffer, 2);
        typedArray.recycle();
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The number of real items, which the caller gives as the side buffer: an endless adapter
     * counts Integer.MAX_VALUE.
     */
    public int getViewsCount() {
        return sideBuffer;
    }

    public void setSideBuffer(int sideBuffer) {
        this.sideBuffer = sideBuffer;
    }

    public void setFlowIndicator(ViewFlowScrollListener flowIndicator) {
        indicator = flowIndicator;
    }

    public void setTimeSpan(long timeSpan) {
        autoScrollInterval = timeSpan;
    }

    public void startAutoFlow() {
        // Pending messages are removed first so that repeated calls do not stack several ticks;
        // the first step comes one interval later.
        autoScrollHandler.removeMessages(0);
        autoScrollHandler.sendMessageDelayed(autoScrollHandler.obtainMessage(0), autoScrollInterval);
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        // The adapter must be non-null. The old children are removed before setSelection, so
        // loadViews finds none and never hands a view from the previous adapter back as
        // convertView.
        itemCount = adapter.getCount();
        removeAllViewsInLayout();
        setSelection(0);
    }

    @Override
    public View getSelectedView() {
        return currentIndex < getChildCount() ? getChildAt(currentIndex) : null;
    }

    /**
     * Shows the position at once. Before the view has a width, the position is applied again
     * after the next layout.
     */
    @Override
    public void setSelection(int position) {
        // Stopping the Scroller and clearing nextScreen keep a running glide from finishing later
        // and reloading around its old target.
        scroller.forceFinished(true);
        nextScreen = INVALID_SCREEN;
        // Clamped to the adapter: 7 with 5 items loads 4, and -3 loads 0. With 0 items, min gives
        // -1, max turns it into 0, and loadViews adds no children.
        loadViews(Math.max(0, Math.min(position, itemCount - 1)));
        scrollTo(currentIndex * getWidth(), 0);
        reportScroll(getScrollX(), getScrollX());
        // The listener is removed every time and added only while the width is 0, so at most one
        // is ever registered.
        getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
        if (getWidth() == 0) {
            initialPosition = position;
            getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    /**
     * Glides to the child at whichScreen; once there, the children are reloaded around it.
     */
    void scrollToScreen(int whichScreen) {
        // Clamped to the loaded children, so a fling past either end glides to the first or last
        // child.
        nextScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
        int delta = nextScreen * getWidth() - getScrollX();
        // The duration equals the distance in milliseconds. For example, nextScreen 3 at width
        // 1080 with scrollX 2000 gives delta 1240 and a 1240 ms glide.
        scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta));
        removeCallbacks(flowStep);
        postOnAnimation(flowStep);
    }

    /**
     * One frame of a glide; at its end the children are reloaded around the new screen.
     */
    private void step() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postOnAnimation(flowStep);
        } else if (nextScreen != INVALID_SCREEN) {
            // Child index becomes adapter position. With firstPosition 3 and nextScreen 3,
            // position is 6. With sideBuffer 2, loadViews then sets firstPosition to 4 and
            // currentIndex to 2, and scrollTo(2 * width) keeps the same view in place.
            int position = firstPosition + nextScreen;
            // Cleared before reloading so that a later step call, such as the one on the next
            // ACTION_DOWN, does not reload again.
            nextScreen = INVALID_SCREEN;
            loadViews(position);
            scrollTo(currentIndex * getWidth(), 0);
            if (indicator != null) {
                indicator.onSwitched(getSelectedView(), position);
            }
        }
    }

    private void loadViews(int position) {
        // The old children are kept so each can be handed back to the adapter as convertView for
        // the same adapter position.
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = getChildAt(i);
        }
        int oldFirst = firstPosition;
        firstPosition = Math.max(0, position - sideBuffer);
        int last = Math.min(itemCount - 1, position + sideBuffer);
        removeAllViewsInLayout();
        for (int p = firstPosition; p <= last; p++) {
            // Maps the position to its old child index. With old children for positions 3 to 7 and
            // a new window of 4 to 8, position 4 reuses old[1], and position 8 gets null because i
            // reaches old.length.
            int i = p - oldFirst;
            View child = adapter.getView(p, i >= 0 && i < old.length ? old[i] : null, this);
            LayoutParams params = child.getLayoutParams();
            // preventRequestLayout is true, so no layout pass is requested; layoutChildren below
            // places the new children directly.
            addViewInLayout(child, -1, params != null ? params : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT), true);
        }
        // Near the start this is below sideBuffer: position 1 with sideBuffer 2 gives
        // firstPosition 0 and currentIndex 1.
        currentIndex = position - firstPosition;
        layoutChildren(getWidth(), getHeight());
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        layoutChildren(right - left, bottom - top);
    }

    private void layoutChildren(int width, int height) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            // Child i fills exactly one screen at x = i * width, so it is shown when scrollX
            // equals i * width.
            child.layout(i * width, 0, (i + 1) * width, height);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        reportScroll(l, oldl);
    }

    /**
     * The indicator gets the offset across the whole adapter, so it can fold it onto its dots.
     */
    private void reportScroll(int l, int oldl) {
        if (indicator != null) {
            // Keeps the offset continuous across a reload: scrollX 3 * width with firstPosition 3,
            // and scrollX 2 * width with firstPosition 4, both report 6 * width.
            int offset = firstPosition * getWidth();
            indicator.onScrollChanged(l + offset, 0, oldl + offset, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every event also goes through onTouchEvent so drag state is tracked while a child
        // receives the event. Children keep their taps until dragging turns true.
        onTouchEvent(ev);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        float x = ev.getX();
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            // abortAnimation ends the Scroller, so the step call below takes its finishing branch
            // and completes any pending snap at once, before the new drag starts.
            scroller.abortAnimation();
            step();
            lastMotionX = x;
            dragging = false;
            break;
        case MotionEvent.ACTION_MOVE:
            // Positive when the finger moves left, which scrolls toward higher child indexes.
            // lastMotionX moves only while dragging, so the slop distance accumulates from the
            // down point and is applied on the first dragging move.
            int dx = (int) (lastMotionX - x);
            if (!dragging && Math.abs(dx) > touchSlop) {
                dragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            if (dragging) {
                lastMotionX = x;
                // Clamp range: 5 children at width 1080 allow 0 to 4320; with no children the
                // maximum is 0.
                int max = Math.max(0, (getChildCount() - 1) * getWidth());
                scrollTo(Math.max(0, Math.min(getScrollX() + dx, max)), 0);
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (dragging && getWidth() > 0) {
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getXVelocity();
                // A positive velocity is a rightward fling, which goes back one screen.
                if (velocity > SNAP_VELOCITY) {
                    scrollToScreen(currentIndex - 1);
                } else if (velocity < -SNAP_VELOCITY) {
                    scrollToScreen(currentIndex + 1);
                } else {
                    // Rounds to the nearest screen: scrollX 1700 at width 1080 gives (1700 + 540)
                    // / 1080 = 2. The width check above keeps this from dividing by 0.
                    scrollToScreen((getScrollX() + getWidth() / 2) / getWidth());
                }
            }
            dragging = false;
            velocityTracker.recycle();
            velocityTracker = null;
            break;
        }
        return true;
    }
}

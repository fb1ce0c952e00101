/*
 * Draws a row of dots, one per page of a ViewFlow, plus a larger highlight dot whose x position
 * tracks the flow's horizontal scroll. setViewFlow attaches the flow. Each onScrollChanged reduces
 * the scroll offset to one cycle of pages and redraws. When fadeDuration is positive, attaching or
 * scrolling starts or restarts a background countdown, after which a fade-out animation runs and
 * the view is set to GONE. The next scroll makes it visible again. Colors, styles and sizes come
 * from XML attributes or fall back to defaults.
 */
package com.belvarex.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.belvarex.bolanggu.R;

/**
 * A flow indicator which draws circles (dots).
 */
public class CircleFlowIndicator extends View implements Animation.AnimationListener, ViewFlowScrollListener {

    private static final int STYLE_STROKE = 0;

    private static final int STYLE_FILL = 1;

    private ViewFlow viewFlow;

    private float dotRadius = 4;

    /**
     * Spacing is measured from one dot center to the next. The default is three radii, which is 12
     * with the default radius of 4.
     */
    private float dotSpacing = dotRadius * 2 + dotRadius;

    /**
     * This amount is added to the radius of the highlight dot only, so the highlight draws
     * slightly larger than the other dots.
     */
    private float highlightExtra = 0.5f;

    private FadeOutTask fadeTask;

    /**
     * This is the number of 1 ms sleeps FadeOutTask counts before fading, so it is roughly
     * milliseconds. Zero or less disables fading entirely.
     */
    private int fadeDuration = 0;

    private final Paint dotPaint;

    private final Paint highlightPaint;

    /**
     * This is the flow's horizontal scroll position folded into a single cycle of all pages, in
     * pixels.
     */
    private int scrollOffset = 0;

    /**
     * This is the flow's width, treated as the width of one page when the highlight position is
     * converted to dots.
     */
    private int viewWidth = 0;

    /**
     * This listener defaults to this view, so the end of the fade hides the indicator. Replacing
     * it changes what happens when the fade ends.
     */
    public Animation.AnimationListener animationListener = this;
    
    private boolean centered = false;

    public CircleFlowIndicator(final Context context) {
        super(context);

        this.dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Without attributes, the highlight is a white filled dot and the other dots are white
        // outlines.
        setPaintStyles(Color.WHITE, Color.WHITE, STYLE_FILL, STYLE_STROKE);
    }

    public CircleFlowIndicator(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        this.dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleFlowIndicator);
        
        int styleHighlight = typedArray.getInt(R.styleable.CircleFlowIndicator_activeType, STYLE_FILL);
        int colorHighlight = typedArray.getColor(R.styleable.CircleFlowIndicator_activeColor, Color.WHITE);
        int styleStroke = typedArray.getInt(R.styleable.CircleFlowIndicator_inactiveType, STYLE_STROKE);
        // The default inactive color is partly transparent white.
        int colorStroke = typedArray.getColor(R.styleable.CircleFlowIndicator_inactiveColor, 0x44ffffff);
        this.dotRadius = typedArray.getDimension(R.styleable.CircleFlowIndicator_radius, 4);
        // The default separation is derived from the radius just read, which is three radii.
        this.dotSpacing = typedArray.getDimension(R.styleable.CircleFlowIndicator_circleSeparation, dotRadius * 2 + dotRadius);
        this.highlightExtra = typedArray.getDimension(R.styleable.CircleFlowIndicator_activeRadius, 0.5F);
        this.fadeDuration = typedArray.getInt(R.styleable.CircleFlowIndicator_fadeOut, 0);
        this.centered = typedArray.getBoolean(R.styleable.CircleFlowIndicator_centered, false);
        
        setPaintStyles(colorHighlight, colorStroke, styleHighlight, styleStroke);
    }

    /**
     * Unknown style values fall back to an outline for the inactive dots and to a filled dot for
     * the highlight.
     */
    private void setPaintStyles(final int colorHighlight, final int colorStroke, final int styleHighlight, final int styleStroke) {
        switch (styleStroke) {
            case STYLE_FILL:
                dotPaint.setStyle(Paint.Style.FILL);
                break;
            case STYLE_STROKE:
            default:
                dotPaint.setStyle(Paint.Style.STROKE);
                break;
        }

        dotPaint.setColor(colorStroke);

        switch (styleHighlight) {
            case STYLE_STROKE:
                highlightPaint.setStyle(Paint.Style.STROKE);
                break;
            case STYLE_FILL:
            default:
                highlightPaint.setStyle(Paint.Style.FILL);
                break;
        }

        highlightPaint.setColor(colorHighlight);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // With no flow attached, three placeholder dots are drawn, for example in a layout
        // preview.
        int flowIndicatorCount = 3;
        if (viewFlow != null) {
            flowIndicatorCount = viewFlow.getViewsCount();
        }

        int paddingLeft = this.getPaddingLeft();
        float cx = 0;
        float cy = 0;

        for (int i = 0; i < flowIndicatorCount; i++) {
            // Dot i is centered at paddingLeft + radius + i * spacing.
            canvas.drawCircle(paddingLeft + dotRadius + cx + (i * dotSpacing), this.getPaddingTop() + dotRadius + cy, dotRadius, dotPaint);
        }

        // The highlight moves one dot spacing per page width scrolled. With spacing 12, width 480
        // and offset 960, cx is 24, which puts the highlight on the third dot.
        cx = (viewWidth != 0) ? (scrollOffset * dotSpacing / viewWidth) : 0;

        canvas.drawCircle(paddingLeft + dotRadius + cx, this.getPaddingTop() + dotRadius + cy, dotRadius + highlightExtra, highlightPaint);
    }

    @Override
    public void onSwitched(final View view, final int position) {
        // to override
    }

    @Override
    public void setViewFlow(final ViewFlow flow) {
        startFade();
        this.viewFlow = flow;

        // If this runs before the flow has been laid out, the width is 0 and the highlight stays
        // on the first dot until a scroll updates it.
        viewWidth = viewFlow.getWidth();
        invalidate();
    }

    @Override
    public void onScrollChanged(final int h, final int v, final int oldh, final int oldv) {
        // The view becomes visible again after a previous fade left it GONE.
        setVisibility(View.VISIBLE);
        startFade();
        viewWidth = viewFlow.getWidth();
        // The modulo keeps the highlight inside the row when a flow's offset passes its total
        // width. For example, 3 pages of 480 with h = 1500 gives 60, so cx = 1.5. A zero product
        // uses h unchanged, which avoids an integer division by zero.
        if ((viewFlow.getViewsCount() * viewWidth) != 0) {
            scrollOffset = h % (viewFlow.getViewsCount() * viewWidth);
        } else {
            scrollOffset = h;
        }
        invalidate();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int measuredWidth = measureWidth(widthMeasureSpec);
        int measuredHeight = measureHeight(heightMeasureSpec);

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    private int measureWidth(final int measureSpec) {
        int result = 0;
        int widthMode = MeasureSpec.getMode(measureSpec);
        int widthSize = MeasureSpec.getSize(measureSpec);
        int flowIndicatorCount = 3;

        if (widthMode == MeasureSpec.EXACTLY) {
            result = widthSize;
        } else {
            if (viewFlow != null) {
                flowIndicatorCount = viewFlow.getViewsCount();
            }

            // The width is count dot diameters plus (count - 1) gaps of spacing - 2r, plus
            // padding, plus 1 to cover truncation to int. With 3 dots, r = 4 and spacing 12, that
            // is 8 + 24 + 1 = 33 plus padding. AT_MOST caps this at the parent's size, and
            // UNSPECIFIED keeps it as is.
            float indicatorWidth = ((flowIndicatorCount - 1) * (dotSpacing - (2 * dotRadius)));
            indicatorWidth += (getPaddingLeft() + getPaddingRight());
            indicatorWidth += (flowIndicatorCount) * 2 * dotRadius;
            indicatorWidth += 1;
            result = (int) indicatorWidth;

            if (widthMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, widthSize);
            }
        }
        return result;
    }

    private int measureHeight(final int measureSpec) {
        int result = 0;
        int heightMode = MeasureSpec.getMode(measureSpec);
        int heightSize = MeasureSpec.getSize(measureSpec);

        if (heightMode == MeasureSpec.EXACTLY) {
            result = heightSize;
        } else {
            // The height is one dot diameter plus vertical padding plus 1 for truncation, capped
            // under AT_MOST.
            float indicatorHeight = 2 * dotRadius;
            indicatorHeight += getPaddingTop();
            indicatorHeight += getPaddingBottom();
            indicatorHeight += 1;
            result = (int) indicatorHeight;

            if (heightMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, heightSize);
            }
        }
        return result;
    }

    /**
     * Set the fill color of the highlighted circle.
     * 
     * @param color
     *            The color of the highlighted circle.
     */
    public void setFillColor(final int color) {
        this.highlightPaint.setColor(color);
        invalidate();
    }

    /**
     * Set the stroke color of the circles.
     * 
     * @param color
     *            The color of the circles.
     */
    public void setStrokeColor(final int color) {
        this.dotPaint.setColor(color);
        invalidate();
    }

    private void startFade() {
        if (fadeDuration > 0) {
            // When a countdown is already running, its counter is reset instead of starting a
            // second task, so continuous scrolling keeps postponing the fade.
            if ((fadeTask != null) && fadeTask.running) {
                fadeTask.reset();
            } else {
                fadeTask = new FadeOutTask();
                fadeTask.execute();
            }
        }
    }

    /**
     * Counts 1 ms sleeps on a background thread until the count reaches fadeDuration.
     * onPostExecute then starts the fade-out animation on the UI thread.
     */
    private class FadeOutTask extends AsyncTask<Void, Void, Void> {

        private int pendingFrames = 0;

        private boolean running = true;

        @Override
        protected Void doInBackground(final Void... params) {
            return waitFrames(params);
        }

        @Override
        protected void onPostExecute(final Void result) {
              fadeOut(result);
        }

        public void reset() {
            pendingFrames = 0;
        }
        
        protected Void waitFrames(Void... params) {
            while (running) {
                try {
                    Thread.sleep(1);
                    pendingFrames++;

                    // The counter only stops the loop when it equals fadeDuration, and reset()
                    // sets it back to 0 so the count starts over.
                    if (pendingFrames == fadeDuration) {
                        running = false;
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }
        
        protected void fadeOut(Void result) {
            Animation fadeOut = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out);
            fadeOut.setAnimationListener(animationListener);
            startAnimation(fadeOut);
        }
    };

    
    @Override
    public void onAnimationStart(final Animation animation) {
        // unused
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        // GONE also removes the indicator from layout until the next scroll sets it visible again.
        setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
        // unused
    }

}

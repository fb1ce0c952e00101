/*
 * Builds a focusable popup that closes on outside touches, fills it from the popupwindow layout,
 * and shows it at a fixed offset from an anchor view. The constructor sets touch behaviour, reads
 * the screen size, applies the given width, height and content, then calls setup. Later, showAt
 * reads the anchor's screen position into anchorRect, sets a transparent background and places the
 * popup.
 */
package com.belvarex.app.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.belvarex.app.util.ScreenUtils;
import com.belvarex.bolanggu.R;

/**
 * 窗口位置约束的弹出框
 */
public class AnchoredPopupWindow extends PopupWindow {
    private Context context;
    private Rect anchorRect = new Rect();
    private boolean visible;
    private final int[] location = new int[2];
    /**
     * Gravity passed to showAtLocation; 0 is Gravity.NO_GRAVITY, and nothing in this class changes
     * it.
     */
    private int gravity = 0;
    private int screenWidth;
    private int screenHeight;

    public AnchoredPopupWindow(Context context) {
        this(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public AnchoredPopupWindow(Context context, int width, int height) {
        super(context);

        this.context = context;
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        /**设置屏幕的高和宽*/
        screenWidth = ScreenUtils.getScreenWidth(this.context);
        screenHeight = ScreenUtils.getScreenHeight(this.context);
        setWidth(width);
        setHeight(height);
        setContentView(LayoutInflater.from(context).inflate(R.layout.popupwindow, null));
        setup();

    }

    private void setup() {
    }

    /**
     * Offsets are in screen pixels: an anchor whose top-left is at (300, 900) gets the popup at
     * (220, 560), 80 px left and 340 px above.
     */
    public void showAt(View anchor) {
        anchor.getLocationOnScreen(location);
        /**指定的位置*/
        anchorRect.set(location[0], location[1], location[0] + anchor.getWidth(), location[1] + anchor.getHeight());
        setBackgroundDrawable(new ColorDrawable(0));
        this.update();
        /**相对锚点的固定偏移*/
        showAtLocation(anchor, gravity, anchorRect.left - 80, anchorRect.top - 340);
    }
}

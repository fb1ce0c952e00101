/*
 * In-app browser layout built in code: a 40 dp light gray toolbar stacked above an AdWebView that
 * fills the remaining height. The toolbar holds back, forward, update and close icons and a
 * single-line title. Each navigation control is an active and an inactive image placed at the same
 * spot. No click listeners are set here; the getters hand out the views.
 */
package com.jd.jdadsdk;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.util.DeviceInfo;
import com.jd.view.AdWebView;

public class BrowserView extends LinearLayout {

	private Context context;
	private RelativeLayout toolbar;
	private ImageView forwardInactive;
	private ImageView backInactive;
	private ImageView backActive;
	private ImageView forwardActive;
	private ImageView closeButton;
	private ImageView updateActive;
	private ImageView updateInactive;
	private TextView titleView;
	private WebView webView;

	public BrowserView(Context context) {
		this(context, null);
	}

	public BrowserView(Context context, AttributeSet attr) {
		super(context, attr);
		this.context = context;
		this.setOrientation(LinearLayout.VERTICAL);
		initViews();
	}

	private void initViews() {
		this.setBackgroundColor(Color.WHITE);
		// All sizes below are dp times this density, truncated: 23 dp at density 1.5 gives 34 px.
		float density = DeviceInfo.getDensity(context);

		toolbar = new RelativeLayout(context);
		toolbar.setBackgroundColor(0xffebebeb);
		// This LayoutParams is LinearLayout's, since the class extends LinearLayout; FILL_PARENT
		// has the same value as MATCH_PARENT.
		LayoutParams toolbarLayout = new LayoutParams(
				LayoutParams.FILL_PARENT, (int) (40 * density));
		toolbar.setLayoutParams(toolbarLayout);
		this.addView(toolbar);

		int actionBarSize = (int) (23 * density);

		backInactive = new ImageView(context);
		RelativeLayout.LayoutParams backInactiveLayout = new RelativeLayout.LayoutParams(
				(int) (23 * density), (int) (23 * density));
		backInactiveLayout.addRule(RelativeLayout.CENTER_VERTICAL);
		backInactiveLayout.leftMargin = (int) (10 * density);
		backInactive
				.setBackgroundDrawable(SdkUtil.loadAssetDrawable(context, "jd_browser_back_inactive.png"));
		backInactive.setLayoutParams(backInactiveLayout);
		// Back starts with only its active image visible.
		backInactive.setVisibility(View.INVISIBLE);
		toolbar.addView(backInactive);

		backActive = new ImageView(context);
		// Reusing the same LayoutParams object makes the two images overlap exactly, so toggling
		// their visibility swaps them in place.
		backActive.setLayoutParams(backInactiveLayout);
		backActive.setBackgroundDrawable(SdkUtil.loadAssetDrawable(context, "jd_browser_back_active.png"));
		toolbar.addView(backActive);

		forwardInactive = new ImageView(context);

		RelativeLayout.LayoutParams forwardParams = new RelativeLayout.LayoutParams(
				actionBarSize, actionBarSize);
		forwardParams.addRule(RelativeLayout.CENTER_VERTICAL);
		// 43 dp is the back icon's 10 dp margin plus its 23 dp width plus a 10 dp gap.
		forwardParams.leftMargin = (int) (43 * density);
		forwardInactive.setLayoutParams(forwardParams);
		forwardInactive
				.setBackgroundDrawable(SdkUtil.loadAssetDrawable(context, "jd_browser_forward_inactive.png"));
		// Both forward images start visible, and forwardActive is added later, so it draws on top.
		toolbar.addView(forwardInactive);

		forwardActive = new ImageView(context);
		forwardActive.setLayoutParams(forwardParams);
		forwardActive
				.setBackgroundDrawable(SdkUtil.loadAssetDrawable(context, "jd_browser_forward_active.png"));
		toolbar.addView(forwardActive);

		closeButton = new ImageView(context);
		RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
				actionBarSize, actionBarSize);
		buttonParams.addRule(RelativeLayout.CENTER_VERTICAL);
		buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		buttonParams.rightMargin = (int) (10 * density);
		closeButton.setBackgroundDrawable(SdkUtil.loadAssetDrawable(context, "jd_browser_close.png"));
		closeButton.setLayoutParams(buttonParams);
		toolbar.addView(closeButton);

		updateActive = new ImageView(context);
		// A new LayoutParams object is needed because the close button keeps its own; reusing that
		// object would let the 43 dp margin overwrite the close button's 10 dp margin.
		buttonParams = new RelativeLayout.LayoutParams(actionBarSize,
				actionBarSize);
		buttonParams.addRule(RelativeLayout.CENTER_VERTICAL);
		buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// Mirrors the left side: a 10 dp margin plus a 23 dp icon plus a 10 dp gap.
		buttonParams.rightMargin = (int) (43 * density);
		updateActive.setLayoutParams(buttonParams);
		updateActive
				.setBackgroundDrawable(SdkUtil.loadAssetDrawable(context, "jd_browser_update_active.png"));
		toolbar.addView(updateActive);

		updateInactive = new ImageView(context);
		updateInactive.setLayoutParams(buttonParams);
		updateInactive.setBackgroundDrawable(SdkUtil.loadAssetDrawable(context, "jd_browser_update_inactive.png"));
		// As with forward, both update images start visible, and the inactive one, added last, is
		// on top.
		toolbar.addView(updateInactive);

		titleView = new TextView(context);
		RelativeLayout.LayoutParams titleLayout = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleLayout.addRule(RelativeLayout.CENTER_VERTICAL);
		// 76 dp on each side clears the 23 dp icons placed at 43 dp (43 + 23 = 66) with a 10 dp
		// gap, and setSingleLine keeps long titles to one line.
		titleLayout.leftMargin = (int) (76 * density);
		titleLayout.rightMargin = (int) (76 * density);
		titleView.setTextColor(0xff777777);
		titleView.setLayoutParams(titleLayout);
		titleView.setSingleLine();
		toolbar.addView(titleView);

		webView = new AdWebView(context);
		LayoutParams bodyLayout = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		webView.setLayoutParams(bodyLayout);
		this.addView(webView);
	}

	public ImageView getBackInactive() {
		return backInactive;
	}

	public ImageView getBackActive() {
		return backActive;
	}

	public ImageView getForwardInactive() {
		return forwardInactive;
	}

	public ImageView getForwardActive() {
		return forwardActive;
	}

	public ImageView getCloseButton() {
		return closeButton;
	}

	public ImageView getUpdateActive() {
		return updateActive;
	}

	public ImageView getUpdateInactive() {
		return updateInactive;
	}

	public TextView getTitleView() {
		return titleView;
	}

	public WebView getWebView() {
		return webView;
	}

}

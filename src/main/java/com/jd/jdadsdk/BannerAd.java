/*
 * Banner ad that maps a size name to a width and height in dp. It builds a container holding an
 * AdWebView and a close button, and renders received ad markup in the web view. Loading passes the
 * dp size through buildParams into a new request. A received ad loads its HTML and notifies the
 * listener; a shown ad reveals the container and, optionally, the close button. An error tears the
 * views down before reporting the failure.
 */
package com.jd.jdadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.jd.util.DeviceInfo;
import com.jd.view.AdWebView;

import java.util.Map;

public class BannerAd extends AdLoader {
	private RelativeLayout container;
	private AdWebView webView;
	/**
	 * Width and height in dp. They stay 0 if the size name matches no constant, which gives a 0x0
	 * web view and "0" size params.
	 */
	int adWidth;
	int adHeight;
	private ImageButton closeButton;
	public static final String SIZE_320X48 = "";
	public static final String SIZE_320X50 = "";
	public static final String SIZE_480X75 = "";
	public static final String SIZE_640X100 = "";

	private static final int CLOSE_BUTTON_SIZE = 12;
	/**
	 * Read only in onShow, so a change takes effect at the next show.
	 */
	boolean closeVisible = true;

	private String adSize;

	public void setCloseVisible(boolean isVisible) {
		closeVisible = isVisible;
	}

	@Override
	protected Map buildParams() {
		Map params = super.buildParams();
		// Sizes are sent in dp, not the pixel values used for layout.
		params.put(RequestKey.AdWidth, String.valueOf(adWidth));
		params.put(RequestKey.AdHeight, String.valueOf(adHeight));
		return params;
	}

	public BannerAd(Activity activity, String adPosId, String size) {
		super(activity, adPosId);
		SdkUtil.init(activity.getApplication());
		adSize = size;
		initViews();
		initListeners();
	}

	private void initViews() {

		if (SIZE_320X48.equals(adSize)) {
			adWidth = 320;
			adHeight = 48;
		} else if (SIZE_320X50.equals(adSize)) {
			adWidth = 320;
			adHeight = 50;
		} else if (SIZE_480X75.equals(adSize)) {
			adWidth = 480;
			adHeight = 75;
		} else if (SIZE_640X100.equals(adSize)) {
			adWidth = 640;
			adHeight = 100;
		}

		int width, height;
		// Pixels are dp times density, truncated: at density 1.5, 320 dp gives 480 px and 50 dp
		// gives 75 px.
		width = (int) (adWidth * DeviceInfo.getDensity(activity));
		height = (int) (adHeight * DeviceInfo.getDensity(activity));

		container = new RelativeLayout(activity);
		ViewGroup.LayoutParams containerLayout = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		container.setLayoutParams(containerLayout);

		webView = new AdWebView(activity);
		RelativeLayout.LayoutParams webLayout = new RelativeLayout.LayoutParams(
				width, height);
		webView.setLayoutParams(webLayout);

		closeButton = new ImageButton(activity);
		closeButton.setBackgroundDrawable(SdkUtil.loadAssetDrawable(activity, "jd_banner_close.png"));
		int size = (int) (CLOSE_BUTTON_SIZE * DeviceInfo.getDensity(activity));
		RelativeLayout.LayoutParams closeButtonParams = new RelativeLayout.LayoutParams(
				size, size);
		closeButtonParams.topMargin = (int) (5 * DeviceInfo.getDensity(activity));
		closeButtonParams.rightMargin = (int) (5 * DeviceInfo.getDensity(activity));
		closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		closeButton.setLayoutParams(closeButtonParams);
		// The close button stays hidden until onShow sets its visibility from closeVisible.
		closeButton.setVisibility(View.INVISIBLE);
		closeButton.setOnClickListener(new BannerCloseListener(this));

		// Adding the web view at index 0 and the button at index 1 puts the button on top, in the
		// top-right corner, 5 dp from each edge.
		container.addView(webView, 0);
		container.addView(closeButton, 1);
	}

	public void loadAd() {
		// A failed load destroyed the views, so a new load builds them again.
		if (container == null) {
			initViews();
			initListeners();
		}
		// The request's test flag is fixed to true here, while buildParams still uses the test
		// field for the Test key.
		createRequest("", buildParams(), true);
	}

	public View getView() {
		return container;
	}

	private void initListeners() {
		if (webView != null)
			webView.setLoadingListener(new BannerLoadingListener(this));
	}

	@Override
	protected void onShow() {
		if (closeVisible)
			closeButton.setVisibility(View.VISIBLE);
		else
			closeButton.setVisibility(View.INVISIBLE);
		container.setVisibility(View.VISIBLE);
		if (listener != null)
			listener.onAdShown();
	}

	@Override
	protected void onDestroy() {
		if (container != null) {
			container.removeAllViews();
			container.destroyDrawingCache();
			// While container is null, getView returns null until the next loadAd.
			container = null;
		}
	}

	@Override
	protected void onAdLoaded(BidResponseParser bidResp) {
		super.onAdLoaded(bidResp);
		AdLog.debug("tag html:" + bidResp.getAdMarkup());
		webView.loadDataWithBaseURL(null, bidResp.getAdMarkup(), "text/html", "UTF-8",
				null);
		if (listener != null)
			listener.onAdReceived();
	}

	@Override
	protected void onError(int errno, String msg) {

		super.onError(errno, msg);
		// The views are torn down before the listener hears of the failure.
		onDestroy();
		if (listener != null)
			listener.onAdFailed(errno, msg);
	}

}

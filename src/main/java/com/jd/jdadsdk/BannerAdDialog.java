/*
 * Shows an ad's HTML in a fixed-size web view inside a modal dialog, with a close button in the
 * top-right corner. The constructor registers the application with SdkUtil, picks dimensions from
 * the size string, builds the view tree and attaches a load listener to the web view. loadAd sends
 * the request with width and height added to the base parameters. On success the first bid's
 * markup is loaded into the web view and the listener is told; on failure the listener gets the
 * code and message. onShow then displays the dialog.
 */
package com.jd.jdadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.jd.util.DeviceInfo;
import com.jd.view.AdWebView;

import java.util.Map;

public class BannerAdDialog extends AdLoader {
  public static final String SIZE_320X480 = "320x480";
  public static final String SIZE_600X500 = "600x500";
  public static final String SIZE_640X960 = "640x960";

  private static final int CLOSE_BUTTON_DP =20;

  private Dialog dialog;
  private AdWebView webView;
  private RelativeLayout container;
  ImageButton closeButton;

  /**
   * When sizeSpec matches none of the three constants, width and height stay 0, so the web view
   * and the dialog content get zero size.
   */
  private String sizeSpec;
  private int width;
  private int height;

  public BannerAdDialog(Activity activity, String appKey, String sizeSpec) {
    super(activity, appKey);
    SdkUtil.init(activity.getApplication());
    this.sizeSpec = sizeSpec;
    buildLayout();
    bindListeners();
  }

  @Override
  protected Map buildParams() {
    Map params = super.buildParams();
    params.put(RequestKey.AdWidth, String.valueOf(width));
    params.put(RequestKey.AdHeight, String.valueOf(height));
    return params;
  }

  private void buildLayout() {
    if (SIZE_320X480.equals(sizeSpec)) {
      width =320;
      height =480;
    } else if (SIZE_600X500.equals(sizeSpec)) {
      width =600;
      height =500;
    } else if (SIZE_640X960.equals(sizeSpec)) {
      width =640;
      height =960;
    }
    container=new RelativeLayout(activity);
    container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    webView=new AdWebView(activity);
    // Sizes are density-independent units scaled to pixels, e.g. 320x480 at density 2.0 gives
    // 640x960 pixels; the cast truncates any fraction.
    RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(
        (int) (width * DeviceInfo.getDensity(activity)), (int) (height * DeviceInfo.getDensity(activity)));
    webView.setLayoutParams(webViewParams);
    closeButton=new ImageButton(activity);
    RelativeLayout.LayoutParams closeButtonParams = new RelativeLayout.LayoutParams(
        (int) (CLOSE_BUTTON_DP * DeviceInfo.getDensity(activity)), (int) (CLOSE_BUTTON_DP * DeviceInfo.getDensity(activity)));
    closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    // The 8-unit margins keep the close button inset from the top and right edges of the web view.
    closeButtonParams.topMargin = (int) (8 * DeviceInfo.getDensity(activity));
    closeButtonParams.rightMargin = (int) (8 * DeviceInfo.getDensity(activity));
    closeButton.setLayoutParams(closeButtonParams);
    closeButton.setBackgroundDrawable(SdkUtil.loadAssetDrawable(activity, "jd_banner_close.png"));
    closeButton.setOnClickListener(new BannerCloseListener(this));
    container.addView(webView);
    container.addView(closeButton);

    // The dialog's content area gets the same scaled size as the web view.
    dialog=new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_Dialog);
    // Touches outside the dialog do not dismiss it.
    dialog.setCanceledOnTouchOutside(false);
    // The no-title feature must be requested before any content is added to the window, so this
    // comes before addContentView.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.addContentView(container, new ViewGroup.LayoutParams((int) (width * DeviceInfo.getDensity(activity)),
        (int) (height * DeviceInfo.getDensity(activity))));
  }

  public void loadAd() {
    createRequest(com.belvarex.api.HttpUtil.getAdServerUrl(), buildParams(), true);
  }

  private void bindListeners() {
    if (webView !=null) {
      webView.setLoadingListener(new BannerLoadListener(this));
    }
  }

  @Override
  public void onShow() {
    if (dialog !=null) {
      dialog.show();
      if (listener != null) {
        listener.onAdShown();
      }
    }
  }

  @Override
  public void onDestroy() {
    // dialog is created in the constructor, so it is set by the time this runs.
    if (dialog.isShowing()) {
      dialog.cancel();
    }
  }

  @Override
  protected void onAdLoaded(BidResponseParser response) {
    super.onAdLoaded(response);
    // If parsing failed, getAdMarkup returns null; the markup is loaded with no base URL.
    webView.loadDataWithBaseURL(null, response.getAdMarkup(), "text/html", "utf-8", null);
    if (listener != null) {
      listener.onAdReceived();
    }
  }

  @Override
  protected void onError(int code, String message) {
    super.onError(code, message);
    if (listener != null) {
      listener.onAdFailed(code, message);
    }
  }
}

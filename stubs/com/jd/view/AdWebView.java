// Stand-in (the JD ad SDK can't be had): the ad's WebView; tells its loading listener when the ad
// page has loaded and when a link in it is followed.
package com.jd.view;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AdWebView extends WebView {
	public interface LoadingListener {
		void onPageLoaded();

		void onLinkClicked(String url);
	}

	private LoadingListener loadingListener;

	public AdWebView(Context context) {
		super(context);
		setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				if (loadingListener != null) loadingListener.onPageLoaded();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (loadingListener != null) loadingListener.onLinkClicked(url);
				return true;
			}
		});
	}

	public void setLoadingListener(LoadingListener listener) {
		loadingListener = listener;
	}
}

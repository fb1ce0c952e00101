// Stand-in (the JD ad SDK can't be had): the in-app browser screen. It hosts the tree's BrowserView
// and wires its toolbar to the tree's Back/Forward/Reload/Close listeners and web clients.
package com.jd.jdadsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

public class JDAdBrowser extends Activity {
	static final String EXTRA_URL = "url";

	WebView webView;
	TextView titleView;
	private BrowserView browserView;

	public static void open(Context context, String url) {
		Intent intent = new Intent(context, JDAdBrowser.class).putExtra(EXTRA_URL, url);
		if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		browserView = new BrowserView(this);
		setContentView(browserView);
		webView = browserView.getWebView();
		titleView = browserView.getTitleView();
		webView.setWebViewClient(new BrowserWebViewClient(this));
		webView.setWebChromeClient(new BrowserChromeClient(this));
		browserView.getBackActive().setOnClickListener(new BackClickListener(this));
		browserView.getForwardActive().setOnClickListener(new ForwardClickListener(this));
		browserView.getUpdateActive().setOnClickListener(new ReloadClickListener(this));
		browserView.getCloseButton().setOnClickListener(new CloseClickListener(this));
		openUrl(getIntent().getStringExtra(EXTRA_URL));
	}

	void openUrl(String url) {
		setPageLoaded(false);
		webView.loadUrl(url);
		updateNavigation();
	}

	/** The reload button is live only while no page is loading. */
	void setPageLoaded(boolean loaded) {
		browserView.getUpdateActive().setVisibility(loaded ? View.VISIBLE : View.INVISIBLE);
		browserView.getUpdateInactive().setVisibility(loaded ? View.INVISIBLE : View.VISIBLE);
	}

	void updateNavigation() {
		boolean back = webView.canGoBack(), forward = webView.canGoForward();
		browserView.getBackActive().setVisibility(back ? View.VISIBLE : View.INVISIBLE);
		browserView.getBackInactive().setVisibility(back ? View.INVISIBLE : View.VISIBLE);
		browserView.getForwardActive().setVisibility(forward ? View.VISIBLE : View.INVISIBLE);
		browserView.getForwardInactive().setVisibility(forward ? View.INVISIBLE : View.VISIBLE);
	}
}

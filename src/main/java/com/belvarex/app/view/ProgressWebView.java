/*
 * A WebView with a thin horizontal progress bar added as a child at the top. The bar is shown
 * while a page loads and hidden at 100 percent. The bar is moved with every scroll so it stays at
 * the visible top, and page titles are copied into an optional TextView.
 */
package com.belvarex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvarex.bolanggu.R;

public class ProgressWebView extends WebView {
	private ProgressBar progressBar;

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		// WebView is an AbsoluteLayout, so the bar is positioned at (0, 0) with absolute layout
		// params and is 10 px tall.
		progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, 10, 0, 0));
		progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_bar_states));
		addView(progressBar);
		setWebViewClient(new ProgressWebViewClient(this));
		setWebChromeClient(new ProgressChromeClient());
		getSettings().setSupportZoom(false);
		getSettings().setBuiltInZoomControls(true);
		setDownloadListener(new DownloadHandler(this, context));
	}

	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		LayoutParams layoutParams = (LayoutParams) progressBar.getLayoutParams();
		// Moving the bar to the scroll position keeps it pinned to the visible top-left corner
		// instead of scrolling away with the content.
		layoutParams.x = l;
		layoutParams.y = t;
		progressBar.setLayoutParams(layoutParams);
		super.onScrollChanged(l, t, oldl, oldt);
	}
	
	public class LinkWebViewClient extends WebViewClient {
		
		/**
		 * Every URL is loaded in this same view, and returning true tells the WebView the load has
		 * been handled.
		 */
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true; 
		}
	}
	
	public class ProgressChromeClient extends WebChromeClient {
		public void onProgressChanged(WebView view, int newProgress) {
			// Any value below 100 shows the bar again if it was hidden and updates its level.
			if (newProgress == 100) {
				progressBar.setVisibility(GONE);
			} else {
				if (progressBar.getVisibility() == GONE)
					progressBar.setVisibility(VISIBLE);
				progressBar.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			// Titles received before setTitleView is called are dropped.
			if (null != titleView)
			    titleView.setText(title);
		}
		
		
	}

	private TextView titleView;
	
	public void setTitleView(TextView titleView) {
	    this.titleView = titleView;
	}
}

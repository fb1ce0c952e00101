/*
 * Answers a WebView download request by starting an ACTION_VIEW intent on the file's URL, so the
 * system picks an app to fetch or open it.
 */
package com.belvarex.app.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * ProgressWebView's downloads: the file's URL is handed to the system to open.
 */
class DownloadHandler implements DownloadListener {

    final ProgressWebView webView;
    final Context context;

    DownloadHandler(ProgressWebView progressWebView, Context context) {
        webView = progressWebView;
        this.context = context;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Only the URL is used; the user agent, content disposition, MIME type and length are
        // dropped.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}

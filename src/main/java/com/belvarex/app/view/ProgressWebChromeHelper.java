package com.belvarex.app.view;

class ProgressWebChromeHelper extends ProgressWebView.LinkWebViewClient {
    
    final ProgressWebView webView;

    ProgressWebChromeHelper(ProgressWebView progressWeb) {
        // LinkWebViewClient is an inner class, so it is bound to this ProgressWebView.
        progressWeb.super();
        webView = progressWeb;
    }    
    
}

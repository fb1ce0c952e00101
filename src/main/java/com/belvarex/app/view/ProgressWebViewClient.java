/*
 * Binds ProgressWebView's inner LinkWebViewClient to one ProgressWebView instance and keeps that
 * view in webView.
 */
package com.belvarex.app.view;

class ProgressWebViewClient extends ProgressWebView.LinkWebViewClient {
    
    final ProgressWebView webView;

    ProgressWebViewClient(ProgressWebView progressWeb) {
        // LinkWebViewClient is an inner class, so it is bound to this ProgressWebView.
        progressWeb.super();
        webView = progressWeb;
    }    
    
}

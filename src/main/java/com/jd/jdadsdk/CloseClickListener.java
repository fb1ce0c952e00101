package com.jd.jdadsdk;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

  final JDAdBrowser browser;

  CloseClickListener(JDAdBrowser httpTracker) {
    this.browser = httpTracker;
  }

  @Override
  public void onClick(View view) {
    // Closing means calling finish on the browser.
    browser.finish();
  }
}

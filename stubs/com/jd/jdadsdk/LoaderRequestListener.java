// Stand-in (the JD ad SDK can't be had): hands a bid answer or an error on to its loader.
package com.jd.jdadsdk;

class LoaderRequestListener implements AdRequestListener {
	private final AdLoader loader;

	LoaderRequestListener(AdLoader loader) {
		this.loader = loader;
	}

	public void onSuccess(AdResponse response) {
		loader.onAdLoaded(new BidResponseParser(response));
	}

	public void onError(int errCode, String reason) {
		loader.onError(errCode, reason);
	}
}

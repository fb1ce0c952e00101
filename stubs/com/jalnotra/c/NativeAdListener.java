// Stand-in (the com.jalnotra SDK can't be had): the results of a native ad load.
package com.jalnotra.c;

import java.util.List;

public interface NativeAdListener {
	void onDownloadStatusChange(int status);

	void onNativeAdReceived(List ads);

	void onNativeAdReceiveFailed(String error);
}

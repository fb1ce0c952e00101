/* Stand-in for the YooMii offer-wall SDK (ad service, not rebuilt): download events. */
package aga.fdf.grd.base.lib.net.download.listener;

import aga.fdf.grd.base.lib.net.download.request.DownloadRequest;
import aga.fdf.grd.base.lib.net.download.result.DownloadResult;

public interface DownloadListener {

    void onPending(DownloadRequest request);

    void onStarted(DownloadRequest request);

    void onProgress(DownloadRequest request, long fileSize, long downloadedSize, int rate);

    void onProgressWithSpeed(DownloadRequest request, long fileSize, long downloadedSize, int rate,
            long intervalSize, long intervalTime);

    void onCompleted(DownloadRequest request);

    void onFailed(String url, DownloadRequest request);

    void onStopped(DownloadRequest request, DownloadResult result);
}

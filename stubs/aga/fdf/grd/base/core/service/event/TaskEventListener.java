/* Stand-in for the YooMii offer-wall SDK (ad service, not rebuilt): task events around a download. */
package aga.fdf.grd.base.core.service.event;

import aga.fdf.grd.base.lib.net.download.request.DownloadRequest;

public interface TaskEventListener {

    void onResumed(DownloadRequest request);

    void onFinished(String placementId, DownloadRequest request);
}

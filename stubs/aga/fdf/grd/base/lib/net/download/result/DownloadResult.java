/* Stand-in for the YooMii offer-wall SDK (ad service, not rebuilt): the outcome of a stopped download. */
package aga.fdf.grd.base.lib.net.download.result;

public class DownloadResult {

    public final long downloadedSize;

    public DownloadResult(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }
}

/* Stand-in for the YooMii offer-wall SDK (ad service, not rebuilt): one download, with tags. */
package aga.fdf.grd.base.lib.net.download.request;

import android.util.SparseArray;

public class DownloadRequest {

    private final String url;
    private final long fileSize;
    private final SparseArray<Object> tags = new SparseArray<>();

    public DownloadRequest(String url, long fileSize) {
        this.url = url;
        this.fileSize = fileSize;
    }

    public String getUrl() {
        return url;
    }

    public long getFileSize() {
        return fileSize;
    }

    public Object getTag(int key) {
        return tags.get(key);
    }

    public void setTag(int key, Object tag) {
        tags.put(key, tag);
    }
}

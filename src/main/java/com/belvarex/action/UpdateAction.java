/*
 * Downloads a file from a URL into update.apk in the app's external files directory, shows percent
 * progress on a ProgressDialog, and then opens the file with an ACTION_VIEW intent for the package
 * installer. cancelled is a static volatile flag, so cancelDownload on any instance stops
 * whichever download is running. downloadFile clears the flag on entry and checks it after each
 * read. downloadFile blocks on network I/O, so Android requires it to run off the main thread.
 */
package com.belvarex.action;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.belvarex.app.application.BelvarexApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the update APK with its progress in a dialog, and hands it to the installer.
 */
public class UpdateAction {

    static final String APK_NAME = "update.apk";
    private static volatile boolean cancelled;
    private Context context;

    public UpdateAction(Context ctx) {
        this.context = ctx;
    }

    /** Stops a running download; the partial file is removed. */
    public void cancelDownload() {
        cancelled = true;
    }

    /** size is the expected length in bytes; the dialog shows percent. */
    public File downloadFile(String url, int size, ProgressDialog dialog) throws IOException {
        cancelled = false;
        File file = new File(BelvarexApplication.getAppContext().getExternalFilesDir(null), APK_NAME);
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // A positive size wins. Otherwise the Content-Length header is used, which is -1 when
        // unknown, and in that case progress is never updated.
        int total = size > 0 ? size : conn.getContentLength();
        dialog.setMax(100);
        InputStream in = conn.getInputStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buf = new byte[8192];
            long done = 0;
            int n;
            while ((n = in.read(buf)) != -1) {
                // Checked after each read returns, so a cancel takes effect only once the next
                // chunk arrives.
                if (cancelled) {
                    throw new IOException("download cancelled");
                }
                out.write(buf, 0, n);
                done += n;
                if (total > 0) {
                    // Example: total 2000000 and done 500000 give 25. done is a long, so done *
                    // 100 does not overflow, and min caps the value at 100 when more bytes arrive
                    // than expected.
                    dialog.setProgress((int) Math.min(100, done * 100 / total));
                }
            }
        } catch (IOException e) {
            // Closed before the delete so the partial file is released. The finally block closes
            // the stream again.
            out.close();
            file.delete();
            throw e;
        } finally {
            in.close();
            out.close();
            conn.disconnect();
        }
        return file;
    }

    public void installFile(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // Required because the activity is started from the application context, not from an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BelvarexApplication.getAppContext().startActivity(intent);
    }
}

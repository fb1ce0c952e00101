// Stand-in for the com.jalnotra ad network client (the SDK can't be had): sends ad requests over
// HTTP, has a failed one sent again by the tree's RetryTask, and has the tree's CacheCleanTask
// clear the ad cache when it starts.
package com.jalnotra;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;

public class AdNetworkClient {
	static final int MAX_ATTEMPTS = 3;
	static final long RETRY_DELAY_MS = 2000;
	private static final Timer retryTimer = new Timer("jalnotra-retry", true);

	public AdNetworkClient(Context context) {
		new Thread(new CacheCleanTask(this, context.getSharedPreferences("jalnotra", Context.MODE_PRIVATE))).start();
	}

	/** Sends the request on the calling thread; returns the answer, or null when it failed. */
	public String send(String content, String url, String method) {
		return new AdRequestTask(content, url, method, 1, (byte) 0).response;
	}

	public static final class AdRequestTask {
		final String content;
		final String url;
		final String method;
		final int attempt;
		String response;

		/** Sends at once; a failure is sent again later, up to MAX_ATTEMPTS in all. */
		AdRequestTask(String content, String url, String method, int attempt, byte unused) {
			this.content = content;
			this.url = url;
			this.method = method;
			this.attempt = attempt;
			try {
				response = execute();
			} catch (IOException e) {
				if (attempt < MAX_ATTEMPTS) retryTimer.schedule(new RetryTask(this), RETRY_DELAY_MS);
			}
		}

		private String execute() throws IOException {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				connection.setRequestMethod(method);
				if (content != null) {
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", "application/json");
					OutputStream out = connection.getOutputStream();
					out.write(content.getBytes("UTF-8"));
					out.close();
				}
				if (connection.getResponseCode() != 200) {
					throw new IOException("HTTP " + connection.getResponseCode());
				}
				InputStream in = connection.getInputStream();
				ByteArrayOutputStream buffer = new ByteArrayOutputStream();
				byte[] chunk = new byte[4096];
				for (int n; (n = in.read(chunk)) > 0; ) buffer.write(chunk, 0, n);
				in.close();
				return buffer.toString("UTF-8");
			} finally {
				connection.disconnect();
			}
		}
	}
}

/*
 * Sends an AdRequest's body as an HTTP POST on a background thread and hands the result back to
 * that request on the UI thread. doInBackground calls sendRequest, which parses the URL, writes
 * the body through postData and turns the connection into an AdResponse through readResponse.
 * onPostExecute then passes that response to request.onResult. A cancelled task only logs and does
 * not reach onResult.
 */
package com.jd.jdadsdk;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HttpPostTask extends AsyncTask<Void, Void, AdResponse> {
	private AdRequest request;

	@Override
	protected void onCancelled(AdResponse result) {
		logCancelled(result);
	}

	@Override
	protected void onPostExecute(AdResponse result) {
		notifyResult(result);
	}

	public HttpPostTask(AdRequest request) {
		this.request = request;
	}

	/**
	 * Returns null when no request was given. A malformed URL returns code 2000 at once, without
	 * opening a connection.
	 */
	protected AdResponse sendRequest(Void... params) {
		AdResponse response = null;
		if (request != null) {
			String addr = request.getUrl();
			URL url = null;
			try {
				url = new URL(addr);
			} catch (MalformedURLException exception) {
				return new AdResponse("", null, 2000);
			}

			AdLog.debug("POST request from " + url);
			response = readResponse(postData(url, request.getBody(),
					request.getHeaders()));
		}
		return response;
	}

	@Override
	protected AdResponse doInBackground(Void... params) {
		return sendRequest(params);
	}

	protected HttpURLConnection postData(URL url, byte[] body, Map headers) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("POST");
			// Headers are set before the output stream is opened, because request properties
			// cannot be set once the connection is connected.
			for (Iterator it = headers.entrySet().iterator(); it.hasNext();) {
				Map.Entry header = (Map.Entry) it.next();
				connection.setRequestProperty((String) header.getKey(),
						(String) header.getValue());
			}
			connection.setUseCaches(false);
			connection.setDoInput(true);
			connection.setDoOutput(true);

			// Write the data
			DataOutputStream out = new DataOutputStream(
					connection.getOutputStream());
			out.write(body);
			out.flush();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			if (connection != null)
				connection.disconnect();
			connection = null;
		}

		return connection;
	}

	/**
	 * Results by path: a null connection or an IOException gives 404. Any status other than 200
	 * gives 2002 with an empty body. A 200 gives 1000 with the body text, and the MIME type and
	 * encoding are stored in info.
	 */
	protected AdResponse readResponse(HttpURLConnection urlConnection) {
		Map info = new HashMap();

		String responseStr = "";
		// postData returns null when the request could not be sent
		if (urlConnection == null) {
			return new AdResponse(responseStr, info, 404);
		}
		try {
			// Get the response
			int responseCode = urlConnection.getResponseCode();
			AdLog.debug("tag HttpURLConnection getResponseCode return "
					+ responseCode);
			if (responseCode == 200) {
				InputStream is = urlConnection.getInputStream();
				String mimeType = urlConnection.getContentType();
				info.put(LoadParam.MIME, mimeType);
				AdLog.debug("MIME type: " + mimeType);
				String encoding = urlConnection.getContentEncoding();
				info.put(LoadParam.ENCODING, encoding);
				AdLog.debug("encoding: " + encoding);

				BufferedReader rd = new BufferedReader(
						new InputStreamReader(is));
				StringBuffer rsp = new StringBuffer();
				String line;
				// readLine drops line breaks, so a body with lines "a" and "b" is returned as
				// "ab".
				while ((line = rd.readLine()) != null) {
					rsp.append(line);
				}
				rd.close();

				responseStr = rsp.toString();
				AdLog.debug("receive response, content:" + responseStr);

			} else {
				AdLog.info("HttpURLConnection getResponseCode not return OK");
				return new AdResponse(responseStr, info, 2002);
			}

		} catch (IOException e) {
			AdLog.info("HTTPURLConnection IOException catch");
			e.printStackTrace();
			return new AdResponse(responseStr, info, 404);
		} finally {
			// The finally block disconnects on every path once a connection is received, including
			// the early 2002 return.
			if (urlConnection != null)
				urlConnection.disconnect();
		}
		return new AdResponse(responseStr, info, 1000);
	}

	protected void notifyResult(AdResponse response) {
		request.onResult(response);
	}

	protected void logCancelled(AdResponse response) {
		AdLog.debug("This asyncTask return but cancelled.");
	}
}

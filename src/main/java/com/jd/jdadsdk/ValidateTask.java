/*
 * Background check that passes only when exactly two strings are given. onPostExecute then calls
 * onSuccess or onFailure on the UI thread; both are empty hooks for subclasses.
 */
package com.jd.jdadsdk;

import android.os.AsyncTask;

public class ValidateTask extends AsyncTask<String, Void, Boolean> {

	@Override
	protected void onPostExecute(Boolean result) {
		onValidated(result);
	}

	protected Boolean validate(String... params) {
		if (params.length != 2) {
			AdLog.debug("");
			return new Boolean(false);
		}

		return new Boolean(true);
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return validate(params);
	}

	protected void onValidated(Boolean result) {
		if (result)
			onSuccess();
		else
			onFailure();
	}

	protected void onSuccess() {

	}

	protected void onFailure() {

	}
}

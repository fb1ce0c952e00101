package com.jalnotra;

import java.util.TimerTask;

// Re-issues the request with the attempt counter increased by one.
final class RetryTask extends TimerTask {

	private AdNetworkClient.AdRequestTask task;

	RetryTask(AdNetworkClient.AdRequestTask failed) {
		task = failed;
	}

	public final void run() {
		// Copies content, url and method from the previous task. The last argument is always 0.
		new AdNetworkClient.AdRequestTask(
				task.content,
				task.url,
				task.method,
				task.attempt+1,
				(byte)0);

	}
}

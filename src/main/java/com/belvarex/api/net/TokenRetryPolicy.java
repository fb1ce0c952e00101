/*
 * Turns an auth failure into a wait for a fresh access token. Each retry grows the timeout and
 * counts up to a limit; an AuthFailureError then blocks the network thread on a shared lock, where
 * the first request starts a token refresh and the rest wait, and returning normally lets Volley
 * resend the request with the new token. Any other error ends the request at once.
 */
package com.belvarex.api.net;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.belvarex.api.LoginActionApi;
import com.belvarex.data.UserSession;

public class TokenRetryPolicy implements RetryPolicy {
    private int timeoutMs;

    private int retryCount;

    private final int maxRetries;

    private final float backoffMultiplier;

    public static final int DEFAULT_TIMEOUT_MS = 3000;

    public static final int DEFAULT_MAX_RETRIES = 10;

    public static final float DEFAULT_BACKOFF_MULT = 2f;

    static final String LOG_TAG = "TokenRetryPolicy";

    public TokenRetryPolicy() {
        this(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT);
    }

    public TokenRetryPolicy(int initialTimeoutMs, int maxNumRetries,
                            float backoffMultiplier) {
        this.timeoutMs = initialTimeoutMs;
        this.maxRetries = maxNumRetries;
        this.backoffMultiplier = backoffMultiplier;
    }

    @Override
    public int getCurrentRetryCount() {
        return retryCount;
    }

    @Override
    public int getCurrentTimeout() {
        return timeoutMs;
    }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        retryCount++;
        // The timeout grows by the multiplier times itself: with the defaults 3000 becomes 9000,
        // then 27000.
        timeoutMs += (timeoutMs * backoffMultiplier);
        // With 10 allowed, the 11th call throws.
        if (retryCount > maxRetries) {
            Log.d("TAG", "重试次数达到最大次数:" + retryCount + ",不再尝试");
            throw error;
        }
        Log.d("TAG", "第:" + retryCount + "次尝试");
        // Errors other than auth failures are still counted above before being thrown.
        if (error instanceof AuthFailureError) {
            waitForTokenRefresh();
        } else {
            throw error;
        }
    }

    /**
     * Shared by every policy: the loading flag is checked and set under it, and one refresh wakes
     * every request that waits for it.
     */
    private static final Object TOKEN_LOCK = new Object();

    public void wakeUp() {
        // Any instance wakes waiters of every policy, since the lock is static.
        synchronized (TOKEN_LOCK) {
            TOKEN_LOCK.notifyAll();
        }
    }

    private void waitForTokenRefresh() {
        synchronized (TOKEN_LOCK) {
            // Waiting releases TOKEN_LOCK, so while the first request waits below, others can take
            // it, see the flag set and wait here too.
            if (UserSession.getInstance().isRefreshing()) {
                try {
                    TOKEN_LOCK.wait(30000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                // Set under the lock, so only the first failing request queues a refresh.
                UserSession.getInstance().setRefreshing(true);
                LoginActionApi loginApi = new LoginActionApi();
                OauthRequest oauthRequest = loginApi
                        .refreshLogin(new TokenRefreshListener(this));
                HttpController.getInstance().addToRequestQueue(
                        oauthRequest);
                try {
                    // Returns when the refresh listener calls wakeUp or after 30 s, whichever
                    // comes first.
                    TOKEN_LOCK.wait(30000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Cleared even on timeout, so the next auth failure starts a new refresh.
                UserSession.getInstance().setRefreshing(false);
            }
        }
    }
}

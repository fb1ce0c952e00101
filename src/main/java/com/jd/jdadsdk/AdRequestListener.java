/*
 * Receives a request's outcome: a response, or an error code and reason.
 */
package com.jd.jdadsdk;

public interface AdRequestListener {
  void onSuccess(AdResponse response);

  void onError(int errCode, String reason);
}

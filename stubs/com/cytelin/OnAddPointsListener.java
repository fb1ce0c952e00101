/* Stand-in for the DianLe offer-wall SDK (ad service, not rebuilt): told when a download or task
 * has earned its points. */
package com.cytelin;

public interface OnAddPointsListener {

    void addPointsSucceeded(String message, String id, int points);

    void addPointsFailed(String message);
}

/* Stand-in for the DianLe offer-wall SDK (ad service, not rebuilt): receives a page of ads
 * (a List of HashMap<String, Object>). */
package com.cytelin;

import java.util.List;

public interface GetAdListListener {

    void getAdListSucceeded(List ads);

    void getAdListFailed(String message);
}

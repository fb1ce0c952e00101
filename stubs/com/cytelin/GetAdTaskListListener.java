/* Stand-in for the DianLe offer-wall SDK (ad service, not rebuilt): receives the deep tasks
 * (a List of HashMap<String, Object>). */
package com.cytelin;

import java.util.List;

public interface GetAdTaskListListener {

    void getAdListSucceeded(List tasks);

    void getAdListFailed(String message);
}

/* Stand-in for the YooMii offer-wall SDK (ad service, not rebuilt): receives a page of offers. */
package aga.fdf.grd.os.notify;

import android.content.Context;

public interface TaskListener {

    void onResult(Context context, TaskInfoList result);

    void onFailed(int errorCode);

    void onCancel();
}

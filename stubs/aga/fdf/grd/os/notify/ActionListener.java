/* Stand-in for the YooMii offer-wall SDK (ad service, not rebuilt): receives an offer's detail. */
package aga.fdf.grd.os.notify;

import android.content.Context;

public interface ActionListener {

    void onResult(Context context, TaskDetail result);

    void onFailed(int errorCode);

    void onCancel();
}

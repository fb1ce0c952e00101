/*
 * Reports the result of a DianLe deep task download started by onActionClick. Success shows a
 * fixed toast and ignores msg, id and points, while failure is only logged.
 */
package com.belvarex.app.fragment;

import android.util.Log;
import android.widget.Toast;

import com.cytelin.OnAddPointsListener;

class DianLePointsListener implements OnAddPointsListener {

    final DianLeFragment fragment;

    DianLePointsListener(DianLeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void addPointsSucceeded(String msg, String id, int points) {
        Toast.makeText(fragment.activity, "开启深度任务", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void addPointsFailed(String errorMsg) {
        Log.i("DianLeFragment", "addPointsFailed: " + errorMsg);
    }
}

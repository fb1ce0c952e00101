/*
 * Fills the ShakeFragment's hot task list from a fetched TaskVo list and scrolls the home scroll
 * view back to the top. An empty list leaves the screen unchanged, and failures are only logged.
 */
package com.belvarex.app.fragment.home;

import android.util.Log;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.vo.TaskVo;

import java.util.List;

class TaskListCallback extends ApiCallback {
    final ShakeFragment fragment;

    TaskListCallback(ShakeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object vo) {
        showTasks((List<TaskVo>)vo);
    }

    public void showTasks(List<TaskVo> list) {
 
        if (list.size() > 0) {
            
            // Items are set before the adapter is attached, so the list draws the new tasks.
            fragment.hotTaskAdapter.setItems(list);
            fragment.hotTaskList.setAdapter(fragment.hotTaskAdapter);
            
            // The scroll runs only after the list is filled, so the page starts at its top.
            fragment.homeScrollView.smoothScrollTo(0, 0);
        }
      
    }

    @Override
    public void onFailure(int code, String message) {
       Log.e("ShakeFragment", "onFailure: "+message);
    }
}

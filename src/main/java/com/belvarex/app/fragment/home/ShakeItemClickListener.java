/*
 * Opens a tapped hot task. The listener looks up the TaskVo at the clicked position in the
 * fragment's hotTaskAdapter and passes it to openTask.
 */
package com.belvarex.app.fragment.home;

import android.view.View;
import android.widget.AdapterView;

import com.belvarex.app.vo.TaskVo;

class ShakeItemClickListener implements AdapterView.OnItemClickListener {
    final ShakeFragment fragment;

    ShakeItemClickListener(ShakeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Clicks with a negative id are ignored; the lookup itself uses position, not id.
        if (id >= 0) {
            TaskVo task = (TaskVo)fragment.hotTaskAdapter.getItem(position);
            
            fragment.openTask(task);
        }
    }
}

/*
 * Shows numbered task lines from TasksList entries, each with the task name and its step_rmb
 * formatted with the commission ratio.
 */
package com.belvarex.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvarex.api.vo.TasksList;
import com.belvarex.app.util.AppHelper;
import com.belvarex.app.util.StringUtil;
import com.belvarex.bolanggu.R;

public class TaskListAdapter extends BaseListAdapter<TasksList> {

	private String commissionRatio;
	{
		// Captured once per adapter in the instance initializer. A later change to the system
		// parameter shows only in a new adapter.
		commissionRatio = AppHelper.getSystemParam();
	}

	public TaskListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

        TaskListHolder holder;
        if (convertView == null) {
            holder = new TaskListHolder();
            convertView = inflater.inflate(R.layout.item_detailpager, null);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_deep_item);
            convertView.setTag(holder);
        } else {
            holder = (TaskListHolder)convertView.getTag();
        }
        TasksList task = items.get(position);
        String fmtMoney = StringUtil.formatPrice(task.step_rmb, commissionRatio);
        // Numbering comes from the position. Row 0 reads 1., then the name, two spaces, a plus and
        // the amount followed by 元.
        String taskString = (position+1)+"."+task.name+"  +"+fmtMoney+"元";
        holder.textView.setText(taskString);
        return convertView;
	}

	static class TaskListHolder {
        TextView textView;
	}
}

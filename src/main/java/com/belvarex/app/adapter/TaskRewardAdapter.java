/*
 * Shows numbered reward lines from TasksDianCai entries. Each amount is formatted with a
 * commission ratio captured at construction, and each number comes from the task's own index
 * field.
 */
package com.belvarex.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvarex.service.TaskApi;
import com.belvarex.action.TaskActionImpl;
import com.belvarex.api.vo.TasksDianCai;
import com.belvarex.app.util.AppHelper;
import com.belvarex.app.util.StringUtil;
import com.belvarex.bolanggu.R;

public class TaskRewardAdapter extends BaseListAdapter<TasksDianCai> {

	private String commissionRatio;
	{
		// The commission ratio is read once, when the adapter is created.
		commissionRatio = AppHelper.getSystemParam();
	}

	public TaskRewardAdapter(Context context) {
		super(context);
		// dataSource is declared below without an initializer, so this assignment is the value it
		// keeps.
		dataSource = new TaskActionImpl(context);

	}

	TaskApi dataSource;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

        TaskRewardHolder holder;
        if (convertView == null) {
            holder = new TaskRewardHolder();
            convertView = inflater.inflate(R.layout.item_detailpager, null);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_deep_item);
            convertView.setTag(holder);
        } else {
            holder = (TaskRewardHolder)convertView.getTag();
        }
        TasksDianCai task = items.get(position);
        String fmtMoney = StringUtil.formatPrice(task.coin+"", commissionRatio);
        // Unlike the other line adapters, the number is task.index, not the position. Rows show
        // whatever numbers the data carries, even if they repeat or skip.
        String taskString = task.index+"."+task.title+"  +"+fmtMoney+"元";
        holder.textView.setText(taskString);
        return convertView;
	}

	static class TaskRewardHolder {
        TextView textView;
	}

}

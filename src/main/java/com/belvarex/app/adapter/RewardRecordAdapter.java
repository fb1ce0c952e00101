package com.belvarex.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvarex.service.TaskApi;
import com.belvarex.action.TaskActionImpl;
import com.belvarex.app.util.AppHelper;
import com.belvarex.app.util.StringUtil;
import com.belvarex.bolanggu.R;

import aga.fdf.grd.os.notify.TaskItem;
import aga.fdf.grd.os.notify.TaskItemList;

/**
 * Numbered reward lines for TaskItem entries, filled from a TaskItemList through setRecords.
 */
public class RewardRecordAdapter extends BaseListAdapter<TaskItem> {

	private String commissionRatio;
	{
		commissionRatio = AppHelper.getSystemParam();
	}

	public RewardRecordAdapter(Context context) {
		super(context);
		dataSource = new TaskActionImpl(context);

	}

	TaskApi dataSource;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

        RewardRecordHolder holder;
        if (convertView == null) {
            holder = new RewardRecordHolder();
            convertView = inflater.inflate(R.layout.item_detailpager, null);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_deep_item);
            convertView.setTag(holder);
        } else {
            holder = (RewardRecordHolder)convertView.getTag();
        }
        TaskItem record = items.get(position);
        // Line format: position plus 1, then getName(), then the formatted getType() with a 元 suffix.
        String fmtMoney = StringUtil.formatPrice(record.getType()+"", commissionRatio);
        String taskString = (position+1)+"."+record.getName()+"  +"+fmtMoney+"元";
        holder.textView.setText(taskString);
        return convertView;
	}

	static class RewardRecordHolder {
        TextView textView;
	}

    /**
     * Always clears first. Unlike NormalTaskAdapter.setTasks, null does not throw. Entries 0 to
     * size()-1 are copied when records is non-null, and notifyDataSetChanged is always called.
     */
    public void setRecords(TaskItemList records) {
        items.clear();
        if (records != null) {
            TaskItem record;
            for (int index = 0; index < records.size(); index++) {
                record = records.getItem(index);
                items.add(record);
            }
        }
        notifyDataSetChanged();
    }

}

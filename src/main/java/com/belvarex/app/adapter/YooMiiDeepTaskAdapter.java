/*
 * Adapter for deep tasks, each a TaskInfo holding a list of sub-tasks. getView shows the task's
 * name, completion notes and icon. It takes the status label, price and start and end times from
 * the first sub-task that has not started or is running. setItems copies a TaskInfoList in order
 * and refreshes once, while addItem appends a single non-null task and refreshes at once.
 */
package com.belvarex.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.belvarex.api.net.HttpController;
import com.belvarex.app.util.AppHelper;
import com.belvarex.app.util.DateUtil;
import com.belvarex.app.util.StringUtil;
import com.belvarex.bolanggu.R;

import aga.fdf.grd.os.notify.TaskInfo;
import aga.fdf.grd.os.notify.TaskInfoList;
import aga.fdf.grd.os.notify.TaskItem;
import aga.fdf.grd.os.notify.TaskItemList;

import java.util.List;

/**
 *    任务
 */
public class YooMiiDeepTaskAdapter extends BaseListAdapter<TaskInfo> {

	/**
	 *    任务
	 */
	static class DeepTaskViewHolder {
		// 应用图片
		NetworkImageView icon;
		// 任务type
		TextView type;
		// 任务名称
		TextView name;
		// 开始与结束时间
		TextView overtime;
		// 完成条件
		TextView condition;

		TextView money;
	}

	public YooMiiDeepTaskAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		DeepTaskViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new DeepTaskViewHolder();
			// View.inflate with a null root leaves the row to be attached by the list.
			convertView = View.inflate(context, R.layout.item_deeptask, null);

			viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.type = (TextView) convertView.findViewById(R.id.tv_type);
			viewHolder.overtime = (TextView) convertView.findViewById(R.id.tv_overtime);
			viewHolder.money = (TextView) convertView.findViewById(R.id.tv_money);
			viewHolder.condition = (TextView) convertView.findViewById(R.id.tv_if);
			viewHolder.icon = (NetworkImageView) convertView.findViewById(R.id.iv_app);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (DeepTaskViewHolder) convertView.getTag();
		}

		TaskInfo taskInfo = items.get(position);
		if (taskInfo != null) {
			TaskItemList taskItems = taskInfo.getItems();
			// A task with no sub-task of kind 0 or 1 shows no type, price or time.
			viewHolder.type.setText("");
			viewHolder.money.setText("");
			viewHolder.overtime.setText("");
			// 显示第一个未开始或进行中的子任务
			for (int i = 0; i < taskItems.size(); i++) {
				TaskItem taskItem = taskItems.getItem(i);
				int kind = taskItem.getKind();
				// Only kind 0 (未开始) or 1 (进行中) is shown, and the loop stops at the first match, so
				// later sub-tasks are not shown.
				if (kind == 1 || kind == 0) {
					viewHolder.type.setText(getStatusText(kind));
					// The price is formatted from getType() together with the system parameter.
					String price = StringUtil.formatPrice("" + taskItem.getType(), AppHelper.getSystemParam());
					viewHolder.money.setText(price);
					// getLength() and getOffset() are taken as seconds; 1000L makes the product a
					// long, so 2,000,000,000 s becomes 2,000,000,000,000 ms without int overflow.
					String endTime = DateUtil.formatDateTime(taskItem.getLength() * 1000L);
					String startTime = DateUtil.formatDateTime(taskItem.getOffset() * 1000L);
					// The start time, from getOffset, comes first and the end time, from
					// getLength, comes second, on two lines.
					viewHolder.overtime.setText("开始时间：" + startTime + "\n" + "结束时间：" + endTime);
					break;
				}
			}
			// Concatenating with "" turns a null name into the text "null" instead of throwing.
			viewHolder.name.setText(taskInfo.getName() + "");
			// A null note shows as "完成条件：null".
			viewHolder.condition.setText("完成条件：" + taskInfo.getNotes());
			String iconUrl = taskInfo.getIcon();
			if (!iconUrl.equals("")) {
				HttpController.getInstance().loadNetworkImage(viewHolder.icon, iconUrl);
			} else {
				// An empty URL clears the image view, so a recycled row does not keep the previous
				// task's icon.
				viewHolder.icon.setImageUrl(null, null);
			}
		} else {
			convertView = null;
		}

		return convertView;
	}

	/**
	 * Maps a kind code to its label; codes other than 0 to 3 give an empty string.
	 */
	private String getStatusText(int status) {
		String statusText = "";
		switch (status) {
		case 0:
			statusText = "未开始";
			break;
		case 1:
			statusText = "进行中";
			break;
		case 2:
			statusText = "已完成";
			break;
		case 3:
			statusText = "已过期";
			break;
		default:
			break;
		}

		return statusText;
	}
	
	/**
	 * Replaces the whole list with the entries of taskInfos in order; taskInfos must not be null.
	 */
	public void setItems(TaskInfoList taskInfos) {
		// The list is cleared before the loop, so a null argument leaves it empty when size()
		// throws.
		items.clear();
		
		for (int i = 0; i < taskInfos.size(); i++) {
			TaskInfo taskInfo = taskInfos.getItem(i);
			items.add(taskInfo);
		}
		
		notifyDataSetChanged();
	}
	
	@Override
	public void addItem(TaskInfo data) {
		// Null entries are rejected before anything is added.
		if (data == null) {
			throw new NullPointerException();
		}

		items.add(data);
		// Each call refreshes the list, so adding n tasks one by one refreshes it n times, while
		// setItems refreshes only once.
		notifyDataSetChanged();
	}
	
	/**
	 * Returns the adapter's own list, not a copy.
	 */
	public List<TaskInfo> getItems() {
		return items;
	}

}

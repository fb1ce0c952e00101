/*
 * Binds task rows from the inherited items list into the item_task layout: a name, a reward, a
 * type label, a remaining count and an icon. The icon loads through Volley's NetworkImageView
 * using the shared ImageLoader that HttpController supplies at construction.
 */
package com.belvarex.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.belvarex.api.net.HttpController;
import com.belvarex.app.vo.TaskVo;
import com.belvarex.bolanggu.R;

/**
 * 任务列表 Adapter
 */
public class TaskAdapter extends BaseListAdapter<TaskVo> {

	private ImageLoader imageLoader;

	static class TaskViewHolder {

		NetworkImageView icon;
		TextView type;
		TextView name;
		TextView money;
		TextView availableNum;
	}

	public TaskAdapter(Context context) {
		super(context);

		// Fetched once here and reused by every row's image request.
		imageLoader = HttpController.getInstance().getImageLoader();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		TaskViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new TaskViewHolder();
			convertView = inflater.inflate(R.layout.item_task, null);

			viewHolder.icon = (NetworkImageView) convertView
					.findViewById(R.id.iv_task);
			viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.money = (TextView) convertView
					.findViewById(R.id.tv_money);
			viewHolder.type = (TextView) convertView.findViewById(R.id.tv_type);
			viewHolder.availableNum = (TextView) convertView
					.findViewById(R.id.tv_avaliable_num);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TaskViewHolder) convertView.getTag();
		}

		TaskVo vo = items.get(position);

		viewHolder.name.setText(vo.getTaskName());
		// The price is shown with its plain toString() and no scaling, so it must not be null.
		viewHolder.money.setText(vo.getTaskPrice().toString());

		// 复用的条目可能之前被隐藏
		viewHolder.type.setVisibility(View.VISIBLE);
		// The type string is parsed with Integer.valueOf, so it must hold a number; "3" selects
		// the view-task label, and any other number outside 1 to 4 hides the label.
		switch (Integer.valueOf(vo.getTaskType())) {
		case 1:
			viewHolder.type.setText("系统任务");
			break;
		case 2:
			viewHolder.type.setText("分享任务");
			break;
		case 3:
			viewHolder.type.setText("查看任务");
			break;
		case 4:
			viewHolder.type.setText("注册任务");
			break;
		default:
			viewHolder.type.setVisibility(View.GONE);
			break;
		}

		// For example, a task number of 7 gives 剩7个.
		viewHolder.availableNum.setText("剩" + vo.getTaskNumber() + "个");

		String iconUrl = vo.getTaskIcon();

		if (!iconUrl.equals("")) {
			viewHolder.icon.setDefaultImageResId(R.drawable.icon_task_loading);
			viewHolder.icon.setErrorImageResId(R.drawable.icon_task_error);
			viewHolder.icon.setImageUrl(iconUrl, imageLoader);
		} else {
			// A null URL makes NetworkImageView drop the recycled row's earlier image request.
			viewHolder.icon.setImageUrl(null, null);
		}

		return convertView;
	}
}

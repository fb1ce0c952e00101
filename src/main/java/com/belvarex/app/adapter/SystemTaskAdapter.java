/*
 * Binds system task rows: a task name, an optional examine time, a type label, a reward amount cut
 * to two decimals and an app icon fetched over the network. Rows come from the inherited items
 * list, and getTasks hands that same list back to callers.
 */
package com.belvarex.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.belvarex.api.net.HttpController;
import com.belvarex.app.vo.TaskVo;
import com.belvarex.bolanggu.R;

import java.math.BigDecimal;
import java.util.List;

/**
 * 系统任务列表 adapter
 */

public class SystemTaskAdapter extends BaseListAdapter<TaskVo> {

	static class SystemTaskViewHolder {
		// 应用图片
		NetworkImageView icon;
		// 任务类型
		TextView type;
		// 任务名称
		TextView name;
		// 奖励金额
		TextView money;
		// 任务时间
		TextView time;
	}

	public SystemTaskAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SystemTaskViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new SystemTaskViewHolder();
			convertView = View.inflate(context, R.layout.item_system_task_lobby,
					null);

			viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.type = (TextView) convertView.findViewById(R.id.tv_type);
			viewHolder.money = (TextView) convertView.findViewById(R.id.tv_money);
			viewHolder.time = (TextView) convertView.findViewById(R.id.tv_time);
			viewHolder.icon = (NetworkImageView) convertView
					.findViewById(R.id.niv_app);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SystemTaskViewHolder) convertView.getTag();
		}

		TaskVo vo = items.get(position);

		viewHolder.name.setText(vo.getTaskName());

		// A null or empty examine time writes an empty string, so a recycled row does not keep an
		// older time.
		if (!TextUtils.isEmpty(vo.getExamineTime())) {
			viewHolder.time.setText(vo.getExamineTime());
		} else {
			viewHolder.time.setText("");
		}
		
		// 复用的条目可能之前被隐藏
		viewHolder.type.setVisibility(View.VISIBLE);
		String typeString = vo.getTaskType();
		// A switch on a String needs a non-null getTaskType(); any code other than "1" or "2"
		// hides the label.
		switch (typeString) {
		case "1":
			viewHolder.type.setText("下载送现金奖励");
			break;
		case "2":
			viewHolder.type.setText("注册送现金奖励");
			break;
		default:
			viewHolder.type.setVisibility(View.GONE);
			break;
		}

		// ROUND_DOWN truncates instead of rounding: 12.345 shows as 12.34, and 3 shows as 3.00.
		BigDecimal price = vo.getTaskPrice().setScale(2,
				BigDecimal.ROUND_DOWN);
		viewHolder.money.setText(String.format("%s", price));

		String iconUrl = vo.getTaskIcon();

		// getTaskIcon() must not be null; an empty URL skips the network load.
		if (!iconUrl.equals(""))
			HttpController.getInstance().loadNetworkImage(viewHolder.icon,
					iconUrl);

		return convertView;
	}

	public List<TaskVo> getTasks() {
		// Returns the live list, not a copy.
		return items;
	}
}

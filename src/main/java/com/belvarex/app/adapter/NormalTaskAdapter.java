/*
 * Binds TaskInfo entries to rows with a name, notes, a status label, a formatted point amount and
 * a network icon. setTasks replaces the rows from a TaskInfoList and addItem appends one; both
 * refresh the view. getTasks hands out the list the adapter reads.
 */
package com.belvarex.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.belvarex.api.net.HttpController;
import com.belvarex.app.util.AppHelper;
import com.belvarex.app.util.StringUtil;
import com.belvarex.bolanggu.R;

import aga.fdf.grd.os.notify.TaskInfo;
import aga.fdf.grd.os.notify.TaskInfoList;

import java.util.List;

/**
 * Rows for TaskInfo entries; shares item_nomaltask with WallAdAdapter, so the holder fields match.
 */
public class NormalTaskAdapter extends BaseListAdapter<TaskInfo> {

	public NormalTaskAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		NormalTaskHolder holder;
		if (convertView == null) {
			holder = new NormalTaskHolder();
			convertView = inflater.inflate(R.layout.item_nomaltask, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.typeView = (TextView) convertView.findViewById(R.id.tv_type);
			holder.descView = (TextView) convertView.findViewById(R.id.tv_des);
			holder.moneyView = (TextView) convertView.findViewById(R.id.tv_money);
			holder.iconView = (NetworkImageView) convertView.findViewById(R.id.iv_app);
			holder.deepView = (TextView) convertView.findViewById(R.id.tv_deep);

			convertView.setTag(holder);
		} else {
			holder = (NormalTaskHolder) convertView.getTag();
		}

		TaskInfo info = items.get(position);

		holder.nameView.setText(info.getName());
		holder.descView.setText(info.getNotes());
		String typeText = getStatusText(info.getStatus());
		holder.typeView.setText(typeText);

		String systemParam = AppHelper.getSystemParam();
		// getPoints() is appended to "" to get a string, then formatted with the commission ratio read
		// on every bind.
		String fmtMoney = StringUtil.formatPrice("" + info.getPoints(), systemParam);
		holder.moneyView.setText(fmtMoney);

		// getIcon() must not be null. An empty URL skips the request and leaves the image view as
		// it was, unlike JsonTaskAdapter, which clears it.
		String iconUrl = info.getIcon();
		if (!iconUrl.equals("")) {
			HttpController.getInstance().loadNetworkImage(holder.iconView, iconUrl);
		}
		return convertView;
	}

	static class NormalTaskHolder {
		TextView nameView;
		TextView typeView;
		TextView descView;
		TextView moneyView;
		TextView deepView;
		NetworkImageView iconView;
	}

	/**
	 * Statuses 1, 2 and 4 have labels. Any other value, 3 included, returns "", so the row shows
	 * an empty label and never null.
	 */
	private String getStatusText(int status) {
		String text = "";
		switch (status) {
		case 1:
			text = "未完成";
			break;
		case 2:
			text = "已完成";
			break;
		case 4:
			text = "有深度任务";
			break;
		}
		return text;
	}

	/**
	 * A null argument throws before anything is cleared, so the old rows stay. Otherwise entries 0
	 * to size()-1 replace the current rows.
	 */
	public void setTasks(TaskInfoList tasklist) {
		if (tasklist == null) {
			throw new NullPointerException();
		}
		items.clear();
		TaskInfo taskInfo;
		for (int i = 0; i < tasklist.size(); i++) {
			taskInfo = tasklist.getItem(i);
			items.add(taskInfo);
		}
		notifyDataSetChanged();
	}

	@Override
	public void addItem(TaskInfo taskInfo) {
		// Rejects null, which the base addItem would store.
		if (taskInfo == null) {
			throw new NullPointerException();
		}

		items.add(taskInfo);
		notifyDataSetChanged();
	}

	/**
	 * The list itself, not a copy, so the caller's edits change the rows.
	 */
	public List<TaskInfo> getTasks() {
		return items;
	}
}

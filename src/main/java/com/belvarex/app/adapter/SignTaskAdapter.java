/*
 * Binds WallAdSignCell entries to the item_deeptask layout that JsonTaskAdapter also uses. Each
 * row shows the name, a fixed type label, the current task intro as the condition and the
 * formatted money, with the overtime line hidden. getSignCells exposes the list the adapter reads.
 */
package com.belvarex.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.bb.dd.WallAdSignCell;
import com.belvarex.api.net.HttpController;
import com.belvarex.app.util.AppHelper;
import com.belvarex.app.util.StringUtil;
import com.belvarex.bolanggu.R;

import java.util.List;

public class SignTaskAdapter extends BaseListAdapter<WallAdSignCell> {

	public SignTaskAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SignTaskHolder holder;
		if (convertView == null) {
			holder = new SignTaskHolder();
			convertView = View.inflate(context, R.layout.item_deeptask, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.typeView = (TextView) convertView.findViewById(R.id.tv_type);
			holder.overtimeView = (TextView) convertView.findViewById(R.id.tv_overtime);
			holder.moneyView = (TextView) convertView.findViewById(R.id.tv_money);
			holder.ifView = (TextView) convertView.findViewById(R.id.tv_if);
			holder.iconView = (NetworkImageView) convertView.findViewById(R.id.iv_app);

			convertView.setTag(holder);
		} else {
			holder = (SignTaskHolder) convertView.getTag();
		}
		WallAdSignCell cell = items.get(position);
		holder.nameView.setText(cell.adName);
		holder.typeView.setText("签到任务");
		holder.ifView.setText("完成条件：" + cell.currentTaskIntroduce);
		// Hidden on every bind, and nothing in this adapter makes it visible again, so it stays
		// hidden on all rows.
		holder.overtimeView.setVisibility(View.GONE);
		// Read on every bind, unlike the adapters that capture it once.
		String systemParam = AppHelper.getSystemParam();
		String fmtMoney = StringUtil.formatPrice(cell.icurrencyMoney + "", systemParam);
		holder.moneyView.setText(fmtMoney);

		String iconUrl = cell.adIconUrl;
		// adIconUrl must not be null. An empty URL skips the request and leaves the view's
		// previous image in place.
		if (!iconUrl.equals("")) {
			HttpController.getInstance().loadNetworkImage(holder.iconView, iconUrl);
		}

		return convertView;
	}

	static class SignTaskHolder {
		TextView nameView;
		TextView typeView;
		TextView overtimeView;
		TextView ifView;
		TextView moneyView;
		NetworkImageView iconView;
	}

	/**
	 * Returns the list itself, not a copy.
	 */
	public List<WallAdSignCell> getSignCells() {
		return items;
	}

}

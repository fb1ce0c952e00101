/*
 * Binds WallAdCell entries to the item_nomaltask layout shared with NormalTaskAdapter. Each row
 * shows the name, earnStep as the type label, the subtitle, the total currency formatted with the
 * system parameter and a network icon. getAdCells returns the list the adapter reads.
 */
package com.belvarex.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.bb.dd.WallAdCell;
import com.belvarex.api.net.HttpController;
import com.belvarex.app.util.AppHelper;
import com.belvarex.app.util.StringUtil;
import com.belvarex.bolanggu.R;

import java.util.List;

public class WallAdAdapter extends BaseListAdapter<WallAdCell> {

	public WallAdAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		WallAdHolder holder;
		if (convertView == null) {
			holder = new WallAdHolder();
			convertView = inflater.inflate(R.layout.item_nomaltask, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.typeView = (TextView) convertView.findViewById(R.id.tv_type);
			holder.descView = (TextView) convertView.findViewById(R.id.tv_des);
			holder.moneyView = (TextView) convertView.findViewById(R.id.tv_money);
			holder.iconView = (NetworkImageView) convertView.findViewById(R.id.iv_app);
			holder.deepView = (TextView) convertView.findViewById(R.id.tv_deep);
			convertView.setTag(holder);
		} else {
			holder = (WallAdHolder) convertView.getTag();
		}
		WallAdCell cell = items.get(position);
		holder.nameView.setText(cell.name);
		// The type label shows the cell's earnStep text directly, with no status mapping as in
		// NormalTaskAdapter.
		holder.typeView.setText(cell.earnStep);
		holder.descView.setText(cell.subTitle);

		String systemParam = AppHelper.getSystemParam();
		// The commission ratio is read again on every bind.
		String fmtMoney = StringUtil.formatPrice(cell.totalCurrcy + "", systemParam);
		holder.moneyView.setText(fmtMoney);
		// iconUrl must not be null. An empty URL skips loading and leaves the view's current
		// image.
		String iconUrl = cell.iconUrl;
		if (!iconUrl.equals("")) {
			HttpController.getInstance().loadNetworkImage(holder.iconView, iconUrl);
		}

		return convertView;
	}

	static class WallAdHolder {
		TextView nameView;
		TextView typeView;
		TextView descView;
		TextView moneyView;
		TextView deepView;
		NetworkImageView iconView;
	}
	
	/**
	 * The adapter's own list, not a copy, so edits show after notifyDataSetChanged.
	 */
	public List<WallAdCell> getAdCells(){
		return items;
	}
	
}

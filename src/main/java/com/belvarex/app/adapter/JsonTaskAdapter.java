/*
 * Shows task rows kept as raw JSON objects. setArray copies a JSONArray into the items list.
 * getView reads each row's fields by key with optString, formats the coin amount with the system
 * parameter and loads the icon over the network. getItems returns the same list the adapter draws
 * from.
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

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonTaskAdapter extends BaseListAdapter<JSONObject> {


	public JsonTaskAdapter(Context context) {
		super(context);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

        JsonTaskHolder holder;
        if (convertView == null) {
            holder = new JsonTaskHolder();
            convertView = View.inflate(context, R.layout.item_deeptask, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.typeView = (TextView) convertView.findViewById(R.id.tv_type);
            holder.overtimeView = (TextView) convertView.findViewById(R.id.tv_overtime);
            holder.moneyView = (TextView) convertView.findViewById(R.id.tv_money);
            holder.ifView = (TextView) convertView.findViewById(R.id.tv_if);
            holder.iconView = (NetworkImageView) convertView.findViewById(R.id.iv_app);
            convertView.setTag(holder);
        } else {
            holder = (JsonTaskHolder) convertView.getTag();
        }
        JSONObject object = items.get(position);
        holder.nameView.setText(object.optString("adName"));
        // The type label is the same fixed text for every row, whatever the object holds.
        holder.typeView.setText("签到任务");
        holder.ifView.setText("完成条件：" + object.optString("adTitle"));

        // The parameter is read again on every bind, so a changed value shows on the next redraw.
        String systemParam = AppHelper.getSystemParam();
        // A missing coin passes "" to formatPrice.
        String fmtMoney = StringUtil.formatPrice(object.optString("coin"), systemParam);
        holder.moneyView.setText(fmtMoney);

        holder.overtimeView.setText("完成时间：" + object.optString("signTime"));

        String iconUrl = object.optString("adIcon");
        // A missing adIcon key yields "", which skips the image request and clears the image.
        if (!iconUrl.equals("")) {
            HttpController.getInstance().loadNetworkImage(holder.iconView, iconUrl);
        } else {
            // Clearing the image keeps a recycled row from showing the icon of the row it held
            // before.
            holder.iconView.setImageUrl(null, null);
        }

        return convertView;
	}

	static class JsonTaskHolder {
		TextView nameView;
		TextView typeView;
		TextView overtimeView;
		TextView ifView;
		TextView moneyView;
		NetworkImageView iconView;
	}

    public void setArray(JSONArray array) {
        // A null array throws before anything is cleared, so the old rows stay.
        if (array == null) {
            throw new NullPointerException();
        }
        items.clear();

        for (int i=0;i< array.length();i++){
            // optJSONObject gives null for an entry that is not an object, and that null is stored
            // as a row. getView needs every row to be an object.
            JSONObject object =  array.optJSONObject(i);
            items.add(object);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy. Changes made through it alter the rows and show
     * after notifyDataSetChanged.
     */
    public List<JSONObject> getItems() {
        return items;
    }
}

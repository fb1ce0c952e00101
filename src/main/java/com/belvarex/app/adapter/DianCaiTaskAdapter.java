/*
 * Adapter for ordinary ad tasks held as JSON objects. setItems copies a JSONArray into items and
 * refreshes the list once. getView binds the name, action type, title, price and icon of each
 * object, reading every field with optString so that absent keys show as blank. The price is the
 * totalCoin field scaled by the saved commission ratio through StringUtil.formatPrice, so it
 * depends on what AppHelper.saveSystemParam stored.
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

/**
 * 普通广告适配器
 *
 */
public class DianCaiTaskAdapter extends BaseListAdapter<JSONObject> {

    public DianCaiTaskAdapter(Context context) {
        super(context);
    }

    /**
     * The views of one row, found once at inflation and kept in the row's tag.
     */
    static class ViewHolder {
        NetworkImageView iconView;
        TextView nameView;
        TextView typeView;
        TextView descView;
        TextView moneyView;
        TextView deepView;
    }

    /**
     * Binds one row of the item_nomaltask layout from a JSON task. optString returns "" for an
     * absent key, so a missing field shows as blank text instead of throwing.
     */
    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        ViewHolder holder = null;
        // The ViewHolder is kept in the view's tag, so a recycled row skips the findViewById
        // lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the list attaches the row itself.
            convertView = inflater.inflate(R.layout.item_nomaltask,
                    null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.typeView = (TextView) convertView
                    .findViewById(R.id.tv_type);
            holder.descView = (TextView) convertView.findViewById(R.id.tv_des);
            holder.moneyView = (TextView) convertView.findViewById(R.id.tv_money);
            holder.iconView = (NetworkImageView) convertView.findViewById(R.id.iv_app);
            holder.deepView = (TextView) convertView.findViewById(R.id.tv_deep);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        JSONObject item = items.get(position);

        holder.nameView.setText(item.optString("adName"));
        holder.typeView.setText(item.optString("actionType"));
        holder.descView.setText(item.optString("adTitle"));

        // Example: totalCoin "100" with a saved ratio "0.1" shows "10.00". An absent totalCoin
        // gives "", which is no number, so it shows "0.00". With no saved ratio, "100" shows
        // "100.00".
        String msgMoney = StringUtil.formatPrice(item.optString("totalCoin"), AppHelper.getSystemParam());
        holder.moneyView.setText(msgMoney);

        String iconurl = item.optString("adIcon");
        // An empty icon URL skips the network load entirely.
        if (!iconurl.equals("")) {
            HttpController.getInstance().loadImage(holder.iconView, iconurl);
        }

        return convertView;
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it appear only after
     * notifyDataSetChanged.
     */
    public List<JSONObject> getItems() {
        return items;
    }

    /**
     * Replaces every item with the array's entries, in order. A null array throws. optJSONObject
     * returns null for entries that are not objects, and those nulls are stored as they are.
     */
    public void setItems(JSONArray itemJsonArray) {
        if (itemJsonArray == null)
            throw new NullPointerException();
        // Cleared first, so old and new entries are never mixed.
        items.clear();
        for (int i = 0; i < itemJsonArray.length(); i++) {
            JSONObject item = itemJsonArray.optJSONObject(i);

            items.add(item);
        }


        // The list is refreshed once, after the whole array has been copied.
        notifyDataSetChanged();
    }


}

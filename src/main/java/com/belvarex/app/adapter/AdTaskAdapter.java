/*
 * Binds ad rows to a row layout showing name, type label, description, formatted reward, a badge
 * and an icon. Each row's data is a string-keyed map in the inherited items list, and getView
 * reads fixed keys from it. Type codes become labels through getAdTypeLabel, and the reward is
 * formatted by StringUtil.formatPrice using the system parameter from AppHelper. Child views are
 * kept in a ViewHolder stored as the row's tag, so the findViewById lookups run only when a row is
 * first inflated.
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

import java.util.HashMap;
import java.util.List;

/**
 * 普通广告适配器
 */
public class AdTaskAdapter extends BaseListAdapter<HashMap<String, Object>> {

    public AdTaskAdapter(Context context) {
        super(context);
    }

    /**
     * Caches a row's child views so that a recycled row can skip findViewById.
     */
    static class ViewHolder {
        NetworkImageView iconView;
        TextView nameView;
        TextView typeView;
        TextView descView;
        TextView moneyView;
        TextView deepView;
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_nomaltask, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.typeView = (TextView) convertView.findViewById(R.id.tv_type);
            holder.descView = (TextView) convertView.findViewById(R.id.tv_des);
            holder.moneyView = (TextView) convertView.findViewById(R.id.tv_money);
            holder.iconView = (NetworkImageView) convertView.findViewById(R.id.iv_app);
            holder.deepView = (TextView) convertView.findViewById(R.id.tv_deep);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every key read below must be present, because toString on a missing value throws
        // NullPointerException. task_count and ad_type must also parse as integers, or
        // Integer.valueOf throws NumberFormatException.
        HashMap<String, Object> item = items.get(position);
        holder.nameView.setText(item.get("name").toString());
        String adType = item.get("ad_type").toString();
        holder.typeView.setText(getAdTypeLabel(adType));
        holder.descView.setText(item.get("text").toString());
        String msgMoney = StringUtil.formatPrice(item.get("total_number").toString(), AppHelper.getSystemParam());
        holder.moneyView.setText(msgMoney);
        int taskcount = Integer.valueOf(item.get("task_count").toString());

        // A task_count of 0 or more shows the badge and a negative one hides it, so 0 shows it and
        // -1 hides it. Both branches set the visibility because a recycled row may still carry the
        // last row's setting.
        if (taskcount >= 0) {
            holder.deepView.setVisibility(View.VISIBLE);
        } else {
            holder.deepView.setVisibility(View.GONE);
        }
        String iconurl = item.get("icon").toString();
        // An empty icon URL clears the drawable, so a recycled row does not keep the previous
        // row's icon.
        if (!iconurl.equals("")) {
            HttpController.getInstance().loadImage(holder.iconView, iconurl);
        } else {
            holder.iconView.setImageDrawable(null);
        }

        return convertView;
    }

    /**
     * Turns a numeric ad type string into a Chinese category label. Codes 1 to 19 each have their
     * own label, and every other number falls to the default, so "0" and "20" both give "其他". A
     * non-numeric string throws NumberFormatException.
     */
    private String getAdTypeLabel(String adType) {
        String ret;

        switch (Integer.valueOf(adType)) {
            case 1:
                ret = "单击游戏";
                break;
            case 2:
                ret = "网络游戏";
                break;
            case 3:
                ret = "系统";
                break;
            case 4:
                ret = "社交";
                break;
            case 5:
                ret = "影音";
                break;
            case 6:
                ret = "地图";
                break;
            case 7:
                ret = "浏览器";
                break;
            case 8:
                ret = "生活";
                break;
            case 9:
                ret = "输入法";
                break;
            case 10:
                ret = "阅读";
                break;
            case 11:
                ret = "拍照";
                break;

            case 12:
                ret = "词典";
                break;
            case 13:
                ret = "美化";
                break;
            case 14:
                ret = "健康";
                break;
            case 15:
                ret = "通信";
                break;
            case 16:
                ret = "办公";
                break;
            case 17:
                ret = "理财";
                break;
            case 18:
                ret = "购物";
                break;
            case 19:
                ret = "信用卡广告";
                break;
            default:
                ret = "其他";
                break;
        }

        return ret;
    }

    /**
     * Returns the adapter's own list rather than a copy, so any change made through it changes
     * what the list shows.
     */
    public List<HashMap<String, Object>> getItems() {
        return items;
    }
}

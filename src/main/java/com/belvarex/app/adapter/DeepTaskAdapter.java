/*
 * Binds deep-task rows to a row layout showing name, task type label, completion condition, due
 * date, formatted reward and icon. Each row's data is a string-keyed map in the inherited items
 * list. getView reuses child views through a ViewHolder kept as the row tag, and it turns the task
 * type code into a label with getTaskTypeLabel.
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
 * 深度任务适配器
 */
public class DeepTaskAdapter extends BaseListAdapter<HashMap<String, Object>> {

    public DeepTaskAdapter(Context context) {
        super(context);
    }


    static class ViewHolder {
        NetworkImageView iconView;
        TextView nameView;
        TextView typeView;
        TextView overtimeView;
        TextView moneyView;
        TextView ifView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_deeptask, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.typeView = (TextView) convertView.findViewById(R.id.tv_type);
            holder.overtimeView = (TextView) convertView.findViewById(R.id.tv_overtime);
            holder.moneyView = (TextView) convertView.findViewById(R.id.tv_money);
            holder.ifView = (TextView) convertView.findViewById(R.id.tv_if);
            holder.iconView = (NetworkImageView) convertView.findViewById(R.id.iv_app);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // name, task_type, text, due_date, number and icon must all be present, since toString on
        // a missing value throws. task_type must also parse as an integer.
        HashMap<String, Object> item = items.get(position);
        holder.nameView.setText(item.get("name").toString());
        String taskType = item.get("task_type").toString();
        holder.typeView.setText(getTaskTypeLabel(taskType));
        // The condition and the due date are shown after fixed Chinese prefixes; for example, the
        // condition text follows "完成条件：".
        holder.ifView.setText("完成条件：" + item.get("text").toString());

        holder.overtimeView.setText("完成时间：" + item.get("due_date").toString());

        // The reward is formatted with the system parameter from AppHelper, the same way
        // AdTaskAdapter formats it.
        String msgMoney = StringUtil.formatPrice(item.get("number").toString(), AppHelper.getSystemParam());
        holder.moneyView.setText(msgMoney);

        String iconurl = item.get("icon").toString();
        // The icon is requested only when its URL is non-empty.
        if (!iconurl.equals("")) {
            HttpController.getInstance().loadImage(holder.iconView, iconurl);
        }
        return convertView;
    }

    public List<HashMap<String, Object>> getItems() {
        return items;
    }

    /**
     * Codes 0, 1 and 2 map to the sign-in, trial-duration and keep-installed labels. Any other
     * code leaves ret empty, so the type view shows nothing.
     */
    private String getTaskTypeLabel(String taskType) {
        String ret = "";

        switch (Integer.valueOf(taskType)) {
            case 0:
                ret = "签到任务";
                break;
            case 1:
                ret = "试用时长任务";
                break;
            case 2:
                ret = "定时不卸载任务";
                break;

        }

        return ret;
    }
}

/*
 * Binds TaskVo objects from the inherited items list to host task rows. Each row shows a state
 * badge, title, description, price, count, icon and an operation type label. getView reuses child
 * views through a ViewHolder kept as the row tag. Because of that reuse, every field it sets is
 * also reset when its value is absent, which is why the badge and the type label have clearing
 * paths.
 */
package com.belvarex.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.belvarex.api.net.HttpController;
import com.belvarex.app.util.NavigationUtil;
import com.belvarex.app.vo.TaskVo;
import com.belvarex.bolanggu.R;

public class HostTaskAdapter extends BaseListAdapter<TaskVo> {

    public HostTaskAdapter(Context context) {
        super(context);
    }

    static class ViewHolder {
        NetworkImageView iconView;
        TextView titleView;
        TextView descView;
        TextView payView;
        TextView numberView;
        TextView stateView;
        TextView typeView;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.itemhosttask,
                    null);
            holder.iconView = (NetworkImageView) convertView
                    .findViewById(R.id.icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.descView = (TextView) convertView.findViewById(R.id.desc);
            holder.payView = (TextView) convertView.findViewById(R.id.pay);
            holder.numberView = (TextView) convertView.findViewById(R.id.numb);
            holder.stateView = (TextView) convertView.findViewById(R.id.state);
            holder.typeView = (TextView) convertView
                    .findViewById(R.id.tv_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TaskVo taskVo = items.get(position);
        // Only task states 1 and 2 set the badge text and background. Any other state shows
        // neither.
        holder.stateView.setText("");
        // Background resource 0 removes the background. Clearing both the text and the background
        // first keeps a recycled row from showing the previous task's badge.
        holder.stateView.setBackgroundResource(0);
        if (taskVo.getTaskState() == 1) {
            holder.stateView.setText(NavigationUtil
                    .getStringRes(R.string.task_doing1));
            holder.stateView.setBackgroundResource(R.drawable.task_state1);
        }
        if (taskVo.getTaskState() == 2) {
            holder.stateView.setText(NavigationUtil
                    .getStringRes(R.string.task_done1));
            holder.stateView.setBackgroundResource(R.drawable.task_state2);
        }

        holder.titleView.setText(taskVo.getTaskName());
        holder.descView.setText(taskVo.getDescription());
        // getTaskPrice must return a non-null value because toString is called on it. The task
        // count becomes text by concatenation with an empty string.
        holder.payView.setText(taskVo.getTaskPrice().toString());
        holder.numberView.setText(taskVo.getTaskNumber() + "");
        String iconurl = taskVo.getTaskIcon();
        HttpController.getInstance().loadNetworkImage(holder.iconView, iconurl);

        String operationType = taskVo.getTaskOperationType();
        // The isEmpty check keeps null out of the String switch, which would throw on it. Codes 7,
        // 3 and 1 get labels, and any other code, null or empty included, clears the label.
        if (!TextUtils.isEmpty(operationType)) {
            switch (operationType) {
                case "7":

                    holder.typeView.setText("快速任务");
                    break;
                case "3":
                    holder.typeView.setText("注册任务");
                    break;
                case "1":
                    holder.typeView.setText("高额任务");
                    break;
                default:
                    holder.typeView.setText("");
                    break;

            }
        } else {
            holder.typeView.setText("");
        }


        return convertView;
    }

}

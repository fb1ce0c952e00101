/*
 * Binds the user's own task rows into the same item_task layout used for task listings, reusing
 * its remaining-count slot as a completed-count line. The type label comes from a nullable numeric
 * code, and the state decides whether the count is shown. Icons load through the shared Volley
 * ImageLoader, fetched once in the constructor.
 */
package com.belvarex.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.belvarex.api.net.HttpController;
import com.belvarex.app.vo.UserTaskVo;
import com.belvarex.bolanggu.R;

/**
 *     用户任务列表  adapter
 * 
 * 
 */

public class UserTaskAdapter extends BaseListAdapter<UserTaskVo> {

	/**
	 * 用户任务  viewHolder
	 * 
	 * 
	 */
	static class UserTaskViewHolder {

		// 应用图片
		NetworkImageView icon;
		// 任务名称
		TextView name;
		// 奖励金额
		TextView money;
		// 任务类型
		TextView type;
		// 完成个数
		TextView statusText;
	}

	/** imageLoad **/
	private ImageLoader imageLoader;

	public UserTaskAdapter(Context context) {
		super(context);
		imageLoader = HttpController.getInstance().getImageLoader();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		UserTaskViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new UserTaskViewHolder();
			convertView = inflater.inflate(R.layout.item_task, null);

			viewHolder.icon = (NetworkImageView) convertView
					.findViewById(R.id.iv_task);
			viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.money = (TextView) convertView
					.findViewById(R.id.tv_money);
			viewHolder.type = (TextView) convertView.findViewById(R.id.tv_type);
			viewHolder.statusText = (TextView) convertView
					.findViewById(R.id.tv_avaliable_num);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (UserTaskViewHolder) convertView.getTag();
		}

		UserTaskVo vo = items.get(position);

		viewHolder.name.setText(vo.getTaskName());
		// The prize text uses toString(), so getTaskPrize() must return a value.
		viewHolder.money.setText(vo.getTaskPrize().toString());

		// A null type skips the switch; it and an unknown code clear the label text rather than
		// hiding it.
		Integer type = vo.getTaskType();
		if (type != null) {

			switch (type) {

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
				viewHolder.type.setText("");
			}
		} else {
			viewHolder.type.setText("");
		}

		// Comparing with == against int literals unboxes state, so a null state throws here; a
		// state of 1 hides the count line.
		Integer state = vo.getState();

		if (state == 1) {
			viewHolder.statusText.setVisibility(View.GONE);
		} else if (state == 0) {

			// State 0 makes the count visible again first, since the view may be recycled from a
			// state 1 row.
			viewHolder.statusText.setVisibility(View.VISIBLE);

			Integer extendNum = vo.getExtendNum();

			// Without an extend number the line is hidden; an extend number of 3 shows as 已经完成3个.
			if (extendNum == null) {
				viewHolder.statusText.setVisibility(View.GONE);
			} else {
				viewHolder.statusText.setText("已经完成" + extendNum + "个");
			}
		}

		// getTaskIcon() must not be null, since equals is called on it.
		String iconUrl = vo.getTaskIcon();

		// An empty URL skips loading and clears the image; the loading and error images are set
		// before setImageUrl so they apply to this request.
		if (!iconUrl.equals("")) {
			viewHolder.icon.setDefaultImageResId(R.drawable.icon_task_loading);
			viewHolder.icon.setErrorImageResId(R.drawable.icon_task_error);
			viewHolder.icon.setImageUrl(iconUrl, imageLoader);
		} else {
			viewHolder.icon.setImageUrl(null, null);
		}

		return convertView;
	}

}

/*
 * Feeds an endlessly scrolling announcement strip in which each row shows two announcements from
 * one list. The count of Integer.MAX_VALUE lets the strip keep moving while the indexes wrap
 * around the list. setAnnouncements must be given a non-empty list before the first row is bound,
 * because getView takes indexes modulo its size. Rows are inflated with the application context
 * and reused through AnnouncementHolder tags.
 */
package com.belvarex.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvarex.app.application.BelvarexApplication;
import com.belvarex.app.vo.AnnouncementVo;
import com.belvarex.bolanggu.R;

import java.util.List;

public class AnnouncementAdapter extends BaseAdapter {
	private List<AnnouncementVo> announcements;
	/**
	 * Inflation uses this application-wide context, not one passed in by the caller.
	 */
	Context context = BelvarexApplication.getAppContext();

	@Override
	public int getCount() {
		//设置一个无限大的数字实现无限转动
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// No item object is exposed; getView builds each row straight from announcements.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		AnnouncementHolder holder;
		if (convertView == null) {
			holder = new AnnouncementHolder();
			convertView = View.inflate(context, R.layout.item_auto, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_announce);
			holder.nameSecondView = (TextView) convertView.findViewById(R.id.tv_announce_second);
			holder.typeView = (TextView) convertView.findViewById(R.id.tv_announce_type);
			holder.typeSecondView = (TextView) convertView.findViewById(R.id.tv_announce_second_type);
			convertView.setTag(holder);
			
		} else {
			holder = (AnnouncementHolder) convertView.getTag();
		}
		// Row p shows entries 2p and 2p+1, wrapped by the list size. With 5 announcements, row 2
		// shows indexes 4 and 0, and row 3 shows 1 and 2.
		int index = (position*2)%announcements.size();
		AnnouncementVo vo = announcements.get(index);
		holder.nameView.setText(vo.getAnnouncementName());
		holder.typeView.setText(vo.getAnnouncementType());
		index = (position*2+1)%announcements.size();
		vo = announcements.get(index);
		holder.nameSecondView.setText(vo.getAnnouncementName());
		String typeString = vo.getAnnouncementType();
		// Only the second type label is hidden when empty; the first is always set and shown. The
		// VISIBLE branch brings back a label that a recycled row had hidden.
		if(TextUtils.isEmpty(typeString)){
			holder.typeSecondView.setVisibility(View.GONE);
		}else{
			holder.typeSecondView.setVisibility(View.VISIBLE);
			holder.typeSecondView.setText(typeString);
		}
		return convertView;
	}

	static class AnnouncementHolder {
		public TextView nameView;
		public TextView nameSecondView;
		public TextView typeView;
		public TextView typeSecondView;
	}

	public void setAnnouncements(List<AnnouncementVo> announcements) {

		this.announcements = announcements;
	}

}

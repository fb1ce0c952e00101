/*
 * Binds mentoring log rows into a ranking-style item layout, reading entries from the items list
 * and the inflater inherited from BaseListAdapter. Each row shows the getDownUserName() value, a
 * log text, an amount with a yuan suffix, a time and a photo.
 */
package com.belvarex.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvarex.app.util.AppHelper;
import com.belvarex.app.vo.MentoringLogVo;
import com.belvarex.bolanggu.R;

/**
 * 收徒记录列表 adapter
 */
public class MentoringLogAdapter extends BaseListAdapter<MentoringLogVo> {
	ListView listView;

	public MentoringLogAdapter(Context context, ListView listView) {
		super(context);
		this.listView = listView;
	}

	static class MentoringLogViewHolder {
		ImageView icon;
		TextView name;
		TextView desc;
		TextView pay;
		TextView time;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MentoringLogViewHolder viewHolder;
		
		View view = convertView;

		// Only a fresh inflate builds the holder; the tag read just below serves both fresh and
		// recycled rows.
		if (view == null) {
			viewHolder = new MentoringLogViewHolder();
			view = inflater.inflate(R.layout.itemranking, null);
			viewHolder.icon = (ImageView) view.findViewById(R.id.rankingicon);
			viewHolder.name = (TextView) view.findViewById(R.id.rankingtitle);
			viewHolder.desc = (TextView) view.findViewById(R.id.rankingdesc);
			viewHolder.pay = (TextView) view.findViewById(R.id.rankingpay);
			viewHolder.time = (TextView) view.findViewById(R.id.rankingtime);
			view.setTag(viewHolder);
		}
		viewHolder = (MentoringLogViewHolder) view.getTag();
		
		viewHolder.name.setText(items.get(position).getDownUserName());
		viewHolder.desc.setText(items.get(position).getMentoringLogInfo());
	    // The amount text is the value's toString() with 元 appended, so getMoeny() must not return
	    // null.
	    viewHolder.pay.setText(items.get(position).getMoeny().toString() + "元");
	    viewHolder.time.setText(items.get(position).getTime());
	    
	    // A null photo falls back to the bundled default head icon, which also replaces any image
	    // left on a recycled row; otherwise the Base64 text is decoded.
	    if (items.get(position).getDownUserPhoto() != null) {
			String photo = items.get(position).getDownUserPhoto();
			viewHolder.icon.setImageBitmap(AppHelper
				.base64ToBitmap(photo));
		} else {
			viewHolder.icon.setImageResource(R.drawable.detail_head_icon);
		}
	    

		return view;
	}

}

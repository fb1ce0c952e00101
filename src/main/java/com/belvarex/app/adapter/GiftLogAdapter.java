/*
 * Feeds a list view with gift log rows, each showing a description and a round head image decoded
 * from Base64 text. Rows are read from dataList. setData replaces that list with the caller's own
 * list, while prependData builds a fresh list that puts the new batch ahead of the rows already
 * shown. Both methods refresh the view after swapping the list.
 */
package com.belvarex.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvarex.app.util.AppHelper;
import com.belvarex.app.view.CircleImageView;
import com.belvarex.app.vo.GiftLogVo;
import com.belvarex.bolanggu.R;

import java.util.ArrayList;
import java.util.List;

public class GiftLogAdapter extends BaseAdapter {
	Context context;
	private List<GiftLogVo> dataList;
	private List<GiftLogVo> sourceList;
	
	public GiftLogAdapter(Context context) {
		sourceList = new ArrayList<>();
		dataList = new ArrayList<>();
		this.context = context;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as its id, so ids shift when prependData pushes rows down.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GiftLogViewHolder giftLogViewHolder;
		// A null convertView means there is no recycled row, so one is inflated and its two views
		// are cached in a holder tag; otherwise the tag hands them back without new lookups.
		if (convertView == null) {
			giftLogViewHolder = new GiftLogViewHolder();
			convertView = View.inflate(context, R.layout.sign_item, null);
			giftLogViewHolder.text = (TextView) convertView.findViewById(R.id.tv);
			giftLogViewHolder.icon = (CircleImageView) convertView.findViewById(R.id.iv);
			
			convertView.setTag(giftLogViewHolder);
		} else {
			giftLogViewHolder = (GiftLogViewHolder) convertView.getTag();
		}

		GiftLogVo giftLogVo = dataList.get(position);

		giftLogViewHolder.text.setText(giftLogVo.getSigoGoDescription());
		
		
		// The head image arrives as Base64 text and is decoded again every time the row is bound.
		Bitmap headIcon = AppHelper.base64ToBitmap(giftLogVo.getHeadIcon());
		giftLogViewHolder.icon.setImageBitmap(headIcon);
		return convertView;
	}
	
	public void setData(List data) {
		if (data == null) {
			throw new NullPointerException();
		}

		// The caller's list itself is kept, not copied, so later changes to it show after the next
		// refresh.
		sourceList = data;
		dataList = data;
		notifyDataSetChanged();
	}
	
	/**
	 * 新数据放在前面，之前的数据接在后面
	 */
    public void prependData(List data) {
    	
		if (data == null) {
			throw new NullPointerException();
		}
		
		// A new list is built so the incoming batch and the entries shown so far are left
		// unchanged; the new batch comes first.
		List<GiftLogVo> shown = dataList;
		dataList = new ArrayList<GiftLogVo>();
		dataList.addAll(data);
        dataList.addAll(shown);
        // sourceList keeps only this latest batch. For example, shown rows [A, B] and batch [C]
        // give rows [C, A, B].
        sourceList = data;
        
		notifyDataSetChanged();
	}

	public Boolean isDataEmpty() {
		return dataList.size() == 0;
	}

	static class GiftLogViewHolder {
		public TextView text;
		public CircleImageView icon;
	}
}

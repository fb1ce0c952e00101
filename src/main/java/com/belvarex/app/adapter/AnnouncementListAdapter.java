/*
 * Fills notice rows with each announcement's name and its content as plain text. Rows are inflated
 * once and then reused through a holder kept in the view's tag.
 */
package com.belvarex.app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvarex.app.util.StringUtil;
import com.belvarex.app.vo.AnnouncementVo;
import com.belvarex.bolanggu.R;

/**
 * 公告列表 adapter
 */
public class AnnouncementListAdapter extends BaseListAdapter<AnnouncementVo> {

	public AnnouncementListAdapter(Context context) {
		super(context);
	}
	/**
	 * Holds the row's two text views so that recycled rows skip findViewById.
	 */
	static class AnnouncementViewHolder {
		TextView title;
		TextView desc;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		AnnouncementViewHolder viewHolder;
		
		View view = convertView;

		if (view == null) {
			viewHolder = new AnnouncementViewHolder();
			// Inflated without a parent, so the list attaches the row and the root layout
			// parameters from the XML are not applied.
			view = inflater.inflate(R.layout.itemnotice, null);
			viewHolder.title = (TextView) view.findViewById(R.id.notic_title);
			viewHolder.desc = (TextView) view.findViewById(R.id.notice_desc);

			view.setTag(viewHolder);
		}
		// Read back from the tag in both branches, so a fresh row and a recycled row are filled
		// the same way.
		viewHolder = (AnnouncementViewHolder) view.getTag();
		
		viewHolder.title.setText(items.get(position).getAnnouncementName());
		
		// The HTML content is flattened to plain text first, then passed through toHalfWidth
		// before display.
		String content = StringUtil.toHalfWidth(Html.fromHtml(items.get(position)
				.getAnnouncementContent()).toString());
	    // For example, "<b>ＡＢ１</b>" is shown as "AB1".
	    viewHolder.desc.setText(content);

		return view;
	}

}

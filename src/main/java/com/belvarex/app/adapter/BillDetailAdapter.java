/*
 * Binds bill entries to rows that show a time, an icon chosen by entry type, a signed amount and
 * an explanation. The type decides both the icon and the sign: types below expenseTypeThreshold
 * get a plus and the rest get a minus. Rows come from the items list kept by BaseListAdapter.
 */
package com.belvarex.app.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvarex.app.vo.BillenterVo;
import com.belvarex.bolanggu.R;

public class BillDetailAdapter extends BaseListAdapter<BillenterVo> {
	/**
	 * Types of 1000 and above count as expenses. The icons for 1001 to 1003 fall on that side, and
	 * those for 0 to 2 on the income side.
	 */
	final int expenseTypeThreshold = 1000;

	public BillDetailAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		BillDetailHolder holder;
		if (convertView == null) {
			holder = new BillDetailHolder();
			convertView = inflater.inflate(R.layout.itemdetail, null);
			holder.iconView = (ImageView) convertView.findViewById(R.id.tv_itemdetail_ico);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_itemdetail_time);
			holder.moneyView = (TextView) convertView.findViewById(R.id.tv_itemdetail_money);
			holder.explainView = (TextView) convertView.findViewById(R.id.tv_itemdetail_explain);

			convertView.setTag(holder);
		} else {
			holder = (BillDetailHolder) convertView.getTag();
		}
		BillenterVo vo = items.get(position);

		String time = vo.getTime();
		// getTime() must not be null. A time longer than five characters puts its first two
		// characters on a line of their own at 14 dp, where true makes the size
		// device-independent: 123456 becomes 12, a line break, then 3456.
		if (time.length() > 5) {
			String colonTime = time.substring(0, 2) + "\n" + time.substring(2);
			SpannableString colonTimeString = new SpannableString(colonTime);
			colonTimeString.setSpan(new AbsoluteSizeSpan(14, true), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			holder.timeView.setText(colonTimeString);
		}else{
            holder.timeView.setText(time);
        }

        int type = vo.getType();
		switch (type) {
		case 1001:
			holder.iconView.setImageResource(R.drawable.bill_icon_apply);
			break;
		case 1002:
			holder.iconView.setImageResource(R.drawable.bill_icon_wait);
			break;
		case 1003:
			holder.iconView.setImageResource(R.drawable.bill_icon_complete);
			break;
		case 1:
			holder.iconView.setImageResource(R.drawable.bill_icon_shitu);
			break;
		case 2:
			holder.iconView.setImageResource(R.drawable.bill_icon_text);
			break;
		case 0:
			holder.iconView.setImageResource(R.drawable.bill_icon_system);
			break;
		// Any other type, such as 5 or 1004, gets the unknown icon but still takes its sign from
		// the threshold below.
		default:
			holder.iconView.setImageResource(R.drawable.bill_icon_unkown);
			break;
		}
		// For example, type 1002 shows the waiting icon and the fee with a leading minus, while
		// type 2 shows the text icon and a plus.
		if (type < expenseTypeThreshold) {
			String moneyString = "+" + vo.getFee();
			holder.moneyView.setText(moneyString);
		} else {
			String moneyString = "-" + vo.getFee();
			holder.moneyView.setText(moneyString);
		}

		holder.explainView.setText(vo.getExplain());

		return convertView;

	}

	static class BillDetailHolder {
		TextView timeView;
		TextView moneyView;
		TextView explainView;
		ImageView iconView;
	}
}

/*
 * Shows one numbered line per rule with its intro and formatted money, using the commission ratio
 * captured when the adapter is built.
 */
package com.belvarex.app.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bb.dd.WallSignRule;
import com.belvarex.app.util.AppHelper;
import com.belvarex.app.util.StringUtil;
import com.belvarex.bolanggu.R;

/**
 * Items are typed Parcelable, but getView casts each one to WallSignRule. Only WallSignRule
 * objects may be added; any other Parcelable throws ClassCastException when its row is bound.
 */
public class SignRuleAdapter extends BaseListAdapter<Parcelable> {
	private String commissionRatio;
	{
		// The commission ratio is read once, when the adapter is created.
		commissionRatio = AppHelper.getSystemParam();
	}

	public SignRuleAdapter(Context context) {
		super(context);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SignRuleHolder holder;
		if (convertView == null) {
			holder = new SignRuleHolder();
			convertView = inflater.inflate(R.layout.item_detailpager, null);
			holder.ruleView = (TextView) convertView.findViewById(R.id.tv_deep_item);
			convertView.setTag(holder);
		} else {
			holder = (SignRuleHolder) convertView.getTag();
		}
		WallSignRule ruleCell = (WallSignRule) items.get(position);
		String fmtMoney = StringUtil.formatPrice(ruleCell.currencyMoney + "", commissionRatio);
		// Numbering is the position plus one. The first row reads 1., then the intro, two spaces,
		// a plus and the formatted amount followed by 元.
		String taskString = (position + 1) + "." + ruleCell.intro + "  +" + fmtMoney + "元";
		holder.ruleView.setText(taskString);
		return convertView;

	}

	static class SignRuleHolder {
		TextView ruleView;
	}

}

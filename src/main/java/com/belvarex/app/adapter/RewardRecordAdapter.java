package com.belvarex.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvarex.service.TaskApi;
import com.belvarex.action.TaskActionImpl;
import com.belvarex.app.util2.AppHelper;
import com.belvarex.app.util2.StringUtil;
import com.belvarex.bolanggu.R;

import aga.fdf.grd.os.notify.i;
import aga.fdf.grd.os.notify.j;

/**
 * Numbered reward lines for i entries, filled from a j through setRecords.
 */
public class RewardRecordAdapter extends BaseListAdapter<i> {

	private String currencyUnit;
	{
		currencyUnit = AppHelper.getSystemParam();
	}

	public RewardRecordAdapter(Context context) {
		super(context);
		dataSource = new TaskActionImpl(context);

	}

	TaskApi dataSource;

	@Override
	public View getView(int _position, View convertView, ViewGroup parent) {

        RewardRecordHolder holder;
        if (convertView == null) {
            holder = new RewardRecordHolder();
            convertView = inflater.inflate(R.layout.item_detailpager, null);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_deep_item);
            convertView.setTag(holder);
        } else {
            holder = (RewardRecordHolder)convertView.getTag();
        }
        i record = items.get(_position);
        // Line format: position plus 1, then b(), then the formatted c() with a 元 suffix.
        String fmtMoney = StringUtil.formatPrice(record.c()+"", currencyUnit);
        String taskString = (_position+1)+"."+record.b()+"  +"+fmtMoney+"元";
        holder.textView.setText(taskString);
        return convertView;
	}

	static class RewardRecordHolder {
        TextView textView;
	}

    /**
     * Always clears first. Unlike NormalTaskAdapter.setTasks, null does not throw. Entries 0 to
     * b()-1 are copied and notifyDataSetChanged is called only when records is non-null.
     */
    public void setRecords(j records) {
        items.clear();
        if (records != null) {
            i cell1;
            for (int index = 0; index < records.b(); index++) {
                cell1 = records.a(index);
                items.add(cell1);
            }
            notifyDataSetChanged();
        }
    }

}

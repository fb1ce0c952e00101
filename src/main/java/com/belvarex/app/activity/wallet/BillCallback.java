/*
 * Receives one page of income or expenditure bills for the detail page. The tab is captured when
 * the request is made, and a reply for the other tab is ignored entirely, so a late page never
 * lands in the wrong tab.
 */
package com.belvarex.app.activity.wallet;

import android.view.View;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.util.AppHelper;
import com.belvarex.app.vo.BillenterVo;

import java.util.List;

/**
 * One page of bills; a page for the tab that is no longer shown is dropped.
 */
class BillCallback extends ApiCallback<List<BillenterVo>> {
	final GetdetailActivity activity;
	final boolean income;

	BillCallback(GetdetailActivity activity, boolean income) {
		this.activity = activity;
		this.income = income;
	}

	@Override
	public void onSuccess(List<BillenterVo> bills) {
		if (income != activity.income) {
			return;
		}
		// A null or empty page ends paging: finishLoading gets true and the list is marked
		// complete.
		if (bills != null && bills.size() > 0) {
			for (BillenterVo bill : bills) {
				activity.adapter.addItem(bill);
			}
			// Only a non-empty page advances pageIndex; a failure leaves it, so the same page is
			// asked for again.
			activity.pageIndex++;
			activity.billList.finishLoading(false);
		} else {
			activity.billList.finishLoading(true);
			activity.billList.setCompleteData(true);
		}
		// Checked after adding, so the empty text shows only when this tab has no bills at all;
		// its wording follows the captured tab.
		if (activity.adapter.isEmpty()) {
			activity.emptyText.setText(income ? "暂无收入记录" : "暂无支出记录");
			activity.emptyText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onFailure(int code, String message) {
		activity.billList.finishLoading(false);
		AppHelper.showShortToast(activity, message);
	}
}

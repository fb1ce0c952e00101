/*
 * Shows the user's bills under an income tab and an expenditure tab, loading pageSize bills at a
 * time through the wallet API. Every load goes through loadBills, which binds a BillCallback to
 * the tab current at request time. That callback appends rows, advances pageIndex and shows the
 * empty text. A tab change resets the page counter, the adapter, the empty text and the complete
 * flag before the new tab's first load.
 */
package com.belvarex.app.activity.wallet;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belvarex.action.WalletActionImpl;
import com.belvarex.app.adapter.BillDetailAdapter;
import com.belvarex.app.view.LoadMoreListView;
import com.belvarex.bolanggu.R;
import com.belvarex.data.UserSession;
import com.belvarex.service.WalletApi;

/**
 * 账单明细: income and expenditure bills, a page at a time.
 */
public class GetdetailActivity extends Activity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener, LoadMoreListView.OnLoadMoreListener {
	final int pageSize = 10;
	/**
	 * Zero-based count of pages loaded for the current tab, which is also the page asked for next.
	 */
	int pageIndex = 0;
	/**
	 * Starts on income, so the first load in onCreate asks for income bills.
	 */
	boolean income = true;
	LoadMoreListView billList;
	BillDetailAdapter adapter;
	TextView emptyText;
	WalletApi walletApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_getdetail);
		walletApi = new WalletActionImpl(this);
		findViewById(R.id.rl_getdetail_back).setOnClickListener(this);
		((RadioGroup) findViewById(R.id.getdetail_rg)).setOnCheckedChangeListener(this);
		emptyText = (TextView) findViewById(R.id.tv_middle);
		billList = (LoadMoreListView) findViewById(R.id.task_list);
		adapter = new BillDetailAdapter(this);
		// The adapter and the load-more listener are set before the first load, so its reply has a
		// list to fill.
		billList.setAdapter(adapter);
		billList.setOnLoadMoreListener(this);
		loadBills();
	}

	@Override
	public void onClick(View v) {
		// Only the back view registers this listener, so any click closes the page.
		finish();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any checked id other than rb_income selects expenditure.
		income = checkedId == R.id.rb_income;
		pageIndex = 0;
		adapter.clear();
		emptyText.setVisibility(View.GONE);
		// Cleared so that the new tab does not inherit the old tab's end state.
		billList.setCompleteData(false);
		loadBills();
	}

	@Override
	public void onLoadMore() {
		loadBills();
	}

	final void loadBills() {
		BillCallback callback = new BillCallback(this, income);
		String userId = UserSession.getInstance().getUserId();
		if (income) {
			walletApi.getBillenters(pageIndex, pageSize, userId, callback);
		} else {
			walletApi.getBillgoRecords(pageIndex, pageSize, userId, callback);
		}
	}
}

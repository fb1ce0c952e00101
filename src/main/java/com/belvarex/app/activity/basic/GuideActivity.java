/*
 * Shows a four-page swipeable introduction and then hands off to HostdisplayActivity. onCreate
 * inflates the four page views into a list, wraps them in a ViewPagerAdapter and attaches a
 * page-change listener that swaps indicator images. The start button on the last page goes through
 * GuideClickListener to startHostActivity, which opens the host screen and finishes this one. Each
 * creation also reports a guide operation through AppUpdateApi.
 */
package com.belvarex.app.activity.basic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.belvarex.service.AppUpdateApi;
import com.belvarex.action.AppAction;
import com.belvarex.app.activity.home.HostdisplayActivity;
import com.belvarex.app.adapter.ViewPagerAdapter;
import com.belvarex.bolanggu.R;
import com.belvarex.data.AppConfig;

import java.util.ArrayList;

/**
 * 启动引导页
 */
public class GuideActivity extends MyActivity {

	private ViewPager viewPager;
	private ViewPagerAdapter pagerAdapter;
	private ImageView page1Indicator;// page1的指示按钮
	private ImageView page2Indicator;
	private ImageView page3Indicator;
	private ImageView pageEndIndicator;
	private Button startButton;// 开始体验
	/**
	 * Page views are inflated with no parent; guideViews holds them in display order for the
	 * adapter.
	 */
	View guideView1, guideView2, guideView3, guideViewEnd;
	ArrayList<View> guideViews;
	/**
	 * Index of the selected page, set by onPageSelected; it starts at 0 before any swipe.
	 */
	int currentPage = 0;
	private AppUpdateApi appService = new AppAction(this);

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);

		// initViews must run first, because bindListeners uses viewPager, pagerAdapter and
		// startButton, which only initViews assigns.
		initViews();
		bindListeners();

		// The guide operation is reported on every creation of this activity, including a
		// recreation.
		appService.reportOperation(AppConfig.OPERATION_GUIDE);
	}

	private void initViews() {
		guideView1 = View.inflate(this, R.layout.guide_view01, null);
		guideView2 = View.inflate(this, R.layout.guide_view02, null);
		guideView3 = View.inflate(this, R.layout.guide_view03, null);
		guideViewEnd = View.inflate(this, R.layout.guide_viewend, null);
		viewPager = (ViewPager) this.findViewById(R.id.viewpager);
		// List order fixes the page positions 0 to 3 that the cases in onPageSelected expect.
		guideViews = new ArrayList<View>();
		guideViews.add(guideView1);
		guideViews.add(guideView2);
		guideViews.add(guideView3);
		guideViews.add(guideViewEnd);

		pagerAdapter = new ViewPagerAdapter(guideViews);

		page1Indicator = (ImageView) findViewById(R.id.page1);
		page2Indicator = (ImageView) findViewById(R.id.page2);
		page3Indicator = (ImageView) findViewById(R.id.page3);
		pageEndIndicator = (ImageView) findViewById(R.id.pageend);

		// Looked up in guideViewEnd rather than the activity layout, because the button belongs to
		// the last page's view.
		startButton = (Button) guideViewEnd.findViewById(R.id.startBtn);
	}

	private void bindListeners() {
		viewPager.setOnPageChangeListener(new PageChangeListener());
		viewPager.setAdapter(pagerAdapter);
		startButton.setOnClickListener(new GuideClickListener(this));
	}


	/**
	 * Package-private so GuideClickListener can call it; finishing here keeps Back from returning
	 * to the guide.
	 */
	final void startHostActivity() {
		Intent intent = new Intent();
		intent.setClass(this, HostdisplayActivity.class);
		this.startActivity(intent);
		this.finish();
	}

	public class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Each case turns on the selected page's indicator and turns off its neighbours; for
			// example, position 2 sets page2 off, page3 on and the end indicator off.
			switch (position) {
			case 0:
				page1Indicator.setImageResource(R.drawable.guide_p_on);
				page2Indicator.setImageResource(R.drawable.guide_p_off);
				break;
			case 1:
				page1Indicator.setImageResource(R.drawable.guide_p_off);
				page2Indicator.setImageResource(R.drawable.guide_p_on);
				page3Indicator.setImageResource(R.drawable.guide_p_off);
				break;
			case 2:
				page2Indicator.setImageResource(R.drawable.guide_p_off);
				page3Indicator.setImageResource(R.drawable.guide_p_on);
				pageEndIndicator.setImageResource(R.drawable.guide_p_off);
				break;
			case 3:
				page3Indicator.setImageResource(R.drawable.guide_p_off);
				pageEndIndicator.setImageResource(R.drawable.guide_p_on);
				break;

			}
			currentPage = position;
		}

	}

}

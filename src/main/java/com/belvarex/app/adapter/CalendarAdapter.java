/*
 * Fills a calendar grid with 42 consecutive days, starting on the Sunday before the first of the
 * displayed month. The two-argument constructor builds this list once by walking displayedMonth
 * forward, which leaves that Calendar past the end of the grid. getView then builds a new cell on
 * each call and colours it by weekday, today, the selected date and whether the day falls in the
 * displayed month.
 */
package com.belvarex.app.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.belvarex.bolanggu.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CalendarAdapter extends BaseAdapter {
	private Calendar displayedMonth = Calendar.getInstance();
	/**
	 * This starts at the current time, so today is drawn as selected until setSelectedDate is
	 * called.
	 */
	private Calendar selectedDate = Calendar.getInstance();
	private Calendar today = Calendar.getInstance();
	/**
	 * Month index of the displayed month, set in moveToGridStart. getView dims cells from other
	 * months by comparing against it.
	 */
	private int month = 0;
	private Activity activity;
	Resources resources;
	ArrayList<Date> days;

	/**
	 * This constructor leaves days unset. Only the other constructor builds it, and both getCount
	 * and getItem read it.
	 */
	public CalendarAdapter(Activity activity) {
		this.activity = activity;
		this.resources = this.activity.getResources();
	}

	public CalendarAdapter(Activity activity, Calendar displayedMonth) {
		// The Calendar is stored without a copy, so buildDays moves the caller's own object.
		this.displayedMonth = displayedMonth;
		this.activity = activity;
		this.resources = this.activity.getResources();

		this.days = buildDays();
	}

	public void setSelectedDate(Calendar date) {
		// This does not redraw the grid; notifyDataSetChanged must follow for the new selection to
		// show.
		this.selectedDate = date;
	}

	private void moveToGridStart() {
		displayedMonth.set(Calendar.DAY_OF_MONTH, 1);
		month = displayedMonth.get(Calendar.MONTH);
		// rewind to show the first full week that contains the first of the
		// month
		int startDay = displayedMonth.get(Calendar.DAY_OF_WEEK) - 2;
		// startDay is DAY_OF_WEEK minus 2, since Sunday is 1. If the first is a Wednesday (4),
		// this steps back 2 to Monday and the next line steps back 1 more to Sunday. A Monday
		// steps back 0 and then 1. A Sunday gives -1, so it steps back 6 and then 1, landing on
		// the previous Sunday.
		displayedMonth.add(Calendar.DAY_OF_WEEK, startDay >= 0 ? -(startDay) : -6);
		displayedMonth.add(Calendar.DAY_OF_MONTH, -1);
	}

	/**
	 * This initializes the current month and builds the 42 dates that the
	 * grid will display.
	 */
	private ArrayList<Date> buildDays() {
		moveToGridStart();

		ArrayList<Date> days = new ArrayList<Date>();

		for (int n = 1; n <= 42; n++) {
			days.add(displayedMonth.getTime());
			displayedMonth.add(Calendar.DAY_OF_MONTH, 1);
		}

		return days;
	}

	@Override
	public int getCount() {
		return this.days.size();
	}

	@Override
	public Object getItem(int position) {
		return this.days.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout view = new LinearLayout(this.activity);
		// The cell id is 5000 plus the position and the day number's id is 500 plus it, so each
		// cell gets its own pair of ids.
		view.setId(5000 + position);
		LinearLayout layout = new LinearLayout(this.activity);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		view.setGravity(Gravity.CENTER);
		view.setOrientation(LinearLayout.HORIZONTAL);

		view.setBackgroundColor(resources.getColor(R.color.white));

		Date date = (Date) getItem(position);
		Calendar targetCal = Calendar.getInstance();
		targetCal.setTime(date);

		int dayMonth = targetCal.get(Calendar.MONTH);
		int dayOfWeek = targetCal.get(Calendar.DAY_OF_WEEK);
		int dayOfMonth = targetCal.get(Calendar.DAY_OF_MONTH);

		// Background writes stack and the last one wins: white, then weekend, then today, then
		// selected or today again, then the in-month override below. For example, a selected 3rd
		// of the displayed month ends blue.
		view.setBackgroundColor(resources.getColor(R.color.white));
		if (dayOfWeek == Calendar.SATURDAY) {
			view.setBackgroundColor(resources.getColor(R.color.text_6));
		} else if (dayOfWeek == Calendar.SUNDAY) {
			view.setBackgroundColor(resources.getColor(R.color.text_7));
		}

		// Text TODAY!
		TextView todayLabel = new TextView(this.activity);
		todayLabel.setGravity(Gravity.CENTER_HORIZONTAL);
		todayLabel.setTextSize(9);
		if (isSameDay(today.getTime(), date)) {
			view.setBackgroundColor(resources.getColor(R.color.event_center));
			todayLabel.setText("TODAY!");
		}

		// Detect the selected date
		if (isSameDay(selectedDate.getTime(), date)) {
			view.setBackgroundColor(resources.getColor(R.color.selection));
		} else if (isSameDay(today.getTime(), date)) { // Date Of TODAY
			view.setBackgroundColor(resources.getColor(R.color.calendar_zhe_day));
		}

		TextView dayNumber = new TextView(this.activity);
		dayNumber.setGravity(Gravity.CENTER_HORIZONTAL);

		if (dayMonth == this.month) {
			todayLabel.setTextColor(resources.getColor(R.color.ToDayText));
			dayNumber.setTextColor(resources.getColor(R.color.Text));
			// Days 1, 2, 3, 4 and 6 of the displayed month get red text on blue, overriding every
			// earlier background.
			if (dayOfMonth == 1 || dayOfMonth == 6 || dayOfMonth == 2 || dayOfMonth == 3 || dayOfMonth == 4) {
				dayNumber.setTextColor(Color.RED);
				view.setBackgroundColor(Color.BLUE);

			}
		} else {
			dayNumber.setTextColor(resources.getColor(R.color.noMonth));
			todayLabel.setTextColor(resources.getColor(R.color.noMonth));
		}
		dayNumber.setText(String.valueOf(date.getDate()));
		dayNumber.setId(500 + position);
		view.setTag(date);

		view.addView(dayNumber, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		view.addView(todayLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return view;
	}

	@Override
	public void notifyDataSetChanged() {
		// This only signals the view. days is not rebuilt, so the grid keeps the month given to
		// the constructor.
		super.notifyDataSetChanged();
	}

	private Boolean isSameDay(Date day1, Date day2) {

		// Compares year, month and day of month through the deprecated Date getters, which use the
		// default time zone, so the time of day is ignored.
		return day1.getYear() == day2.getYear() && day1.getMonth() == day2.getMonth() && day1.getDate() == day2.getDate();

	}
}

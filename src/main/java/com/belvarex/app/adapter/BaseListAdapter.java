/*
 * Base for the list adapters in this package. It keeps the row objects in one list and offers add,
 * replace and clear operations, each of which notifies the attached view. It answers count, item
 * and id from that list, so subclasses only supply getView and read items directly.
 */
package com.belvarex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected Context context;
	protected LayoutInflater inflater;

	protected List<T> items;
	{
		// The instance initializer runs before the constructor body, so every adapter starts with
		// its own empty list. The null checks below only fire after setItems(null).
		items = new ArrayList<T>();
	}

	/**
	 * Package-private, so only subclasses in this package can call it.
	 */
	BaseListAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public boolean isEmpty() {
		if (items == null) {
			throw new NullPointerException();
		}
		return items.isEmpty();
	}

	public void addItem(T itemVo) {

		if (items == null) {
			throw new NullPointerException();
		}
		items.add(itemVo);
		notifyDataSetChanged();
	}

	public void setItems(List<T> items) {
		if (this.items == null) {
			throw new NullPointerException();
		}
		// The old list is emptied before the given one is taken by reference. A caller still
		// holding the old list sees it cleared, and later add or clear calls change the caller's
		// new list.
		this.items.clear();
		this.items = items;
		notifyDataSetChanged();
	}

	public void clear() {
		if (items == null) {
			throw new NullPointerException();
		}
		items.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (items == null) {
			throw new NullPointerException();
		}
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		if (items == null) {
			throw new NullPointerException();
		}
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		if (items == null) {
			throw new NullPointerException();
		}
		// Ids are the positions themselves, so an item's id changes when rows shift.
		return position;
	}
}

/*
 * Shows the fragment_guide layout. Inflate is called with attachToRoot false so the fragment
 * manager, not this method, adds the view to the container.
 */
package com.belvarex.app.adapter;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvarex.bolanggu.R;

public class GuideActivityFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_guide, container, false);
		return view;
	}
}

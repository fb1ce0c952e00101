package com.belvarex.app.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment基类.
 *
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Null until onCreate runs.
     */
    public Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    /**
     * create and return the view hierarchy for the fragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Subclasses build the whole view themselves. The inflater and container are not passed
        // on.
        return createView();
    }

    /**
     * load data with a non-null host activity
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after createView(), so loadData() can use the views and the host activity.
        loadData();
    }

    /**
     * Should to initialize your view within this method
     */
    public abstract View createView();

    /**
     * Implement me to load data and do all initialization
     */
    public abstract void loadData();


}

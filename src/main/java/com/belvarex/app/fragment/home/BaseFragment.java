/*
 * Gives lobby fragments a shared lifecycle: subclasses build their view in createView and fetch
 * data in loadData. onCreate keeps the host activity, onCreateView builds the view once and reuses
 * it, and onActivityCreated then calls loadData, so loadData can use the views createView set up.
 */
package com.belvarex.app.fragment.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * <p>
 * 大厅碎片基类.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * 文档结点，创建后就保持不变
     */
    private View rootView;

    protected FragmentActivity activity;

    /**
     * 初始化控件
     */
    public abstract View createView();

    /**
     * 加载数据
     */
    public abstract void loadData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before onCreateView, so createView can inflate with it.
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = createView();
        }
        if (rootView == null) {
            throw new NullPointerException();
        }

        // 页面与 FragmentManager 同步时,
        // 页面不会被重新 new 出来,但系统会再调用一次
        // onCreateView() 设置这个文档(就是 inflate). 如果这个文档已经和别的文档联系上了,
        // 就必须把它们两个解扣

        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs each time the host activity is created, so data is fetched again even when the view
        // is reused.
        loadData();
    }

}

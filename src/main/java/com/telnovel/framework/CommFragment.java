/*
 * Base fragment that inflates contentLayout, runs its setup hooks once the view exists, and calls
 * start either at once or, with lazyLoad, when the fragment is first both resumed and visible to
 * the user. onViewCreated, onResume and setUserVisibleHint all lead into the same started flag, so
 * lazy start can be reached from whichever happens last.
 */
package com.telnovel.framework;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * +说明：Fragment 公共基类。布局由 contentLayout() 给出；视图建好后依次 initSetting → initView →
 * initListener，再 start（lazyLoad() 为真时等到首次显示才 start）。
 * Java 写成：字段 activity 在 Kotlin 子类中优先于 getActivity()，即宿主界面。
 */
public abstract class CommFragment extends Fragment {

    /**
     * 宿主界面
     */
    protected CommActivity activity;

    /**
     * Set when start runs and never reset, so a lazy fragment starts only once per instance, even
     * if its view is made again.
     */
    private boolean started;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a CommActivity.
        activity = (CommActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to container itself.
        return inflater.inflate(contentLayout(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initSetting();
        initView();
        initListener();
        // Without lazy loading, start runs here and started is set, so startWhenShown does not run
        // it a second time.
        if (!lazyLoad()) {
            started = true;
            start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers fragments that get no hint change, such as a lone fragment whose hint stays at
        // its default true.
        startWhenShown();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists; the check then fails, and onResume tries
        // again.
        startWhenShown();
    }

    /**
     * 懒加载：首次对用户可见时 start
     */
    @SuppressWarnings("deprecation")
    private void startWhenShown() {
        // All four must hold. For example, a pager page resumed off screen has hint false and
        // waits until it is swiped in.
        if (!started && getView() != null && isResumed() && getUserVisibleHint()) {
            started = true;
            start();
        }
    }

    protected abstract int contentLayout();

    protected boolean lazyLoad() {
        return false;
    }

    protected void initSetting() {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void start() {
    }
}

/*
 * Start and stop hooks, with no arguments and no results.
 */
package com.belvarex.service;

/**
 * 积分墙平台的开始与结束
 */
public interface Lifecycle {
    void onStart();

    void onStop();
}

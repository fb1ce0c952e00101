/*
 * Supplies the lobby fragment for a download channel: getFragment first looks the channel up in a
 * static map shared by all callers, and builds a new fragment only when no entry is found. The
 * DownloadActivity channel constants choose which fragment is built.
 */
package com.belvarex.app.fragment;

import com.belvarex.app.activity.task.DownloadActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 碎片的工厂
 */
public class FragmentFactory {

    private static Map<Integer, BaseFragment> fragmentCache;

    /**
     * Maps channels 1 to 4 to their lobby fragment; any other number gives null, so callers must
     * pass a known channel.
     */
    public static BaseFragment getFragment(int channel) {
        // The map is made on the first call, so the lookup below never runs on a null map.
        if (fragmentCache == null) {
            fragmentCache = new HashMap<Integer, BaseFragment>();
        }
        BaseFragment fragment = fragmentCache.get(channel);
        if (fragment == null) {
            switch (channel) {
                case DownloadActivity.CHANNEL_DL:
                    fragment = new DianLeFragment();
                    break;
                case DownloadActivity.CHANNEL_YM:
                    fragment = new YooMiiFragment();
                    break;
                case DownloadActivity.CHANNEL_DC:
                    fragment = new DianCaiFragment();
                    break;
                case DownloadActivity.CHANNEL_BD:
                    fragment = new BeiDuoFragment();
                    break;
            }
        }

        return fragment;
    }
}

package com.belvarex.app.fragment;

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
        // The cache map is created on first use.
        if (fragmentCache == null) {
            fragmentCache = new HashMap<Integer, BaseFragment>();
        }
        BaseFragment fragment = fragmentCache.get(channel);
        if (fragment == null) {
            switch (channel) {
                case 1:
                    fragment = new DianLeFragment();
                    break;
                case 2:
                    fragment = new YooMiiFragment();
                    break;
                case 3:
                    fragment = new DianCaiFragment();
                    break;
                case 4:
                    fragment = new BeiDuoFragment();
                    break;
            }
        }

        return fragment;
    }
}

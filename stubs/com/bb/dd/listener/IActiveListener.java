/* Stand-in for the Beiduo offer-wall SDK (ad service, not rebuilt): told when an offer's reward is paid. */
package com.bb.dd.listener;

public interface IActiveListener {

    void activeSuccess(String packageName, int money);
}

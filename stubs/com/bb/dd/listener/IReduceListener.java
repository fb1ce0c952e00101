/* Stand-in for the Beiduo offer-wall SDK (ad service, not rebuilt): result of reduceMoney (the new balance). */
package com.bb.dd.listener;

public interface IReduceListener {

    void reduceSuccess(int balance);

    void reduceFailed(String message);
}

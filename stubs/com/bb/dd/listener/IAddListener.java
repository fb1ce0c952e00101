/* Stand-in for the Beiduo offer-wall SDK (ad service, not rebuilt): result of addMoney (the new balance). */
package com.bb.dd.listener;

public interface IAddListener {

    void addSuccess(int balance);

    void addFailed(String message);
}

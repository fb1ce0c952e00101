/* Stand-in for the Beiduo offer-wall SDK (ad service, not rebuilt): result of getMoney (the balance). */
package com.bb.dd.listener;

public interface IGetListener {

    void getSuccess(int balance);

    void getFailed(String message);
}

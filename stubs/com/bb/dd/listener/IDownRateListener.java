/* Stand-in for the Beiduo offer-wall SDK (ad service, not rebuilt): download progress in percent. */
package com.bb.dd.listener;

public interface IDownRateListener {

    void downRate(int percent);
}

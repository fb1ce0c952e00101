/* Stand-in for the YooMii offer-wall SDK (ad service, not rebuilt): receives pushed settings. */
package aga.fdf.grd.base.core.service.config.remote.setting;

public interface SettingListener {

    void onSettingChanged(String placement, int type, int value);
}

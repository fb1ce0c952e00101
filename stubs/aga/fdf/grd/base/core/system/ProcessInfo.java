/* Stand-in for the YooMii offer-wall SDK (ad service, not rebuilt): the current process. */
package aga.fdf.grd.base.core.system;

public class ProcessInfo {

    public static Integer current() {
        return android.os.Process.myPid();
    }
}

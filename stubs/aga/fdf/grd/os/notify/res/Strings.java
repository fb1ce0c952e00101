/* Stand-in for the YooMii offer-wall SDK (ad service, not rebuilt): the SDK's hidden strings. They are not
 * reproduced: each is empty here. */
package aga.fdf.grd.os.notify.res;

public class Strings {

    public static String infoListenerMessage() {
        return "";
    }

    public static String statusCallbackMessage() {
        return "";
    }

    public static String detailListenerMessage() {
        return "";
    }

    public static String serviceDeclarationMessage() {
        return "";
    }

    public static String serviceRegistrationMessage() {
        return "";
    }

    public static String taskInfoHeader() {
        return "";
    }

    public static String indexPrefix() {
        return "";
    }

    public static String labelPrefix() {
        return "";
    }

    public static String linkPrefix() {
        return "";
    }

    public static String contentPrefix() {
        return "";
    }

    public static String ratioPrefix() {
        return "";
    }

    public static String urlPrefix() {
        return "";
    }

    public static String kindPrefix() {
        return "";
    }

    public static String sourceNamePrefix() {
        return "";
    }

    public static String weightPrefix() {
        return "";
    }

    public static String statusPrefix() {
        return "";
    }

    public static String finishedPrefix() {
        return "";
    }

}

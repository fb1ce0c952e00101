/*
 * Process-wide holder for a pending link and the push client id, plus shared constants for
 * preference names, broadcast actions and page keys. The nested holder class creates the single
 * instance on the first getInstance call.
 */
package com.belvarex.data;

public class AppStore {

    private String pendingLink;
    private String clientId;
    public static final String SIGN_HTML_PAGE = "signgohtml";
    public static final String INVITATION_HTML_PAGE = "Invitationhtml";
    public static final String COMMON_PROBLEM_PAGE = "commonproblemhtml";
    public static final String UPDATE_HOME_ACTION = "com.bolaagoi.UPDATE_HOME_PAGE";
    public static final String CONFIG_PREFS = "config";
    public static final String LEAVE_RED_GIFT_ACTION = "LEAVE_RED_GIFT";
    public static final String SIGN_TIME_KEY = "SIGN_TIME";
    public static final String AD_LAST_TIME_KEY = "AD_LAST_TIME";

    public String getPendingLink() {
        return pendingLink;
    }

    public void setPendingLink(String link) {
        this.pendingLink = link;
    }

    /** The push client id that the push service handed over. */
    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * The JVM initializes this class on first access, so the instance is built once without
     * explicit locking.
     */
    private static class SingletonHolder {
        private static AppStore INSTANCE = new AppStore();
    }

    private AppStore() {

    }

    public static AppStore getInstance() {
        return SingletonHolder.INSTANCE;
    }


}

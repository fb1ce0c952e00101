/*
 * Nests four groups of fields inside one object with two top-level strings. Each group is created
 * with the outer object, so callers can set nested fields right away without null checks; the
 * groups are inner classes, so each instance is tied to its outer object.
 */
package com.belvarex.api.vo;

public class AdsageInfoVo {
    public App app = new App();
    public Slot slot = new Slot();
    public Client client = new Client();
    public Device device = new Device();
    public String pv;
    public String reqid;

    public class App {
        public int[] atype;
        public String pid;
    }

    public class Slot {
        public int act;
        public int adcount;
        public int cont;
        public int dtype;
        public int h;
        public int screeno;
        public String stoken;
        public int w;
    }

    public class Client {
        public String cip;
        public int clienttype;
        public String language;
        public int pf;
        public String useragent;
    }

    public class Device {
        public String andid;
        public int devt;
        public String imei;
        public int isbroken;
        public String loc;
        public int operators;
        public String osv;
    }
}

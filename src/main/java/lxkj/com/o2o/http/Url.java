package lxkj.com.o2o.http;

/**
 * Server addresses. They point at the local stand-in server (stubs/stubserver).
 */
public class Url {
    /** The stand-in listens on this machine; the port is a setting (system property "o2o.port"), 8765 by default. */
    private static final String HOST = "http://127.0.0.1:" + System.getProperty("o2o.port", "8765") + "/";

    public static final String THE_SERVER_URL = HOST + "api/service";
    public static final String UPLOAD_IMAGE = HOST + "api/upload";
    public static final String BASE_URL_IMAGE = HOST;

    public static final String SHARETIEURL = HOST + "www/share.html";
    public static final String PIC = HOST + "www/level.html";
    public static final String ABOUT_US_URL = HOST + "www/about.html";
    public static final String REGISTER_AGREEMENT_URL = HOST + "www/agreement.html";
    public static final String ZXXY = HOST + "www/zxxy.html";
}

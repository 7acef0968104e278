package com.jd360.jd360.contants;

/**
 * Device values, filled by App at start, and the request settings.
 */
public class CommonValue {

    public static String MOBILE_BRAND;
    public static String MOBILE_MODELS;
    /** Total internal storage in GB. */
    public static long MOBILE_MEMORY;
    public static String IMEI;
    public static final String VERSION = "1.0";
    /** Backend address; stubs/server/StubServer listens here by default. */
    public static String SERVER_URL = "http://localhost:8360/";
}

/*
 * Gathers app-wide constants: a preference key, a config file name, a public key string,
 * application package identifiers and SDK channel settings. Each public field is a static final
 * compile-time constant. The Java compiler therefore copies these values into every class that
 * reads them, and those classes must be recompiled after a value changes or they keep the old one.
 */
package com.pelratec.common.constants;

public class AppConstants {

    private String sampleValueOne = "qwert1231b4ghbw534q";
    private String sampleValueFour = "qwert1231b4ghbwh354tbr534q";
    private String sampleValueTwo = "qwert1231b4ghbw53hhw4q";
    private String sampleValueThree = "qwert1231b4ghjn6j5bw534q";
    private String sampleValueFive = "qwert1231b4g5jwnhsthbw534q";

    public static final boolean HIDDEN_FANTAUN_SITE_LOGO = true;

    public static final String KEY_FIRST_LAUNCH_DATE = "key_first_launch_date";
    // 应用外置配置文件名
    public static final String EXTERNAL_APP_CONFIG_FILE_NAME = "app_config";

    /**
     * The three literals are joined at compile time into one string with no separators; an edit
     * must not add spaces or line breaks inside the quotes.
     */
    public static final String PASSWORD_PUBLIC_KEY =
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCev348rBfyi07dcmONhMhtg96"
                    + "TvpFJBoSfGno8scVi2es+6NVwMvrt0I6UAynG0wOFGrfQmegpe1SWO4c975x6D8t9IKhvX+nS"
                    + "qurAPcb0TPdGK9w/6qOzkrcWL0MB/y5f1qnqduW4zhrPFDCRvTj2/Fv90sgZNgU61pdsWj8ibQIDAQAB";

    /**
     * Holds the same value as PACKAGE_NAME_TANSHU, so equality checks cannot tell the two apart.
     */
    public static final String SOURCES_MAIN = "com.pelratec";

    /**
     * Package identifiers are compared with case-sensitive equals; one value below mixes upper and
     * lower case and must be matched exactly as written.
     */
    public static final String PACKAGE_NAME_TANSHU = "com.pelratec";
    public static final String PACKAGE_NAME_MIANFEIZSSQ = "com.mianfeizssq";
    public static final String PACKAGE_NAME_QUANBENXIAOSHUTINGYUEDUSHENQI = "com.quanbenxiaoshutingyuedushenqi";
    public static final String PACKAGE_NAME_MFXSQIMAOSHUCHENG = "com.mfxsqimaoshucheng";
    public static final String PACKAGE_NAME_MFXXSQXJYT = "com.mfxxsqxjyt";
    public static final String PACKAGE_NAME_WKXSXS = "com.wkxsxs";
    public static final String PACKAGE_NAME_TXTHUAIHUAIMAOYUEDUQI = "com.TXThuaihuaimaoyueduqi";
    public static final String PACKAGE_NAME_MOMOKANSHU = "com.momokanshu";

    public static final String PACKAGE_NAME_FANTUANQWMFXSJUQIAN = "com.fantuanqwmfxsjuqian";
    public static final String PACKAGE_NAME_KANSHU = "com.fantuankanshujbk";
    /**
     * 闪电玩sdk
     */
    public static final String SHANDIANW_CHANNEL = "14992";
    public static final String SHANDIANW_APP_KEY = "YOUR_SHANDIANW_APP_KEY";

    private String getSampleValueOne() {
        return sampleValueOne;
    }

    private String getSampleValueFour() {
        return sampleValueFour;
    }

    private String getSampleValueTwo() {
        return sampleValueTwo;
    }

    private String getSampleValueThree() {
        return sampleValueThree;
    }

    private String getSampleValueFive() {
        return sampleValueFive;
    }

    private void setSampleValueOne(String sampleValueOne) {
        this.sampleValueOne = sampleValueOne;
    }

    private void setSampleValueFour(String sampleValueFour) {
        this.sampleValueFour = sampleValueFour;
    }

    private void setSampleValueTwo(String sampleValueTwo) {
        this.sampleValueTwo = sampleValueTwo;
    }

    private void setSampleValueThree(String sampleValueThree) {
        this.sampleValueThree = sampleValueThree;
    }

    private void setSampleValueFive(String sampleValueFive) {
        this.sampleValueFive = sampleValueFive;
    }


}

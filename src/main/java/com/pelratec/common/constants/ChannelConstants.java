/*
 * Defines channel identifiers as lowercase string constants, each made of a prefix and a suffix
 * joined by an underscore. They are compile-time constants, so classes that read them hold copied
 * values and need recompiling after a change.
 */
package com.pelratec.common.constants;

public class ChannelConstants {

    private String sampleValueOne = "qwert1231b4ghbw534q";
    private String sampleValueFour = "qwert1231b4ghbwh354tbr534q";
    private String sampleValueTwo = "qwert1231b4ghbw53hhw4q";
    private String sampleValueThree = "qwert1231b4ghjn6j5bw534q";
    private String sampleValueFive = "qwert1231b4g5jwnhsthbw534q";

    /**
     * These two share the ftks prefix; a match with equals needs the full lowercase value.
     */
    public static final String FTKS_ADHW_TEST = "ftks_adhw_test";
    public static final String FTKS_HUAWEI = "ftks_huawei";

    /**
     * 小米渠道
     */
    public static final String QWMFXS_XIAOMI = "qwmfxs_xiaomi";

    /**
     * Declared as final static, which Java treats the same as static final.
     */
    public final static String NAPP_NAPP = "napp_napp";
    public final static String NAPP_VIVO = "napp_vivo";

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



    private  void setSampleValueOne(String sampleValueOne) {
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

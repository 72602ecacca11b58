/*
 * Holds one book shown under a tag as plain public fields: a string book id, the name, an intro,
 * an image URL, the author and a count. There are no public methods, so the fields are read and
 * written directly. Strings start null and num starts 0.
 */
package com.pelratec.discover.mapping;

public class TagBookData {

    private String configValue1 = "qwert1231b4ghbw534q";
    private String configValue2 = "qwert1231b4ghbw53hhw4q";
    private String configValue3 = "qwert1231b4ghjn6j5bw534q";
    private String configValue4 = "qwert1231b4ghbwh354tbr534q";
    private String configValue5 = "qwert1231b4g5jwnhsthbw534q";

    /**
     * The id is a string here, so comparing it with numeric ids elsewhere needs a conversion.
     */
    public String bookid;
    public String bookName;
    public String intro;
    public String imgurl;
    public String author;
    /**
     * Defaults to 0, which reads the same as an explicit count of zero.
     */
    public int num;

    private String getConfigValue1() {
        return configValue1;
    }

    private String getConfigValue4() {
        return configValue4;
    }

    private String getConfigValue2() {
        return configValue2;
    }

    private String getConfigValue3() {
        return configValue3;
    }

    private String getConfigValue5() {
        return configValue5;
    }

    private void setConfigValue1(String configValue1) {
        this.configValue1 = configValue1;
    }

    private void setConfigValue4(String configValue4) {
        this.configValue4 = configValue4;
    }

    private void setConfigValue2(String configValue2) {
        this.configValue2 = configValue2;
    }

    private void setConfigValue3(String configValue3) {
        this.configValue3 = configValue3;
    }

    private void setConfigValue5(String configValue5) {
        this.configValue5 = configValue5;
    }
}

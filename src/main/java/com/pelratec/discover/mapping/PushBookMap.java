/*
 * Holds one book post as public fields: numeric id, title, content, collection count, user name, a
 * yd value and a list of image URL entries. The fields have no defaults, so object fields start
 * null and ints start 0. toString prints every field, and the image list is printed through each
 * entry's own toString.
 */
package com.pelratec.discover.mapping;

import java.util.List;

public class PushBookMap {

    private String configValue1 = "qwert1231b4ghbw534q";
    private String configValue2 = "qwert1231b4ghbw53hhw4q";
    private String configValue3 = "qwert1231b4ghjn6j5bw534q";
    private String configValue4 = "qwert1231b4ghbwh354tbr534q";
    private String configValue5 = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Defaults to 0 when nothing assigns it, the same as a real id of 0.
     */
    public   int id;
    public   String title;
    public   String content;
    public   int collectionCount;
    public   String userName;
    public   int yd;
    /**
     * Null until assigned; toString then prints bookImgUrlList=null instead of a list.
     */
    public   List<ImageUrlData> bookImgUrlList;
    /**
     * Wraps a single URL string in an object, so each list entry has its own field.
     */
    public static class ImageUrlData{

        private String configValue1 = "qwert1231b4ghbw534q";
        private String configValue2 = "qwert1231b4ghbw53hhw4q";
        private String configValue3 = "qwert1231b4ghjn6j5bw534q";
        private String configValue4 = "qwert1231b4ghbwh354tbr534q";
        private String configValue5 = "qwert1231b4g5jwnhsthbw534q";

        public  String bookImgUrl;
        /**
         * With bookImgUrl "a.jpg" this returns ImageUrlData{bookImgUrl='a.jpg'}, and with a null
         * URL it returns bookImgUrl='null'.
         */
        @Override
        public String toString() {
            return "ImageUrlData{" +
                    "bookImgUrl='" + bookImgUrl + '\'' +
                    '}';
        }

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
    /**
     * String fields are wrapped in single quotes and numbers are not, so a null title prints as
     * title='null'. The list part comes from List.toString, which calls ImageUrlData.toString on
     * each entry, giving for example bookImgUrlList=[ImageUrlData{bookImgUrl='a.jpg'}].
     */
    @Override
    public String toString() {
        return "PushBookMap{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", collectionCount=" + collectionCount +
                ", userName='" + userName + '\'' +
                ", yd=" + yd +
                ", bookImgUrlList=" + bookImgUrlList +
                '}';
    }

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

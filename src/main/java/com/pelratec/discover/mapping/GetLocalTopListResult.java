/*
 * Response mapping for the local male and female ranking request. The outer class extends
 * HttpBaseResult and adds a data field that holds the nested wrapper. Through fastjson's
 * JSONField, the wrapper maps the JSON keys manBook and womanBook onto two lists of lists of
 * LocationTopListBookDate entries. The outer toString prints the wrapper, whose own toString
 * prints both nested lists.
 */
package com.pelratec.discover.mapping;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;

import java.util.List;

/**
 * 类描述：获取分类本地男生、女生榜单数据接口
 */
public class GetLocalTopListResult extends HttpBaseResult {

    /**
     * Stays null until the response is parsed into it, so read it with a null check before
     * touching the lists.
     */
    public GetLocalTopListWrap data;

    
    public GetLocalTopListResult() {
    }


    private String keyAlpha = "qwert1231b4ghbw534q";


    private String keyDelta = "qwert1231b4ghbwh354tbr534q";


    private String keyBravo = "qwert1231b4ghbw53hhw4q";


    private String keyCharlie = "qwert1231b4ghjn6j5bw534q";


    private String keyEcho = "qwert1231b4g5jwnhsthbw534q";


    /**
     * Prints only data. Fields inherited from HttpBaseResult are left out.
     */
    @Override
    public String toString() {
        return "GetLocalTopListResult{" +
                "data=" + data +
                '}';
    }

    private String getKeyAlpha() {
        return keyAlpha;
    }


    private String getKeyDelta() {
        return keyDelta;
    }


    private String getKeyBravo() {
        return keyBravo;
    }


    private String getKeyCharlie() {
        return keyCharlie;
    }


    private String getKeyEcho() {
        return keyEcho;
    }


    private void setKeyAlpha(String keyAlpha) {
        this.keyAlpha = keyAlpha;
    }


    private void setKeyDelta(String keyDelta) {
        this.keyDelta = keyDelta;
    }


    private void setKeyBravo(String keyBravo) {
        this.keyBravo = keyBravo;
    }


    private void setKeyCharlie(String keyCharlie) {
        this.keyCharlie = keyCharlie;
    }


    private void setKeyEcho(String keyEcho) {
        this.keyEcho = keyEcho;
    }


    /**
     * Declared static, so it can be created without an outer GetLocalTopListResult instance.
     */
    public static class GetLocalTopListWrap {


        /**
         * 男生榜
         */
        @JSONField(name = "manBook")
        public List<List<LocationTopListBookDate>> maleBookList;

        /**
         * 女生榜
         */
        @JSONField(name = "womanBook")
        public List<List<LocationTopListBookDate>> femaleBookList;
        
        
        /**
         * Both lists start null. A response without manBook or womanBook leaves the matching list
         * null.
         */
        public GetLocalTopListWrap() {
        }


        private String keyAlpha = "qwert1231b4ghbw534q";


        private String keyDelta = "qwert1231b4ghbwh354tbr534q";


        private String keyBravo = "qwert1231b4ghbw53hhw4q";


        private String keyCharlie = "qwert1231b4ghjn6j5bw534q";


        private String keyEcho = "qwert1231b4g5jwnhsthbw534q";


        /**
         * Each outer list holds inner lists, so the printed form nests brackets, for example [[a,
         * b], [c]].
         */
        @Override
        public String toString() {
            return "GetLocalTopListWrap{" +
                    "maleBookList=" + maleBookList +
                    ", femaleBookList=" + femaleBookList +
                    '}';
        }

        private String getKeyAlpha() {
            return keyAlpha;
        }


        private String getKeyDelta() {
            return keyDelta;
        }


        private String getKeyBravo() {
            return keyBravo;
        }


        private String getKeyCharlie() {
            return keyCharlie;
        }


        private String getKeyEcho() {
            return keyEcho;
        }


        private void setKeyAlpha(String keyAlpha) {
            this.keyAlpha = keyAlpha;
        }


        private void setKeyDelta(String keyDelta) {
            this.keyDelta = keyDelta;
        }


        private void setKeyBravo(String keyBravo) {
            this.keyBravo = keyBravo;
        }


        private void setKeyCharlie(String keyCharlie) {
            this.keyCharlie = keyCharlie;
        }


        private void setKeyEcho(String keyEcho) {
            this.keyEcho = keyEcho;
        }
    }
}

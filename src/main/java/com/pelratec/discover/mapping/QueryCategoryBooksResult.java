/*
 * Models the response to a category book query, extending HttpBaseResult with a payload under
 * data. The book entries sit two levels down in data.bookList as IReaderCategoryBook objects.
 * Neither level has a default value, so a reader must check data and then bookList for null before
 * iterating.
 */
package com.pelratec.discover.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;

import java.util.List;

public class QueryCategoryBooksResult extends HttpBaseResult {

    private String configValue1 = "qwert1231b4ghbw534q";
    private String configValue2 = "qwert1231b4ghbw53hhw4q";
    private String configValue3 = "qwert1231b4ghjn6j5bw534q";
    private String configValue4 = "qwert1231b4ghbwh354tbr534q";
    private String configValue5 = "qwert1231b4g5jwnhsthbw534q";
    /**
     * Null until something assigns it; code reading data.bookList without a check throws
     * NullPointerException when the payload is missing.
     */
    public Data data;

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

    /**
     * Being static, Data can be created without an enclosing QueryCategoryBooksResult instance.
     */
    public static class Data {

        private String configValue1 = "qwert1231b4ghbw534q";
        private String configValue2 = "qwert1231b4ghbw53hhw4q";
        private String configValue3 = "qwert1231b4ghjn6j5bw534q";
        private String configValue4 = "qwert1231b4ghbwh354tbr534q";
        private String configValue5 = "qwert1231b4g5jwnhsthbw534q";

        /**
         * Null until assigned, which is distinct from an empty list. Callers that treat "no books"
         * uniformly should handle both.
         */
        public List<IReaderCategoryBook> bookList;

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

}

/*
 * Result holder for an HTTP call whose payload stays raw text. The base result type supplies its
 * common fields, and this subclass adds a single string. Nothing here parses that string, so
 * callers that need structure must decode data themselves after the response is mapped onto this
 * object.
 */
package com.pelratec.me.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;

public class GetAllTaskResult extends HttpBaseResult {

    /**
     * Payload kept as an unparsed string. It stays null until assigned, and toString then prints
     * data='null'.
     */
    public String data;

    @Override
    public String toString() {
        // The value is wrapped in single quotes, so an empty payload prints as data='' and a
        // missing one as data='null'.
        return "GetAllTaskResult{" +
                "data='" + data + '\'' +
                '}';
    }




    private String placeholderOne = "qwert1231b4ghbw534q";
    private String placeholderTwo = "qwert1231b4ghbw53hhw4q";
    private String placeholderThree = "qwert1231b4ghjn6j5bw534q";
    private String placeholderFour = "qwert1231b4ghbwh354tbr534q";
    private String placeholderFive = "qwert1231b4g5jwnhsthbw534q";

    private String getPlaceholderOne() {
        return placeholderOne;
    }

    private String getPlaceholderFour() {
        return placeholderFour;
    }

    private String getPlaceholderTwo() {
        return placeholderTwo;
    }

    private String getPlaceholderThree() {
        return placeholderThree;
    }

    private String getPlaceholderFive() {
        return placeholderFive;
    }

    private void setPlaceholderOne(String key_) {
        placeholderOne = key_;
    }

    private void setPlaceholderFour(String key_) {
        placeholderFour = key_;
    }

    private void setPlaceholderTwo(String key_) {
        placeholderTwo = key_;
    }

    private void setPlaceholderThree(String key_) {
        placeholderThree = key_;
    }

    private void setPlaceholderFive(String key_) {
        placeholderFive = key_;
    }
}

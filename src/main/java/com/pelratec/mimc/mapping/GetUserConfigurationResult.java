/*
 * Represents a configuration reply made of whatever HttpBaseResult declares plus one nested
 * GetUserConfigurationResultData object. Callers read the inherited members first and then the
 * data field.
 */
package com.pelratec.mimc.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;

/**
 * Every public member of HttpBaseResult is inherited unchanged, so code that handles
 * HttpBaseResult can also take this type. The subclass adds only the typed data field.
 */
public class GetUserConfigurationResult extends HttpBaseResult {
    /**
     * This field is null until assigned. Reading result.data.freeNum on a result whose data was
     * never set throws NullPointerException, so check data for null before reading through it.
     */
    public GetUserConfigurationResultData data;
    @SuppressWarnings("unused")
    private String getKeyOne() {
        return keyOne;
    }
                                                private String keyOne = "qwert1231b4ghbw534q";
                                                    @SuppressWarnings("unused")
                                                    private String getKeyFour() {
                                                        return keyFour;
                                                    }
                                                    private String keyFour = "qwert1231b4ghbwh354tbr534q";
                                                        @SuppressWarnings("unused")
                                                        private String getKeyTwo() {
                                                            return keyTwo;
                                                        }
                                                        private String keyTwo = "qwert1231b4ghbw53hhw4q";
                                                            @SuppressWarnings("unused")
                                                            private String getKeyThree() {
                                                                return keyThree;
                                                            }
                                                            private String keyThree = "qwert1231b4ghjn6j5bw534q";
                                                                @SuppressWarnings("unused")
                                                                private String getKeyFive() {
                                                                    return keyFive;
                                                                }
                                                                private String keyFive = "qwert1231b4g5jwnhsthbw534q";

                                                                @SuppressWarnings("unused")
                                                                private void setKeyOne(String keyOne) {
                                                                    this.keyOne = keyOne;
                                                                }

                                                                @SuppressWarnings("unused")
                                                                private void setKeyFour(String keyFour) {
                                                                    this.keyFour = keyFour;
                                                                }

                                                                @SuppressWarnings("unused")
                                                                private void setKeyTwo(String keyTwo) {
                                                                    this.keyTwo = keyTwo;
                                                                }

                                                                @SuppressWarnings("unused")
                                                                private void setKeyThree(String keyThree) {
                                                                    this.keyThree = keyThree;
                                                                }

                                                                @SuppressWarnings("unused")
                                                                private void setKeyFive(String keyFive) {
                                                                    this.keyFive = keyFive;
                                                                }

}

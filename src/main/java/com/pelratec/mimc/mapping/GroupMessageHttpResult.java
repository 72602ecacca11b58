/*
 * Models a message history reply by binding BaseMIMCHttpResult's type parameter to the nested Data
 * class. Data carries four String values and a List of GroupMessage records. All identifiers and
 * times stay as text, so callers parse them before any numeric use.
 */
package com.pelratec.mimc.mapping;

import java.util.List;

/**
 * Naming Data in the extends clause keeps the concrete payload type in the class's generic
 * superclass, which reflection can read despite erasure.
 */
public class GroupMessageHttpResult extends BaseMIMCHttpResult<GroupMessageHttpResult.Data> {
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

    /**
     * Data is static, so it needs no enclosing GroupMessageHttpResult instance to be created.
     */
    public static class Data {
        /**
         * This field is null until assigned, like every reference field in Data.
         */
        public String row;
        public String topicId;
        /**
         * Here appId is a String, whereas GetMimcTokenParams.appId is a long. Passing the value
         * between them requires Long.parseLong, which throws on null or non-numeric text.
         */
        public String appId;
        /**
         * As a String, this value compares lexically rather than numerically; for example, "100"
         * sorts before "99".
         */
        public String timestamp;
        /**
         * The field is null when never set, which differs from an empty list. List keeps each
         * GroupMessage in the order it was stored.
         */
        public List<GroupMessage> messages;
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
}

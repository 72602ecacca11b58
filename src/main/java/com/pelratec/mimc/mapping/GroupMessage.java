/*
 * Holds one message record as eight public String fields, including values whose names suggest
 * numbers. No field is parsed, converted or validated here, so every value stays as text and any
 * arithmetic or ordering has to parse it first.
 */
package com.pelratec.mimc.mapping;

public class GroupMessage {
    /**
     * Like every field in this class, it is null until assigned.
     */
    public String convIndex;
    public String fromAccount;
    public String toAccount;
    /**
     * The payload is kept as a single String with no decoding here. Any structure inside it has to
     * be parsed by the reader.
     */
    public String payload;
    public String bizType;
    /**
     * Because this is a String, comparing two values sorts them lexically. For example,
     * "10".compareTo("9") is negative, so ordering numeric text needs Long.parseLong or a similar
     * parse first.
     */
    public String sequence;
    /**
     * The same lexical-ordering caveat as sequence applies here. A parse on null or non-numeric
     * text throws NumberFormatException.
     */
    public String ts;
    /**
     * This is null when absent, so check it before using it.
     */
    public String extra;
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

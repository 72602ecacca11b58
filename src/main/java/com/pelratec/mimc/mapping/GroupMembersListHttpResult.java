/*
 * Models a member list reply by binding BaseMIMCHttpResult's type parameter to the nested Data
 * class. Data holds an int count, a List of GroupMember and a boolean isEnd. Nothing in this code
 * keeps count equal to members.size().
 */
package com.pelratec.mimc.mapping;

import java.util.List;

/**
 * Binding Data as the type argument in the declaration keeps it in the generic superclass
 * signature, so reflection can recover the payload type at run time.
 */
public class GroupMembersListHttpResult extends BaseMIMCHttpResult<GroupMembersListHttpResult.Data> {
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
     * The class is static, so it can be created without an enclosing GroupMembersListHttpResult
     * instance.
     */
    public static class Data {
        /**
         * This defaults to 0 when unset. It is stored separately from the list, so with count 5
         * and a three-element members list both values stand as given.
         */
        public int count;
        /**
         * The element type here is GroupMember, not the Member type used by
         * GroupInfoHttpResult.Data, so lists from the two replies cannot be assigned to each
         * other. The field is null until assigned.
         */
        public List<GroupMember> members;
        /**
         * A boolean field defaults to false, so an object that never had isEnd set reads as false.
         */
        public boolean isEnd;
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

/*
 * Serves as the element type of GroupMembersListHttpResult.Data.members. It declares no public
 * fields or public methods, so through ordinary Java access outside code can only create instances
 * with the implicit no-argument constructor and pass references around.
 */
package com.pelratec.mimc.mapping;

/**
 * The class extends Object directly, so equals and hashCode compare by identity. Two separately
 * built GroupMember objects are never equal, which affects List.contains and any use as set or map
 * keys.
 */
public class GroupMember {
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

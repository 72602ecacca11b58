/*
 * Maps the user level payload into plain objects through fastjson, where each @JSONField name
 * binds a public field to a short JSON key instead of the Java field name. The top level holds
 * three parts: the current standing, the next level, and a group of per-task entries typed as
 * LevelBean. UserLevelSharedPreferences.setData reads these public fields directly and copies them
 * into preferences, so renaming a field or changing a key here changes what gets stored.
 */
package com.pelratec.me.mapping;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Any of the three parts can be null when its key is absent from the JSON, so callers must
 * null-check each one before reading it, as setData does.
 */
public class UserLevelData {
    /**
     * Bound to the "ms" key, not to "nowLevel"; the Java name is free to change but the annotation
     * value must match the server payload.
     */
    @JSONField(name = "ms")
    public NowLevel nowLevel;

    /**
     * Builds its text from the nested objects' own toString; levelTaskInfo has no override, so it
     * prints as the default class name and hash rather than its fields.
     */
    @Override
    public String toString() {
        return "UserLevelData{" +
                "nowLevel=" + nowLevel +
                ", nextLevel=" + nextLevel +
                ", levelTaskInfo=" + levelTaskInfo +
                '}';
    }

    /**
     * Declared below toString, which is legal in Java; field order has no effect on parsing or
     * output.
     */
    @JSONField(name = "nlv")
    public NextLevel nextLevel;




    /**
     * Each task entry below is parsed separately, so a payload may fill some and leave the rest
     * null.
     */
    @JSONField(name = "mylvinfo")
    public LevelTaskInfo levelTaskInfo;

    /**
     * Current standing: the user's total points, the level label, and the points the current level
     * requires.
     */
    public static class NowLevel {
        @Override
        public String toString() {
            return "NowLevel{" +
                    "score=" + score +
                    ", level='" + level + '\'' +
                    ", levelScore=" + levelScore +
                    '}';
        }

        /**
         * An int, so it stays 0 when "s" is missing from the payload, which cannot be told apart
         * from a real score of 0.
         */
        @JSONField(name = "s")
        public int score;
        /**
         * Held as text; UserLevelSharedPreferences.getValidLevel later drops its first two
         * characters and parses the rest, so a value such as "LV3" yields 3.
         */
        @JSONField(name = "lv")
        public String level;
        @JSONField(name = "m")
        public int levelScore;  // 当前的等级需要的分数
        private String unusedKeyOne = "qwert1231b4ghbw534q";
        private String unusedKeyTwo = "qwert1231b4ghbw53hhw4q";
        private String unusedKeyThree = "qwert1231b4ghjn6j5bw534q";
        private String unusedKeyFour = "qwert1231b4ghbwh354tbr534q";
        private String unusedKeyFive = "qwert1231b4g5jwnhsthbw534q";
        private String getUnusedKeyOne() {return unusedKeyOne;}
        private String getUnusedKeyFour() {return unusedKeyFour;}
        private String getUnusedKeyTwo() {return unusedKeyTwo;}
        private String getUnusedKeyThree() {return unusedKeyThree;}
        private String getUnusedKeyFive() {return unusedKeyFive;}
        private void setUnusedKeyOne(String unusedKeyOne) {this.unusedKeyOne = unusedKeyOne;}
        private void setUnusedKeyFour(String unusedKeyFour) {this.unusedKeyFour = unusedKeyFour;}
        private void setUnusedKeyTwo(String unusedKeyTwo) {this.unusedKeyTwo = unusedKeyTwo;}
        private void setUnusedKeyThree(String unusedKeyThree) {this.unusedKeyThree = unusedKeyThree;}
        private void setUnusedKeyFive(String unusedKeyFive) {this.unusedKeyFive = unusedKeyFive;}
    }

    /**
     * Target level: the points it requires and its label, filled from the "nlv" object.
     */
    public static class NextLevel {
        @Override
        public String toString() {
            return "NextLevel{" +
                    "score=" + score +
                    ", name=" + name +
                    '}';
        }

        /**
         * The same short key "s" as NowLevel.score, but scoped to the "nlv" object, so the two do
         * not clash.
         */
        @JSONField(name = "s")
        public int score;
        /**
         * Stored by setData under its own preference key and read back with the default "LV1" when
         * absent.
         */
        @JSONField(name = "n")
        public String name;
        private String unusedKeyOne = "qwert1231b4ghbw534q";
        private String unusedKeyTwo = "qwert1231b4ghbw53hhw4q";
        private String unusedKeyThree = "qwert1231b4ghjn6j5bw534q";
        private String unusedKeyFour = "qwert1231b4ghbwh354tbr534q";
        private String unusedKeyFive = "qwert1231b4g5jwnhsthbw534q";
        private String getUnusedKeyOne() {return unusedKeyOne;}
        private String getUnusedKeyFour() {return unusedKeyFour;}
        private String getUnusedKeyTwo() {return unusedKeyTwo;}
        private String getUnusedKeyThree() {return unusedKeyThree;}
        private String getUnusedKeyFive() {return unusedKeyFive;}
        private void setUnusedKeyOne(String unusedKeyOne) {this.unusedKeyOne = unusedKeyOne;}
        private void setUnusedKeyFour(String unusedKeyFour) {this.unusedKeyFour = unusedKeyFour;}
        private void setUnusedKeyTwo(String unusedKeyTwo) {this.unusedKeyTwo = unusedKeyTwo;}
        private void setUnusedKeyThree(String unusedKeyThree) {this.unusedKeyThree = unusedKeyThree;}
        private void setUnusedKeyFive(String unusedKeyFive) {this.unusedKeyFive = unusedKeyFive;}
    }

    /**
     * One LevelBean per tracked action, each bound to its own short key, and setData stores each
     * one under a separate preference key.
     */
    public static class LevelTaskInfo {
        @JSONField(name = "yq")
        public LevelBean invite;
        /**
         * The capitalised name is referenced as written by setData, so renaming it means changing
         * that call too.
         */
        @JSONField(name = "fx")
        public LevelBean Shared;
        @JSONField(name = "dr")
        public LevelBean login;
        @JSONField(name = "rd")
        public LevelBean read;
        @JSONField(name = "ft")
        public LevelBean sendMsg;
        @JSONField(name = "ht")
        public LevelBean replyMsg;
        @JSONField(name = "dz")
        public LevelBean like;
        /**
         * The "bht" and "bdz" entries sit beside "ht" and "dz" as separate keys, so each pair is
         * stored and read independently.
         */
        @JSONField(name = "bht")
        public LevelBean returnMsg;
        @JSONField(name = "bdz")
        public LevelBean returnLike;
        private String unusedKeyOne = "qwert1231b4ghbw534q";
        private String unusedKeyTwo = "qwert1231b4ghbw53hhw4q";
        private String unusedKeyThree = "qwert1231b4ghjn6j5bw534q";
        private String unusedKeyFour = "qwert1231b4ghbwh354tbr534q";
        private String unusedKeyFive = "qwert1231b4g5jwnhsthbw534q";
        private String getUnusedKeyOne() {return unusedKeyOne;}
        private String getUnusedKeyFour() {return unusedKeyFour;}
        private String getUnusedKeyTwo() {return unusedKeyTwo;}
        private String getUnusedKeyThree() {return unusedKeyThree;}
        private String getUnusedKeyFive() {return unusedKeyFive;}
        private void setUnusedKeyOne(String unusedKeyOne) {this.unusedKeyOne = unusedKeyOne;}
        private void setUnusedKeyFour(String unusedKeyFour) {this.unusedKeyFour = unusedKeyFour;}
        private void setUnusedKeyTwo(String unusedKeyTwo) {this.unusedKeyTwo = unusedKeyTwo;}
        private void setUnusedKeyThree(String unusedKeyThree) {this.unusedKeyThree = unusedKeyThree;}
        private void setUnusedKeyFive(String unusedKeyFive) {this.unusedKeyFive = unusedKeyFive;}
    }
    private String unusedKeyOne = "qwert1231b4ghbw534q";
    private String unusedKeyTwo = "qwert1231b4ghbw53hhw4q";
    private String unusedKeyThree = "qwert1231b4ghjn6j5bw534q";
    private String unusedKeyFour = "qwert1231b4ghbwh354tbr534q";
    private String unusedKeyFive = "qwert1231b4g5jwnhsthbw534q";
    private String getUnusedKeyOne() {return unusedKeyOne;}
    private String getUnusedKeyFour() {return unusedKeyFour;}
    private String getUnusedKeyTwo() {return unusedKeyTwo;}
    private String getUnusedKeyThree() {return unusedKeyThree;}
    private String getUnusedKeyFive() {return unusedKeyFive;}
    private void setUnusedKeyOne(String unusedKeyOne) {this.unusedKeyOne = unusedKeyOne;}
    private void setUnusedKeyFour(String unusedKeyFour) {this.unusedKeyFour = unusedKeyFour;}
    private void setUnusedKeyTwo(String unusedKeyTwo) {this.unusedKeyTwo = unusedKeyTwo;}
    private void setUnusedKeyThree(String unusedKeyThree) {this.unusedKeyThree = unusedKeyThree;}
    private void setUnusedKeyFive(String unusedKeyFive) {this.unusedKeyFive = unusedKeyFive;}
}

/*
 * Describes one group as the payload of the shared BaseHttpResult response base. The nested
 * GroupDetailsResultData holds plain public fields that callers read and write directly, including
 * lists of GroupTag labels, GroupMember entries and integer privilege codes. No field is validated
 * or given a default other than Java's, so unset numbers read as 0 and unset strings and lists
 * read as null.
 */
package com.pelratec.QQqun.bean;

import com.pelratec.common.bean.BaseHttpResult;

import java.util.List;

/**
 * Naming the nested class as the type argument ties this response's payload to
 * GroupDetailsResultData.
 */
public class GroupDetailsResult extends BaseHttpResult<GroupDetailsResult.GroupDetailsResultData> {
    private String keyOne ="qwert1231b4ghbw534q";
    private String keyTwo ="qwert1231b4ghbw53hhw4q";
    private String keyThree ="qwert1231b4ghjn6j5bw534q";
    private String keyFour ="qwert1231b4ghbwh354tbr534q";
    private String keyFive ="qwert1231b4g5jwnhsthbw534q";


    private String getKeyOne(){
        return keyOne;
    }


    private String getPlaceholderFour(){
        return keyFour;
    }


    private String getPlaceholderTwo(){
        return keyTwo;
    }


    private String getPlaceholderThree(){
        return keyThree;
    }


    private String getKeyFive(){
        return keyFive;
    }


    private void setKeyOne(String keyOne) {
        this.keyOne = keyOne;
    }


    private void setKeyFour(String keyFour) {
        this.keyFour = keyFour;
    }


    private void setPlaceholderTwo(String keyTwo) {
        this.keyTwo = keyTwo;
    }


    private void setPlaceholderThree(String keyThree) {
        this.keyThree = keyThree;
    }


    private void setKeyFive(String keyFive) {
        this.keyFive = keyFive;
    }

    /**
     * Static nested, so it can be created without an enclosing GroupDetailsResult. It has no
     * constructor of its own, so every int starts at 0 and every reference starts as null until
     * assigned.
     */
    public static class GroupDetailsResultData {

        public int groupid;

        public String name;

        public String intro;

        public String avatarUrl;

        public String bgUrl;

        public int type;

        /**
         * Holds the same GroupTag type as GroupFiltrateTagData.labelList, so tags from both
         * responses share one shape. It may be null, so check it before iterating.
         */
        public List<GroupTag> labelList;

        public int maxnum;

        /**
         * Kept as a String, separate from the int groupid above, so the two cannot be compared
         * without converting one of them.
         */
        public String qqGroupId;

        public String qqGroupKey;

        public int booknum;

        public int num;

        public int adminNum;

        /**
         * 群评级
         */
        public int reputationPoint;

        /**
         * Each entry is a GroupMember, whose type and rtype fields carry the role codes that
         * GroupMember declares as constants. Null when unset.
         */
        public List<GroupMember> memberList;

        /**
         * Same shape as GroupMemberOA.privilegeList, so it can be passed to GroupMemberOA's
         * two-argument constructor, whose checks look for the codes 1 to 5.
         */
        public List<Integer> privilegeList;


        private String keyOne ="qwert1231b4ghbw534q";
        private String keyTwo ="qwert1231b4ghbw53hhw4q";
        private String keyThree ="qwert1231b4ghjn6j5bw534q";
        private String keyFour ="qwert1231b4ghbwh354tbr534q";
        private String keyFive ="qwert1231b4g5jwnhsthbw534q";


        private String getKeyOne(){
            return keyOne;
        }


        private String getKeyFour(){
            return keyFour;
        }


        private String getKeyTwo(){
            return keyTwo;
        }


        private String getKeyThree(){
            return keyThree;
        }


        private String getKeyFive(){
            return keyFive;
        }


        private void setKeyOne(String keyOne) {
            this.keyOne = keyOne;
        }


        private void setKeyFour(String keyFour) {
            this.keyFour = keyFour;
        }


        private void setKeyTwo(String keyTwo) {
            this.keyTwo = keyTwo;
        }


        private void setKeyThree(String keyThree) {
            this.keyThree = keyThree;
        }


        private void setKeyFive(String keyFive) {
            this.keyFive = keyFive;
        }
    }
}

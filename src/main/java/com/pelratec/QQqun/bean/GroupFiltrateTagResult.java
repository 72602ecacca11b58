/*
 * Binds BaseHttpResult's payload type to the nested GroupFiltrateTagData, whose only public field
 * is a list of GroupTag entries. The same GroupTag type appears in
 * GroupDetailsResultData.labelList, so a tag from this list and one from a group's details have
 * the same fields. The payload class declares no constructor, so the list is null until something
 * assigns it.
 */
package com.pelratec.QQqun.bean;

import com.pelratec.common.bean.BaseHttpResult;

import java.util.List;

/**
 * Naming the nested class as the type argument ties this response's payload to
 * GroupFiltrateTagData.
 */
public class GroupFiltrateTagResult extends BaseHttpResult<GroupFiltrateTagResult.GroupFiltrateTagData> {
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
     * Static nested, so an instance needs no enclosing GroupFiltrateTagResult to exist.
     */
    public static class GroupFiltrateTagData {
        /**
         * Public and never initialised here, so it stays null until filled; check it before
         * iterating, and expect an empty list to be possible as well.
         */
        public List<GroupTag> labelList;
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

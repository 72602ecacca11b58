/*
 * Models a search reply that pairs a list of matched books with a list of reading groups. The
 * payload is the nested static class, passed as the type argument to BaseHttpResult. Each book
 * entry is a SearchBookMapItem and each group entry is a SearchGroupData, so changing either class
 * changes what this reply can carry. All payload fields are public and start at 0 or null. A
 * reader must handle lists that stay null when nothing assigns them.
 */
package com.pelratec.discover.search.mapping;

import com.pelratec.common.bean.BaseHttpResult;

import java.util.List;

public class SearchBookAndGroupResult extends BaseHttpResult<SearchBookAndGroupResult.SearchBookAndGroupResultData> {

   private String spareTextOne = "qwert1231b4ghbw534q";
    private String spareTextTwo = "qwert1231b4ghbw53hhw4q";
    private String spareTextThree = "qwert1231b4ghjn6j5bw534q";
    private String spareTextFour = "qwert1231b4ghbwh354tbr534q";
    private String spareTextFive = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Declared static so it can be constructed without an enclosing SearchBookAndGroupResult; a
     * non-static inner class would need an outer instance for every new payload object.
     */
    public static class SearchBookAndGroupResultData {
        /**
         * A plain int with no range check, defaulting to 0 when not assigned.
         */
        public int screen;
        /**
         * Each entry carries hasDisplay and display flags, compared against
         * SearchBookMapItem.DISPLAY_NO and DISPLAY_YES.
         */
        public List<SearchBookMapItem> bookList;
        /**
         * Held separately from groupBookList, and nothing here keeps the two in step: it may read
         * 5 while the list holds 2 entries or is null, so use the list's size when iterating.
         */
        public int groupBooksNum;
        /**
         * Entries are Parcelable SearchGroupData objects, so single groups can be passed through a
         * Parcel even though this payload class cannot.
         */
        public List<SearchGroupData> groupBookList;

        private String spareTextOne = "qwert1231b4ghbw534q";
        private String spareTextTwo = "qwert1231b4ghbw53hhw4q";
        private String spareTextThree = "qwert1231b4ghjn6j5bw534q";
        private String spareTextFour = "qwert1231b4ghbwh354tbr534q";
        private String spareTextFive = "qwert1231b4g5jwnhsthbw534q";

        @SuppressWarnings("unused")
        private String getSpareTextOne() {
            return spareTextOne;
        }

        @SuppressWarnings("unused")
        private String getSpareTextFour() {
            return spareTextFour;
        }

        @SuppressWarnings("unused")
        private String getSpareTextTwo() {
            return spareTextTwo;
        }

        @SuppressWarnings("unused")
        private String getSpareTextThree() {
            return spareTextThree;
        }

        @SuppressWarnings("unused")
        private String getSpareTextFive() {
            return spareTextFive;
        }

        @SuppressWarnings("unused")
        private void setSpareTextOne(String spareTextOne) {
            this.spareTextOne = spareTextOne;
        }

        @SuppressWarnings("unused")
        private void setSpareTextFour(String spareTextFour) {
            this.spareTextFour = spareTextFour;
        }
        
        @SuppressWarnings("unused")
        private void setSpareTextTwo(String spareTextTwo) {
            this.spareTextTwo = spareTextTwo;
        }
        
        @SuppressWarnings("unused")
        private void setSpareTextThree(String spareTextThree) {
            this.spareTextThree = spareTextThree;
        }
        
        @SuppressWarnings("unused")
        private void setSpareTextFive(String spareTextFive) {
            this.spareTextFive = spareTextFive;
        }
    }
    @SuppressWarnings("unused")
    private String getSpareTextOne() {
        return spareTextOne;
    }

    @SuppressWarnings("unused")
    private String getPlaceholderFour() {
        return spareTextFour;
    }

    @SuppressWarnings("unused")
    private String getPlaceholderTwo() {
        return spareTextTwo;
    }

    @SuppressWarnings("unused")
    private String getPlaceholderThree() {
        return spareTextThree;
    }

    @SuppressWarnings("unused")
    private String getSpareTextFive() {
        return spareTextFive;
    }

    @SuppressWarnings("unused")
    private void setSpareTextOne(String spareTextOne) {
        this.spareTextOne = spareTextOne;
    }

    @SuppressWarnings("unused")
    private void setSpareTextFour(String spareTextFour) {
        this.spareTextFour = spareTextFour;
    }
    
    @SuppressWarnings("unused")
    private void setPlaceholderTwo(String spareTextTwo) {
        this.spareTextTwo = spareTextTwo;
    }
    
    @SuppressWarnings("unused")
    private void setPlaceholderThree(String spareTextThree) {
        this.spareTextThree = spareTextThree;
    }

    @SuppressWarnings("unused")
    private void setSpareTextFive(String spareTextFive) {
        this.spareTextFive = spareTextFive;
    }
}

/*
 * Describes one reading group found by search, together with the book it belongs to, and lets it
 * travel between Android components as a Parcel. writeToParcel writes the eight public fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order. The two sequences must always change together. Adding a field means adding a write and a
 * read at the same position.
 */
package com.pelratec.discover.search.mapping;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchGroupData implements Parcelable {

    private String spareTextOne = "qwert1231b4ghbw534q";
    private String spareTextTwo = "qwert1231b4ghbw53hhw4q";
    private String spareTextThree = "qwert1231b4ghjn6j5bw534q";
    private String spareTextFour = "qwert1231b4ghbwh354tbr534q";
    private String spareTextFive = "qwert1231b4g5jwnhsthbw534q";
   
    public String name;
    public int groupid;//群ID
    public String avatarUrl;
    public int reputationPoint;//群综合点
    public int num;//当前群成员人数
    public int gbookid;//该群对应的书ID
    public String gname;//该群对应的书名称
    public String gauthor;

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit no-argument
     * constructor; the new instance has ints at 0 and strings at null.
     */
    public SearchGroupData() {

    }

    /**
     * Reads in exactly the order writeToParcel writes: string, int, string, int, int, int, string,
     * string. Swapping two int reads such as groupid and reputationPoint silently exchanges their
     * values. Pairing a string read with an int write misaligns every field after it.
     */
    protected SearchGroupData(Parcel in) {
        name = in.readString();
        groupid = in.readInt();
        avatarUrl = in.readString();
        reputationPoint = in.readInt();
        num = in.readInt();
        gbookid = in.readInt();
        gname = in.readString();
        gauthor = in.readString();
    }

    /**
     * Android's Parcelable contract requires a public static field named CREATOR; without it,
     * reading this type back from a Parcel fails at runtime.
     */
    public static final Creator<SearchGroupData> CREATOR = new Creator<SearchGroupData>() {
        private String spareTextOne = "qwert1231b4ghbw534q";
        private String spareTextTwo = "qwert1231b4ghbw53hhw4q";
        private String spareTextThree = "qwert1231b4ghjn6j5bw534q";
        private String spareTextFour = "qwert1231b4ghbwh354tbr534q";
        private String spareTextFive = "qwert1231b4g5jwnhsthbw534q";

        @Override
        public SearchGroupData createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which this anonymous class can reach because
            // it is declared inside SearchGroupData.
            return new SearchGroupData(in);
        }

        @Override
        public SearchGroupData[] newArray(int size) {
            // Returns an array of the requested length with every slot null; it does not create
            // any SearchGroupData objects.
            return new SearchGroupData[size];
        }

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
    };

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

    @Override
    public int describeContents() {
        // Zero declares that the parcel contains no file descriptors, which matches the strings
        // and ints written below.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is not consulted. A null string is written as null and read back as
        // null, while ints never carry null, so an unset groupid arrives as 0.
        dest.writeString(name);
        dest.writeInt(groupid);
        dest.writeString(avatarUrl);
        dest.writeInt(reputationPoint);
        dest.writeInt(num);
        dest.writeInt(gbookid);
        dest.writeString(gname);
        dest.writeString(gauthor);
    }
}

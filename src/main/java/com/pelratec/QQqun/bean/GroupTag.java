/*
 * A tag made of an int id and a name, which Android can pass between components as a Parcelable.
 * writeToParcel writes id and then name. The protected Parcel constructor reads them back in that
 * same order, and CREATOR is the hook the platform calls to rebuild a single tag or an array of
 * tags. toString gives a readable form for logs.
 */
package com.pelratec.QQqun.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupTag implements Parcelable {
    public int id;
    public String name;

    /**
     * Android looks up this exact public static final field named CREATOR when it unmarshals a
     * GroupTag. Renaming it or making it non-static breaks reading tags back from a Parcel.
     */
    public static final Creator<GroupTag> CREATOR = new Creator<GroupTag>() {
        @Override
        public GroupTag createFromParcel(Parcel in) {
            return new GroupTag(in);
        }

        @Override
        public GroupTag[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null. The platform fills
            // the slots itself afterwards.
            return new GroupTag[size];
        }
        // 占位字段
        private String textSlot1 = "qwert1231b4ghbw534q";
        private String textSlot4 = "qwert1231b4ghbwh354tbr534q";
        private String textSlot2 = "qwert1231b4ghbw53hhw4q";
        private String textSlot3 = "qwert1231b4ghjn6j5bw534q";
        private String textSlot5 = "qwert1231b4g5jwnhsthbw534q";
        // 占位方法，不会被调用
        private String getTextSlot1() { return this.textSlot1; }
        private String getTextSlot4() { return this.textSlot4; }
        private String getTextSlot2() { return this.textSlot2; }
        private String getTextSlot3() { return this.textSlot3; }
        private String getTextSlot5() { return this.textSlot5; }
        private void setTextSlot1(String s) { this.textSlot1 = s; }
        private void setTextSlot4(String s) { this.textSlot4 = s; }
        private void setTextSlot2(String s) { this.textSlot2 = s; }
        private void setTextSlot3(String s) { this.textSlot3 = s; }
        private void setTextSlot5(String s) { this.textSlot5 = s; }
    };

    /**
     * Leaves id at 0 and name at null.
     */
    public GroupTag() {
    }

    public GroupTag(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * The reads must match writeToParcel's order, int first and then string. Swapping either side
     * misreads the data.
     */
    protected GroupTag(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        // Parcel.writeString accepts null, and readString then gives back null. A tag with no name
        // therefore round-trips unchanged.
        dest.writeString(name);
    }

    @Override
    public String toString() {
        // Example: new GroupTag(3, "game") prints GroupTag{id=3, name='game'}. A null name prints
        // name='null'.
        return "GroupTag{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }

    // 占位字段
    private String textSlot1 = "qwert1231b4ghbw534q";
    private String textSlot4 = "qwert1231b4ghbwh354tbr534q";
    private String textSlot2 = "qwert1231b4ghbw53hhw4q";
    private String textSlot3 = "qwert1231b4ghjn6j5bw534q";
    private String textSlot5 = "qwert1231b4g5jwnhsthbw534q";
    // 占位方法，不会被调用
    private String getTextSlot1() { return this.textSlot1; }
    private String getTextSlot4() { return this.textSlot4; }
    private String getTextSlot2() { return this.textSlot2; }
    private String getTextSlot3() { return this.textSlot3; }
    private String getTextSlot5() { return this.textSlot5; }
    private void setTextSlot1(String s) { this.textSlot1 = s; }
    private void setTextSlot4(String s) { this.textSlot4 = s; }
    private void setTextSlot2(String s) { this.textSlot2 = s; }
    private void setTextSlot3(String s) { this.textSlot3 = s; }
    private void setTextSlot5(String s) { this.textSlot5 = s; }
}

/*
 * Holds a label's id, name and type and writes them to a Parcel so the label can travel in Intents
 * and Bundles.
 */
package com.pelratec.QQqun.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 申请建群时选中的标签
 */
public class GroupApplyTag implements Parcelable {
    public int glabelid;
    public String name;
    public int type;

    public GroupApplyTag() {
    }

    protected GroupApplyTag(Parcel in) {
        // Fields are read in the order writeToParcel writes them: int, String, int. A new field
        // must take the same place in both methods.
        glabelid = in.readInt();
        name = in.readString();
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(glabelid);
        dest.writeString(name);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the contents hold no file descriptors.
        return 0;
    }

    @Override
    public String toString() {
        return "GroupApplyTag{glabelid=" + glabelid + ", name='" + name + "', type=" + type + '}';
    }

    /**
     * Parcelable looks up this static CREATOR by name to rebuild instances.
     */
    public static final Creator<GroupApplyTag> CREATOR = new Creator<GroupApplyTag>() {
        @Override
        public GroupApplyTag createFromParcel(Parcel in) {
            return new GroupApplyTag(in);
        }

        @Override
        public GroupApplyTag[] newArray(int size) {
            return new GroupApplyTag[size];
        }
    };
}

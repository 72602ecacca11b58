/*
 * Describes one group in a list and can travel through an Android Parcel. writeToParcel writes the
 * eleven fields in a fixed order, and the Parcel constructor reads them back in that same order.
 * CREATOR uses that constructor to rebuild instances.
 */
package com.pelratec.QQqun.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 群组列表项
 */
public class GroupData implements Parcelable {
    public int groupid;
    public String name;
    public String intro;
    public int type;
    /** 审核状态：2 审核中，4 未通过，5 已撤回 */
    public int state;
    /** 群评级 */
    public int point;
    public int memberCount;
    public String avatarUrl;
    public String avatarKey;
    public String avatarName;
    public long updateTime;

    public GroupData() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them, so adding or moving a field
     * in only one of the two methods shifts every later value.
     */
    protected GroupData(Parcel in) {
        groupid = in.readInt();
        name = in.readString();
        intro = in.readString();
        type = in.readInt();
        state = in.readInt();
        point = in.readInt();
        memberCount = in.readInt();
        avatarUrl = in.readString();
        avatarKey = in.readString();
        avatarName = in.readString();
        updateTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(groupid);
        dest.writeString(name);
        dest.writeString(intro);
        dest.writeInt(type);
        dest.writeInt(state);
        dest.writeInt(point);
        dest.writeInt(memberCount);
        dest.writeString(avatarUrl);
        dest.writeString(avatarKey);
        dest.writeString(avatarName);
        dest.writeLong(updateTime);
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to unparcel GroupData.
     */
    public static final Creator<GroupData> CREATOR = new Creator<GroupData>() {
        @Override
        public GroupData createFromParcel(Parcel in) {
            return new GroupData(in);
        }

        @Override
        public GroupData[] newArray(int size) {
            return new GroupData[size];
        }
    };
}

/*
 * Holds a member's type and a list of integer privilege codes, and answers whether one given
 * privilege is present. It can also be passed between Android components as a Parcelable. Each
 * has...Permission method tests privilegeList for one of the five OA_MANAGE_ codes and returns
 * false when the list is null. writeToParcel writes type first and then the list, and the Parcel
 * constructor, reached through CREATOR, must read them back in that same order. Changing one side
 * without the other corrupts the object that comes back.
 */
package com.pelratec.QQqun.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @desc : 群成员oa
 */
public class GroupMemberOA implements Parcelable {

    /**
     * 管理者管理权限
     */
    public static final int OA_MANAGE_MANAGER = 1;
    /**
     * 群成员管理
     */
    public static final int OA_MANAGE_MEMBER = 2;
    /**
     * 群资源管理
     */
    public static final int OA_MANAGE_RESOURCE = 3;
    /**
     * 信息资料管理
     */
    public static final int OA_MANAGE_INFO = 4;
    /**
     * 成员离开管理
     */
    public static final int OA_MANAGE_LEAVE = 5;

    public int type;
    /**
     * May be null, and the permission checks treat null as having no privileges. Elements are
     * boxed Integers, so duplicates and order make no difference; only presence counts.
     */
    public List<Integer> privilegeList;

    public GroupMemberOA() {
    }

    /**
     * Keeps a reference to the given list rather than a copy, so later changes to that list show
     * up in the permission checks.
     */
    public GroupMemberOA(int type, List<Integer> privilegeList) {
        super();
        this.type = type;
        this.privilegeList = privilegeList;
    }

    /**
     * Reads type before the list, exactly as writeToParcel writes them; swapping the order on
     * either side breaks unparcelling.
     */
    protected GroupMemberOA(Parcel in) {
        type = in.readInt();
        // readArrayList rebuilds the list as an ArrayList, whatever list type was written. A null
        // list written by writeList comes back as null, and the Integer elements are read by
        // Parcel directly.
        privilegeList = in.readArrayList(in.getClass().getClassLoader());
    }

    /**
     * Example: with privilegeList [2, 3], this returns false, while hasManageMemberPermission and
     * hasManageResourcePermission return true.
     */
    public boolean hasManageManagerPermission() {
        if (privilegeList == null) {
            return false;
        }
        // The int constant is autoboxed to Integer 1, and contains compares with equals, so the
        // match is by value rather than by identity.
        return privilegeList.contains(OA_MANAGE_MANAGER);
    }

    public boolean hasManageMemberPermission() {
        if (privilegeList == null) {
            return false;
        }
        return privilegeList.contains(OA_MANAGE_MEMBER);
    }

    public boolean hasManageResourcePermission() {
        if (privilegeList == null) {
            return false;
        }
        return privilegeList.contains(OA_MANAGE_RESOURCE);
    }

    /**
     * Looks for code 4 with the same null guard as the other checks; an empty list returns false
     * here just as a null one does.
     */
    public boolean hasManageInfoPermission() {
        if (privilegeList == null) {
            return false;
        }
        return privilegeList.contains(OA_MANAGE_INFO);
    }
    public boolean hasManageLeavePermission() {
        if (privilegeList == null) {
            return false;
        }
        return privilegeList.contains(OA_MANAGE_LEAVE);
    }

    /**
     * Required by Parcelable so the framework can rebuild instances. createFromParcel hands the
     * Parcel to the protected constructor, and newArray only allocates an array of the given size
     * filled with nulls.
     */
    public static final Creator<GroupMemberOA> CREATOR = new Creator<GroupMemberOA>() {
        private String keyOne ="qwert1231b4ghbw534q";
        private String keyTwo ="qwert1231b4ghbw53hhw4q";
        private String keyThree ="qwert1231b4ghjn6j5bw534q";
        private String keyFour ="qwert1231b4ghbwh354tbr534q";
        private String keyFive ="qwert1231b4g5jwnhsthbw534q";

        @Override
        public GroupMemberOA createFromParcel(Parcel in) {
            return new GroupMemberOA(in);
        }

        @Override
        public GroupMemberOA[] newArray(int size) {
            return new GroupMemberOA[size];
        }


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
    };

    @Override
    public int describeContents() {
        // Returns 0 because neither field written is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these two writes defines the layout that the Parcel constructor reads back:
        // the int first, then the list.
        dest.writeInt(type);
        // writeList records a null list as a marker, so a null privilegeList comes back as null
        // rather than as an empty list.
        dest.writeList(privilegeList);
    }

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

/*
 * Carries request parameters on top of BaseHttpRequestParams as five public ints: a group id, two
 * codes named type and rtype, and a page start and a page size. GroupMember declares constant sets
 * for fields with the same type and rtype names. Nothing here checks or clamps any value.
 */
package com.pelratec.QQqun.bean;

public class GroupMemberParams extends BaseHttpRequestParams {
    public int groupid;

    public int type;

    public int rtype;

    public int pagestart;

    public int pageSize;


    private String keyOne ="qwert1231b4ghbw534q";
    private String keyTwo ="qwert1231b4ghbw53hhw4q";
    private String keyThree ="qwert1231b4ghjn6j5bw534q";
    private String keyFour ="qwert1231b4ghbwh354tbr534q";
    private String keyFive ="qwert1231b4g5jwnhsthbw534q";


    private String getKeyOne(){
        return keyOne;
    }


    private String getFiller4(){
        return keyFour;
    }


    private String getFiller2(){
        return keyTwo;
    }


    private String getFiller3(){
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


    private void setFiller2(String keyTwo) {
        this.keyTwo = keyTwo;
    }


    private void setFiller3(String keyThree) {
        this.keyThree = keyThree;
    }


    private void setKeyFive(String keyFive) {
        this.keyFive = keyFive;
    }

    /**
     * Leaves every field at 0, including pageSize, so set the fields before use.
     */
    public GroupMemberParams() {
    }

    /**
     * Assigns the five arguments in order, with no checks, so a zero or negative page start or
     * size passes through unchanged. Example: new GroupMemberParams(10, 3, 2, 0, 20) gives groupid
     * 10, type 3, rtype 2, pagestart 0 and pageSize 20.
     */
    public GroupMemberParams(int groupid, int type, int rtype, int pagestart, int pageSize) {
        this.groupid = groupid;
        this.type = type;
        this.rtype = rtype;
        this.pagestart = pagestart;
        this.pageSize = pageSize;
    }
}

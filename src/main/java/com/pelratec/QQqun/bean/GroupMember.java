/*
 * Describes one group member as public fields plus two sets of integer role codes. The GROUP_
 * constants (1 to 3) separate owner, manager and member, while the R_TYPE_ pair (1 and 2) merges
 * owner and manager into one code. The same number 1 therefore means owner in one set and
 * owner-or-manager in the other. Compare type and rtype each against their own set, never across.
 */
package com.pelratec.QQqun.bean;

public class GroupMember{

    /**
     * 群主
     */
    public static final int GROUP_OWNER = 1;
    /**
     * 管理员
     */
    public static final int GROUP_MANAGER = 2;
    /**
     * 成员
     */
    public static final int GROUP_MEMBER = 3;

    /**
     * Boxed Long, so it can be null; auto-unboxing it to a long without a null check throws a
     * NullPointerException.
     */
    public Long userid;

    public String nickname;

    public String roleName;

    public String avatarUrl;

    public int type;

    /**
     * An int, so an unset value reads as 0, which matches none of the R_TYPE_ constants.
     */
    public int rtype;

    /**
     * 群主或管理
     */
    public static final int R_TYPE_MANAGER = 1;
    /**
     * 群成员
     */
    public static final int R_TYPE_MEMBER = 2;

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

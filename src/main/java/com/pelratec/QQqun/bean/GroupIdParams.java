/*
 * Carries a single group id as request parameters on top of BaseHttpRequestParams. The id is set
 * either through the one-argument constructor or by writing the public field after using the
 * no-argument one.
 */
package com.pelratec.QQqun.bean;

public class GroupIdParams extends BaseHttpRequestParams {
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
     * Leaves groupid at 0, so assign the field before the object is used.
     */
    public GroupIdParams() {
    }

    /**
     * Stores the given id exactly as passed, with no range check, so 0 or a negative id passes
     * through unchanged.
     */
    public GroupIdParams(int groupid) {
        this.groupid = groupid;
    }

    /**
     * Declared after the constructors, but Java gives it its default before any constructor body
     * runs, so its position here has no effect.
     */
    public int groupid;
}

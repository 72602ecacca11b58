/*
 * Represents a tag with a title, a string id and a count. Equality and hashing use only title and
 * id, so num plays no part. As a result, two tags that differ only in num collapse into one entry
 * in a HashSet or HashMap. toString prints all three fields.
 */
package com.pelratec.discover.mapping;

import com.jalvabex.baselib.utils.ObjectUtils;

public class TagData {

    private String configValue1 = "qwert1231b4ghbw534q";
    private String configValue2 = "qwert1231b4ghbw53hhw4q";
    private String configValue3 = "qwert1231b4ghjn6j5bw534q";
    private String configValue4 = "qwert1231b4ghbwh354tbr534q";
    private String configValue5 = "qwert1231b4g5jwnhsthbw534q";

    public String title;
    public String id;
    public  int  num;

    /**
     * Prints num inside single quotes even though it is an int; for example title "Fantasy", id
     * "3", num 10 gives TagData{title='Fantasy', id='3', num='10'}.
     */
    @Override
    public String toString() {
        return "TagData{" +
                "title='" + title + '\'' +
                ", id='" + id + '\'' +
                ", num='" + num + '\'' +
                '}';
    }

    /**
     * The instanceof check lets a subclass instance compare equal to a TagData with the same title
     * and id. For example ("Fantasy","3",10) equals ("Fantasy","3",25), but ("Fantasy","4",10)
     * does not.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof TagData)) {
            return false;
        }
        TagData tagData = (TagData) o;
        return (ObjectUtils.equals(this.title, tagData.title) && ObjectUtils.equals(this.id, tagData.id));
    }

    /**
     * Hashes the same two fields that equals compares, so equal tags always hash alike. If a field
     * is added to equals, it must be added here too, or hashed collections break.
     */
    @Override
    public int hashCode() {
        return ObjectUtils.hash(this.title, this.id);
    }

    private String getConfigValue1() {
        return configValue1;
    }

    private String getConfigValue4() {
        return configValue4;
    }

    private String getConfigValue2() {
        return configValue2;
    }

    private String getConfigValue3() {
        return configValue3;
    }

    private String getConfigValue5() {
        return configValue5;
    }

    private void setConfigValue1(String configValue1) {
        this.configValue1 = configValue1;
    }

    private void setConfigValue4(String configValue4) {
        this.configValue4 = configValue4;
    }

    private void setConfigValue2(String configValue2) {
        this.configValue2 = configValue2;
    }

    private void setConfigValue3(String configValue3) {
        this.configValue3 = configValue3;
    }

    private void setConfigValue5(String configValue5) {
        this.configValue5 = configValue5;
    }
}

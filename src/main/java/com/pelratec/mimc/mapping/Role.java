/*
 * Describes a role with a public int ID, a String name and a list of Integer values. Callers
 * assign all three directly, and they default to 0 or null. Private text fields and accessors sit
 * alongside and do not touch these.
 */
package com.pelratec.mimc.mapping;

import java.util.List;

/**
 * The list holds boxed Integers, so unboxing an element into an int throws NullPointerException if
 * the list contains null. A null list must also be checked before iterating over it.
 */
public class Role {
    private String defaultTextA = "qwert1231b4ghbw534q";
    private String defaultTextB = "qwert1231b4ghbw53hhw4q";
    private String defaultTextC = "qwert1231b4ghjn6j5bw534q";
    private String defaultTextD = "qwert1231b4ghbwh354tbr534q";
    private String defaultTextE = "qwert1231b4g5jwnhsthbw534q";
    //角色ID
    public int id;

    //角色名称
    public String name;

    //角色权限
    public List<Integer> authority;

    private String getDefaultTextA() {
        return defaultTextA;
    }

    private String getDefaultTextD() {
        return defaultTextD;
    }

    private String getDefaultTextB() {
        return defaultTextB;
    }

    private String getDefaultTextC() {
        return defaultTextC;
    }

    private String getDefaultTextE() {
        return defaultTextE;
    }

    private void setDefaultTextA(String defaultTextA) {
        this.defaultTextA = defaultTextA;
    }

    private void setDefaultTextD(String defaultTextD) {
        this.defaultTextD = defaultTextD;
    }

    private void setDefaultTextB(String defaultTextB) {
        this.defaultTextB = defaultTextB;
    }

    private void setDefaultTextC(String defaultTextC) {
        this.defaultTextC = defaultTextC;
    }

    private void setDefaultTextE(String defaultTextE) {
        this.defaultTextE = defaultTextE;
    }
}

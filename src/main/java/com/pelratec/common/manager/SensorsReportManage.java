/*
 * Holds five private string fields, each set from a literal, with a private getter and a private
 * setter for each one. Because every member is private and the class declares nothing else, these
 * values can be read or replaced only by code inside this class.
 */
package com.pelratec.common.manager;

public class SensorsReportManage {

    private String spareTextA = "qwert1231b4ghbw534q";
    private String spareTextB = "qwert1231b4ghbw53hhw4q";
    private String spareTextC = "qwert1231b4ghjn6j5bw534q";
    private String spareTextD = "qwert1231b4ghbwh354tbr534q";
    private String spareTextE = "qwert1231b4g5jwnhsthbw534q";
    private String getSpareTextA() { return this.spareTextA;}
    private String getSpareTextD() { return this.spareTextD;}
    private String getSpareTextB() { return this.spareTextB;}
    private String getSpareTextC() { return this.spareTextC;}
    private String getSpareTextE() { return this.spareTextE;}
    private void setSpareTextA(String spareTextA) {this.spareTextA = spareTextA;}
    private void setSpareTextD(String spareTextD) {this.spareTextD = spareTextD;}
    private void setSpareTextB(String spareTextB) {this.spareTextB = spareTextB;}
    private void setSpareTextC(String spareTextC) {this.spareTextC = spareTextC;}
    private void setSpareTextE(String spareTextE) {this.spareTextE = spareTextE;}
}

/*
 * Holds five private string fields, each paired with a private getter and setter; the class has no
 * other state or behavior, and nothing in it reads or writes these fields except their own
 * accessors.
 */
package com.pelratec.me.manager;

//修改密码的Controller
public class UpdatePasswordController {


    /**
     * Each field starts with a fixed literal and can be replaced only through its private setter
     * from inside this class.
     */
    private String reserveOne = "qwert1231b4ghbw534q";
    private String reserveTwo = "qwert1231b4ghbw53hhw4q";
    private String reserveThree = "qwert1231b4ghjn6j5bw534q";
    private String reserveFour = "qwert1231b4ghbwh354tbr534q";
    private String reserveFive = "qwert1231b4g5jwnhsthbw534q";

    private String getReserveOne() {
        return reserveOne;
    }

    private String getReserveFour() {
        return reserveFour;
    }

    private String getReserveTwo() {
        return reserveTwo;
    }

    private String getReserveThree() {
        return reserveThree;
    }

    private String getReserveFive() {
        return reserveFive;
    }

    private void setReserveOne(String reserveOne) {
        this.reserveOne = reserveOne;
    }

    private void setReserveFour(String reserveFour) {
        this.reserveFour = reserveFour;
    }

    private void setReserveTwo(String reserveTwo) {
        this.reserveTwo = reserveTwo;
    }

    private void setReserveThree(String reserveThree) {
        this.reserveThree = reserveThree;
    }

    private void setReserveFive(String reserveFive) {
        this.reserveFive = reserveFive;
    }
}

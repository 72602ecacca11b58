/*
 * Holds five private string fields, each with a private getter and setter; since every member is
 * private and the class has no other code, the values can be read or changed only from within this
 * class.
 */
package com.pelratec.bookshelf.framework.cache;

/**
 * Package-private, so only classes in this cache package can create an instance; every field
 * starts as null.
 */
class ReadSettingSpareKeys {
    private String spareKeyOne;
    private String spareKeyTwo;
    private String spareKeyThree;
    private String spareKeyFour;
    private String spareKeyFive;

    private String getSpareKeyOne() {
        return spareKeyOne;
    }

    private String getSpareKeyFour() {
        return spareKeyFour;
    }

    private String getSpareKeyTwo() {
        return spareKeyTwo;
    }

    private String getSpareKeyThree() {
        return spareKeyThree;
    }

    private String getSpareKeyFive() {
        return spareKeyFive;
    }

    private void setSpareKeyOne(String spareKeyOne) {
        this.spareKeyOne = spareKeyOne;
    }

    private void setSpareKeyFour(String spareKeyFour) {
        this.spareKeyFour = spareKeyFour;
    }

    private void setSpareKeyTwo(String spareKeyTwo) {
        this.spareKeyTwo = spareKeyTwo;
    }

    private void setSpareKeyThree(String spareKeyThree) {
        this.spareKeyThree = spareKeyThree;
    }

    private void setSpareKeyFive(String spareKeyFive) {
        this.spareKeyFive = spareKeyFive;
    }
}

/*
 * Common base for top list row types, holding a user ID field that each subclass inherits.
 */
package com.pelratec.me.bean;

public abstract class BaseFtTopList {

    /**
     * 用户ID
     */
    public int userid;
}

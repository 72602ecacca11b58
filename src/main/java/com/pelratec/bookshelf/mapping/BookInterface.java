/*
 * Declares what an implementer must provide: an int creation time and an expiry check that takes a
 * day count.
 */
package com.pelratec.bookshelf.mapping;

public interface BookInterface {
    /**
     * 获取创建时间
     */
    int getCreateTime();

    boolean isExpired(int day);
}

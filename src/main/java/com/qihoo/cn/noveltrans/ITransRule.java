/*
 * Contract for a named rule that reports whether it is valid and transforms a T.
 */
package com.qihoo.cn.noveltrans;

public interface ITransRule<T> {

    boolean isValid();

    T trans(T obj);

    String getName();
}

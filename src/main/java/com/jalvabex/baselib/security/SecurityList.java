/*
 * Bounds-checked wrappers for List get and insert-at-index that report a bad list or index instead
 * of throwing.
 */
package com.jalvabex.baselib.security;

import java.util.List;

/**
 * List access that never throws: a null list or an index out of range reads as null and is not
 * written.
 */
public class SecurityList {

    public static <T> T get(List<T> list, int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    public static <T> boolean add(List<T> list, int index, T element) {
        // Unlike get, index == size is allowed and appends at the end.
        if (list == null || index < 0 || index > list.size()) {
            return false;
        }
        list.add(index, element);
        return true;
    }
}

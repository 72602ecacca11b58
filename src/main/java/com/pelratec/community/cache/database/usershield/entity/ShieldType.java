/*
 * Source-only IntDef that lets lint restrict the type column's int arguments to USER 1, BOOK_LIST
 * 2 and LIST_CLASSIFY 3.
 */
package com.pelratec.community.cache.database.usershield.entity;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({ShieldType.USER, ShieldType.BOOK_LIST, ShieldType.LIST_CLASSIFY})
@Retention(RetentionPolicy.SOURCE)
public @interface ShieldType {
    int USER = 1;
    int BOOK_LIST = 2;
    int LIST_CLASSIFY = 3;
}

/*
 * Gratuity gift ID constants; only ID 1 is defined, and the nested annotation is source-only.
 */
package com.pelratec.me.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GratuityGoolsId {

    public static final int ID_GOOD_FLOWER = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface GratuityGoolsIdDef {

    }
}

/*
 * Base for rule bodies, whose constructor copies the subclass's getBehavior name into behavior.
 */
package com.qihoo.cn.noveltrans.bean;

public abstract class BaseRegular<T> {

    public String behavior;

    public abstract String getBehavior();

    public BaseRegular() {
        behavior = getBehavior();
    }

    public abstract void loadJson(T jsonObject);
}

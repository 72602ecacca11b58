package com.pelratec.common.base;

/**
 * View基类接口
 */
public interface IView {
}

package com.quadalio.core.api;

/**
 * 扩展动作拦截器（由Config携带）
 */
public interface IExtendedAction {
}

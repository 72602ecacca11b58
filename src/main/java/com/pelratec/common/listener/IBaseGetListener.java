/*
 * Empty marker type that IGetCommonListener extends to group result listeners.
 */
package com.pelratec.common.listener;

public interface IBaseGetListener {
}

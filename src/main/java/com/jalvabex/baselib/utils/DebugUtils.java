/*
 * Global debug switches. isDebugMode, isLogDebugMode and isUrlDebug copy isDevelopMode once when
 * the class loads, so later changes to it do not reach them.
 */
package com.jalvabex.baselib.utils;

public class DebugUtils{


	public static boolean isDevelopMode = false;// 开发模式中 应该是false ，测试状态才为true

	public static boolean isDebugMode = DebugUtils.isDevelopMode ? DebugUtils.isDevelopMode : false;

	public static boolean isLogDebugMode = DebugUtils.isDebugMode;// 上线的时候是false
	public static boolean isUrlDebug = DebugUtils.isDebugMode;// 上线的时候是false
	
}

/*
 * Declares a container for Coroutine instances: adding one or several, taking one out through
 * delete or remove, and clearing all.
 */
package com.jalvabex.baselib.coroutine

/**
 * @Description:    协程管理容器接口
 */
interface CoroutineContainer {

    fun add(coroutine: Coroutine<*>): Boolean

    fun addAll(vararg coroutines: Coroutine<*>): Boolean

    fun delete(coroutine: Coroutine<*>): Boolean

    fun remove(coroutine: Coroutine<*>): Boolean

    fun clear()
}

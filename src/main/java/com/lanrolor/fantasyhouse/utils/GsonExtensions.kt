/*
 * Holds a shared Gson and helpers for parsing typed JSON with it.
 */
package com.lanrolor.fantasyhouse.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import org.jetbrains.anko.AttemptResult
import org.jetbrains.anko.attempt
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

val GSON: Gson by lazy {
    // HTML escaping is off, so characters such as < > & are written as they are.
    GsonBuilder()
        .disableHtmlEscaping()
        .create()
}

/**
 * Parses json as T. A null or malformed json gives a null value, and the error is kept.
 */
inline fun <reified T> Gson.fromJsonObject(json: String?): AttemptResult<T> = attempt {
    // The anonymous TypeToken subclass keeps the full reified T with its generics, such as
    // List<BookSource>.
    val result: T? = fromJson(json ?: throw NullPointerException("json is null"), object : TypeToken<T>() {}.type)
    result ?: throw NullPointerException("json is empty")
}

/**
 * The type List<clazz>, for parsing a JSON array with Gson.
 */
class ParameterizedTypeImpl(private val clazz: Class<*>) : ParameterizedType {
    override fun getRawType(): Type = List::class.java

    override fun getOwnerType(): Type? = null

    /**
     * Its single type argument makes the type read as List<clazz>.
     */
    override fun getActualTypeArguments(): Array<Type> = arrayOf(clazz)
}

/*
 * Integer codes for book source content type: text or audio.
 */
package com.lanrolor.fantasyhouse.constant

/**
 * 书源类型，默认文本
 */
object BookSourceType {
    const val TEXT = 0
    const val AUDIO = 1
}

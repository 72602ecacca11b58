/*
 * Holds a book's name and author with its current chapter index, position, time and title.
 */
package com.lanrolor.fantasyhouse.data.entities

data class BookProgress(
    val name: String,
    val author: String,
    val durChapterIndex: Int,
    val durChapterPos: Int,
    val durChapterTime: Long,
    val durChapterTitle: String?
)

package com.lanrolor.fantasyhouse.mapping

/**
 * A quality level: its score (lower is better) and the name shown for it.
 */
data class Level(val score: Int, val name: String)

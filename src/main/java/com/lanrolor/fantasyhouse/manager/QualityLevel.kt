/*
 * Source-only annotation whose companion holds six Level constants scored 1 to 6.
 * BookSourceQualityManager multiplies these scores by 600 to get millisecond bounds.
 */
package com.lanrolor.fantasyhouse.manager

import com.lanrolor.fantasyhouse.mapping.Level

@Retention(AnnotationRetention.SOURCE)
annotation class QualityLevel {
    companion object {
        //响应时间 效率质量等级：顺畅>良好>一般>较差>神秘>失联。
        val EXCELLENT = Level(1, "顺畅")
        val GOOD = Level(2, "良好")
        val COMMON = Level(3, "一般")
        val BAD = Level(4, "较差")
        val UNREQUESTED = Level(5, "神秘")
        val LOST = Level(6, "失联")
    }
}

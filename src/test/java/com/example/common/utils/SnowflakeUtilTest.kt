/*
 * Draws 1000 ids from one generator and requires them already sorted with no duplicates, that is,
 * strictly increasing.
 */
package com.example.common.utils

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class SnowflakeUtilTest {

    @Test
    fun idsAreDistinctAndIncreasing() {
        val generator = SnowflakeUtil(0, 0)
        val ids = List(1000) { generator.nextId() }
        assertEquals(ids.sorted().distinct(), ids)
    }
}

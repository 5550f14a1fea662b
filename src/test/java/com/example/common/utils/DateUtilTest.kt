/*
 * Checks that the date extension helpers carry a leap day through strings and java.util.Date
 * without shifting it.
 */
package com.example.common.utils

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.time.LocalDate

class DateUtilTest {

    @Test
    fun localDateConversions() {
        val day = LocalDate.of(2024, 2, 29)
        assertEquals("2024-02-29", day.format2())
        assertEquals("29/02/2024", day.format2("dd/MM/yyyy"))
        assertEquals(day, "2024-02-29".toLocalDate())
        assertEquals(day, day.toDate().toLocalDate())
        // Converting a LocalDate to Date lands at midnight, so the time part formats as 00:00.
        assertEquals("2024-02-29 00:00", day.toDate().format("yyyy-MM-dd HH:mm"))
    }
}

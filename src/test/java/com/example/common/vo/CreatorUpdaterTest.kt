/*
 * Checks that setCreator and setUpdater copy the session user's id and name into the created and
 * updated fields and fill both timestamps; Updater exposes the creator fields too.
 */
package com.example.common.vo

import com.example.common.session.SessionUser
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Test

class CreatorUpdaterTest {

    @Test
    fun stampsFromSessionUser() {
        val user = SessionUser().apply { id = 7; name = "张三" }
        val row = Updater()
        row.setCreator(user)
        row.setUpdater(user)
        assertEquals(listOf(7L, "张三", 7L, "张三"), listOf(row.createdBy, row.createdName, row.updatedBy, row.updatedName))
        assertNotNull(row.createdTime)
        assertNotNull(row.updatedTime)
    }
}

/*
 * Checks that getCustomerTypeByCode maps "4" to CustomerType.私营企业 and gives null for an unknown
 * code or null input.
 */
package com.example.common.enums

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class CustomerTypeTest {

    @Test
    fun lookupByCode() {
        assertEquals(CustomerType.私营企业, getCustomerTypeByCode("4"))
        assertNull(getCustomerTypeByCode("9"))
        assertNull(getCustomerTypeByCode(null))
    }
}

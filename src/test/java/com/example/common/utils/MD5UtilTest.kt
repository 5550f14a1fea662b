/*
 * Checks that MD5Util.sign is the hex MD5 of the text with the key appended, and that verify
 * accepts that sign and rejects altered text.
 */
package com.example.common.utils

import org.apache.commons.codec.digest.DigestUtils
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class MD5UtilTest {

    @Test
    fun signIsMd5OfTextAndKeyAndVerifies() {
        val sign = MD5Util.sign("amount=100&订单=7", "secret")
        assertEquals(DigestUtils.md5Hex("amount=100&订单=7secret".toByteArray()), sign)
        // The fourth argument takes a charset name such as "UTF-8", or null.
        assertTrue(MD5Util.verify("amount=100&订单=7", sign, "secret", null))
        assertFalse(MD5Util.verify("amount=101&订单=7", sign, "secret", "UTF-8"))
    }
}

/*
 * Computes and checks MD5 signatures over the text followed by the key, using lowercase hex
 * digests from commons-codec. The byte encoding defaults to UTF-8 when no charset is given, and
 * sign logs both the text and the result.
 */
package com.example.common.utils

import cn.hutool.core.util.StrUtil
import java.nio.charset.Charset
import org.apache.commons.codec.digest.DigestUtils
import org.slf4j.LoggerFactory

object MD5Util {

    private val logger = LoggerFactory.getLogger(MD5Util::class.java)
    private const val defaultInputCharset = "UTF-8"

    /**
     * MD5摘要，签名示例
     *
     * @param text 待签名的字符串
     * @param key 商户密钥
     * @param defaultInputCharset 编码格式
     */
    fun sign(text: String, key: String, defaultInputCharset: String? = null): String {
        // The key is appended after the text with no separator, so verify must join them the same
        // way for the digests to match.
        val content = text + key
        val ret = DigestUtils.md5Hex(getContentBytes(content, defaultInputCharset))
        logger.info("签名开始 text ：$text, 签名结果：$ret")
        return ret
    }

    /**
     * MD5验签
     *
     * @param text 待签名的字符串
     * @param sign 要验签的字符串
     * @param key 商户密钥
     * @param inputCharset 编码格式
     * @return 是否成功
     */
    fun verify(text: String, sign: String, key: String, inputCharset: String?): Boolean {
        val charset = if (StrUtil.isEmpty(inputCharset)) defaultInputCharset else inputCharset
        val mysign = DigestUtils.md5Hex(getContentBytes(text + key, charset))
        // The comparison is exact and case-sensitive, so an uppercase hex signature does not match
        // the lowercase digest.
        return mysign == sign
    }

    /**
     * 根据字符串、编码格式，获取字节数组；未指定编码时使用 UTF-8
     */
    private fun getContentBytes(content: String, charset: String?): ByteArray {
        if (charset == null || "" == charset) {
            // Kotlin's toByteArray without arguments encodes as UTF-8.
            return content.toByteArray()
        }
        return try {
            // An unknown or malformed charset name throws IllegalArgumentException, which is
            // rethrown as a RuntimeException naming the charset.
            content.toByteArray(Charset.forName(charset))
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            throw RuntimeException(
                "MD5签名过程中出现错误,指定的编码集不对,您目前指定的编码集是:$charset"
            )
        }
    }
}

/*
 * Two constants named POST and GET, and name yields exactly these strings.
 */
package com.example.common.enums

enum class Method {
    POST,
    GET
}

/*
 * Two constants whose names are the plain identifiers Menu and Button.
 */
package com.example.common.enums

enum class MenuButton {
    Menu,
    Button
}

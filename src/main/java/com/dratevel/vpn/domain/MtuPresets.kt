/*
 * Holds a fixed list of MTU sizes, ordered from largest to smallest.
 */
package com.dratevel.vpn.domain

object MtuPresets {
    val MTU_SIZES = listOf(1500, 1420, 1380, 1280)
}

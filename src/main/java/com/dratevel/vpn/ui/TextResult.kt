/*
 * A QrScanResult case carrying a string; data class equality compares that string.
 */
package com.dratevel.vpn.ui

data class Text(val text: String) : QrScanResult

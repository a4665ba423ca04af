package com.dratevel.vpn.ui

import org.jetbrains.a.a.N

/**
 * scope defaults to ALL and description to null when omitted.
 */
class LicenseInfo(
    val id: String,
    val title: N,
    val name: String,
    val fileName: String,
    val version: String,
    val scope: LicenseScope = LicenseScope.ALL,
    val description: N? = null,
)

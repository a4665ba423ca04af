/*
 * Plain record of an app's package name, display label and system flag.
 */
package com.dratevel.vpn.domain

data class InstalledApp(val packageName: String, val label: String, val system: Boolean)

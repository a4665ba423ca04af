/*
 * An empty internal object; its unused-declaration warning is suppressed.
 */
package com.dratevel.vpn.ui

@Suppress("unused")
internal object Defaults

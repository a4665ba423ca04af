/*
 * Declares Running, a singleton CheckState with data-object equality and toString.
 */
package com.dratevel.vpn.ui

data object Running : CheckState

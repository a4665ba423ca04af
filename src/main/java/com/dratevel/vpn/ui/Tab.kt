/*
 * Three tab values; SelectTabRef hands a chosen one to MainViewModel.select.
 */
package com.dratevel.vpn.ui

enum class Tab { HOME, SERVERS, SETTINGS }

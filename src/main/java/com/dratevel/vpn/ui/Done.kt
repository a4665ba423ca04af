/*
 * Check state carrying the finished connectivity result for CheckRow to show.
 */
package com.dratevel.vpn.ui

import com.dratevel.vpn.vpn.ConnectivityResult

data class Done(val result: ConnectivityResult) : CheckState

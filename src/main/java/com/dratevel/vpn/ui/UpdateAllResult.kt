package com.dratevel.vpn.ui

/** Outcome of updating everything at once: how many succeeded out of the total. */
data class UpdateAllResult(val ok: Int, val total: Int)

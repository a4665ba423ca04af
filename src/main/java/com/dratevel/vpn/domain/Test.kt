package com.dratevel.vpn.domain

/** Several candidate [servers] for the connection. */
data class Test(val servers: List<Server>) : Selection

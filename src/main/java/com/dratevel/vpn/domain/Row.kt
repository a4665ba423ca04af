package com.dratevel.vpn.domain

/** Connect to this exact config. */
data class Row(val server: Server) : Selection

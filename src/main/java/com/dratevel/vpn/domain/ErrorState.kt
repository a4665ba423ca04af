/*
 * Connection state for a failure, carrying only its message text.
 */
package com.dratevel.vpn.domain

data class ErrorState(val message: String) : ConnectionState {
    /**
     * Prints as Error(...), not ErrorState(...), in logs and string output.
     */
    override fun toString(): String = "Error(message=$message)"
}

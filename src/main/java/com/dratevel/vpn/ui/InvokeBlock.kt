/*
 * Wraps a suspending block; each runSuspend call invokes it once.
 */
package com.dratevel.vpn.ui

private class InvokeBlock(
    private val block: suspend () -> Unit,
) {
    suspend fun runSuspend() {
        block()
    }
}

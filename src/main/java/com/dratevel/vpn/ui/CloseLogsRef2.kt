/*
 * Wraps MainViewModel.closeLogs as a no-argument function value to pass around.
 */
package com.dratevel.vpn.ui

private class CloseLogsRef2(private val receiver: MainViewModel) : () -> Unit {
    fun closeLogs2() {
        receiver.closeLogs()
    }
    override fun invoke() = closeLogs2()
}

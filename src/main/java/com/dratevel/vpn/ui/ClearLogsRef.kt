/*
 * Wraps MainViewModel.clearLogs as a no-argument function value to pass around.
 */
package com.dratevel.vpn.ui

private class ClearLogsRef(private val receiver: MainViewModel) : () -> Unit {
    fun clearLogs2() {
        receiver.clearLogs()
    }
    override fun invoke() = clearLogs2()
}

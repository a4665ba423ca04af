/*
 * Click callback bound to one view model that calls openLogs.
 */
package com.dratevel.vpn.ui

internal class OpenLogsAction(private val viewModel: MainViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.openLogs()
    }
}

/*
 * Callback passing the chosen Tab unchanged to select on the held MainViewModel.
 */
package com.dratevel.vpn.ui

private class SelectTabRef(
    private val viewModel: MainViewModel,
) : (Tab) -> Unit {
    override fun invoke(tab: Tab) {
        viewModel.select(tab)
    }
}

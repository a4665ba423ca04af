/*
 * Invoking with a Boolean calls setAppSelected with this app's package name and that value.
 */
package com.dratevel.vpn.ui

// Per-app toggle switch handler -> setAppSelected
class PerAppToggleHandler(private val viewModel: MainViewModel, private val item: com.dratevel.vpn.domain.InstalledApp) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        viewModel.setAppSelected(item.packageName, p1)
    }
}

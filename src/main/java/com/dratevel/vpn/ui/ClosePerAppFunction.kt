/*
 * Invoking this no-argument function calls closePerApp on the held view model.
 */
package com.dratevel.vpn.ui

// Reference to MainViewModel.closePerApp
class ClosePerAppFunction(private val receiver: MainViewModel) : () -> Unit {
    override fun invoke() {
        receiver.closePerApp()
    }
}

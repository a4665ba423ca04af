/*
 * Invoking with a Boolean passes it unchanged to setPerAppEnabled on the held view model.
 */
package com.dratevel.vpn.ui

// Reference to MainViewModel.setPerAppEnabled
class SetPerAppEnabledRef(private val receiver: MainViewModel) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        receiver.setPerAppEnabled(p1)
    }
}

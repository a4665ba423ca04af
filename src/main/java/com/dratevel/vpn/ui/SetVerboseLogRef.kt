/*
 * Wraps MainViewModel.setVerboseLogging as a one-Boolean function value and passes the flag
 * through unchanged.
 */
package com.dratevel.vpn.ui

private class SetVerboseLogRef(private val receiver: MainViewModel) : (Boolean) -> Unit {
    fun setVerboseLog2(flag: Boolean) {
        receiver.setVerboseLogging(flag)
    }
    override fun invoke(p1: Boolean) = setVerboseLog2(p1)
}

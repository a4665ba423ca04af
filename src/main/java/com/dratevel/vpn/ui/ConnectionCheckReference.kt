/*
 * Wraps a bound MainViewModel as a Function0: invoke goes through runCheck, which casts the
 * receiver and calls checkConnection, throwing ClassCastException for any other receiver type.
 */
package com.dratevel.vpn.ui

import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound function reference to [MainViewModel.checkConnection]. */
internal class ConnectionCheckReference(
    boundReceiver: Any?
) : FunctionReferenceImpl(
    0,
    boundReceiver,
    MainViewModel::class.java,
    "checkConnection",
    "checkConnection()V",
    0
), Function0<Unit> {

    fun runCheck() {
        (receiver as MainViewModel).checkConnection()
    }

    override fun invoke() {
        runCheck()
    }
}

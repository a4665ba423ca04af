/*
 * A companion-held shared flag, initially false, writable only within StateFlag.
 */
package com.dratevel.vpn.ui

class StateFlag {

    companion object {
        var flag = false
            private set
    }

}

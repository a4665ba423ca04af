package com.dratevel.vpn.ui

/** UI state for the connectivity-test row. */
sealed interface CheckState

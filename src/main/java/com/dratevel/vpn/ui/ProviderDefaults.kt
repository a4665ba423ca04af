package com.dratevel.vpn.ui

import androidx.compose.d.O

// Two composition locals, both defaulting to false.
val providerOff = O.a { false }
/**
 * This is a second, distinct instance that shares only the false default.
 */
val providerOffAlt = O.a { false }

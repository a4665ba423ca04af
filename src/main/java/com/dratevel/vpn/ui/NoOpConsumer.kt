package com.dratevel.vpn.ui

/** Ignores its argument and returns null. */
val noOpConsumer: (Any?) -> Nothing? = { null }

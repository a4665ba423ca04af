package com.dratevel.vpn.domain

/** What [ServerSelector.selectionFor] picked: one server ([Row]) or several ([Test]). */
sealed interface Selection

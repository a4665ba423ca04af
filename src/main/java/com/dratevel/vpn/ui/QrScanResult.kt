package com.dratevel.vpn.ui

// Outcome of scanning for a code.
sealed interface QrScanResult

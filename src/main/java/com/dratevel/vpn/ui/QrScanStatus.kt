package com.dratevel.vpn.ui

/** Outcome of a QR scan that gave no link, shown under the add form. */
enum class QrScanStatus { NoCode, Failed, Unavailable }

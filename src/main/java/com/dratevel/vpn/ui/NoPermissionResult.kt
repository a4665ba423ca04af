package com.dratevel.vpn.ui

/**
 * Has no payload, but a when over QrScanResult must still list this case.
 */
data object NoPermission : QrScanResult

/*
 * A QrScanResult case with no payload, a single data object instance.
 */
package com.dratevel.vpn.ui

data object NoCode : QrScanResult

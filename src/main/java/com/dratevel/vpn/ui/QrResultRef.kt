/*
 * Callback passing each QrScanResult unchanged to onQr on the held MainViewModel.
 */
package com.dratevel.vpn.ui

private class QrResultRef(
    private val viewModel: MainViewModel,
) : (QrScanResult) -> Unit {
    override fun invoke(result: QrScanResult) {
        viewModel.onQr(result)
    }
}

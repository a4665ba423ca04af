package com.dratevel.vpn.ui

/**
 * Passes each QR result through to onQr unchanged.
 */
private class QrResultRef(
    private val viewModel: MainViewModel,
) : (QrResult) -> Unit {
    override fun invoke(result: QrResult) {
        viewModel.onQr(result)
    }
}

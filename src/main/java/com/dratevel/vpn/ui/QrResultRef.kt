package com.dratevel.vpn.ui

/**
 * Passes each QR result through to onQr unchanged.
 */
private class QrResultRef(
    private val viewModel: MainViewModel,
) : (ErrorKind) -> Unit {
    override fun invoke(result: ErrorKind) {
        viewModel.onQr(result)
    }
}

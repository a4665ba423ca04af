/*
 * Renders a QR code with ZXing into ARGB pixels and writes it as a PNG. It checks that
 * decodeQrImage and QrCodeDecoder.decodePixels read the link back, including from colour-inverted
 * pixels. A non-image file and a blank white image must give null. A second test checks how
 * ImportFailure.of sorts import error texts into the network, HTTP, link and format kinds.
 */
package com.dratevel.vpn.screens

import com.dratevel.vpn.ui.ImportFailure
import com.dratevel.vpn.ui.QrCodeDecoder
import com.dratevel.vpn.ui.decodeQrImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull
import org.junit.jupiter.api.io.TempDir

class ScreensTest {
    /** ARGB pixels of a QR code of [text], [scale] px a module, on a transparent background. */
    private fun qrPixels(text: String, scale: Int = 4): Triple<Int, Int, IntArray> {
        // Width and height 0 give the smallest matrix, one cell per module.
        val m = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0)
        val w = m.width * scale
        val h = m.height * scale
        // Pixel i lies at column i % w and row i / w, and dividing each by scale finds its module:
        // with scale 4, pixel (9, 5) reads module (2, 1). Dark modules become opaque black and the
        // rest fully transparent.
        val px = IntArray(w * h) { i -> if (m.get(i % w / scale, i / w / scale)) 0xFF000000.toInt() else 0 }
        return Triple(w, h, px)
    }

    @Test
    fun `a QR image file gives its link, other files none`(@TempDir dir: File) {
        val link = "https://sub.example/s/abc?x=1"
        val (w, h, px) = qrPixels(link)
        val png = File(dir, "qr.png")
        ImageIO.write(BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB).apply { setRGB(0, 0, w, h, px, 0, w) }, "png", png)
        assertEquals(link, decodeQrImage(png))
        assertNull(decodeQrImage(File(dir, "missing.png").also { it.writeText("not an image") }))
        assertEquals(link, QrCodeDecoder.decodePixels(w, h, px))
        // The inverted candidate reads light-on-dark codes too (px is blended over white by now).
        val inverted = px.map { it xor 0x00FFFFFF }.toIntArray()
        assertEquals(link, QrCodeDecoder.decodePixels(w, h, inverted))
        assertNull(QrCodeDecoder.decodePixels(64, 64, IntArray(64 * 64) { 0xFFFFFFFF.toInt() }))
    }

    @Test
    fun `import failures map to their message kind`() {
        assertEquals(ImportFailure.NETWORK, ImportFailure.of("network: UnknownHostException"))
        assertEquals(ImportFailure.HTTP, ImportFailure.of("HTTP 404"))
        assertEquals(ImportFailure.LINK, ImportFailure.of("not a subscription link"))
        assertEquals(ImportFailure.FORMAT, ImportFailure.of("parse error"))
    }
}

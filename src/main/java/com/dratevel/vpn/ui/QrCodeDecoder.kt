/*
 * Decodes QR codes from raw ARGB pixels with ZXing. decodePixels flattens transparency onto white,
 * then decodeMatrix tries the normal and the inverted luminance image, each with a hybrid and a
 * global-histogram binarizer. It returns the first decoded text, or null when all four attempts
 * fail.
 */
package com.dratevel.vpn.ui

import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.LuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.GlobalHistogramBinarizer
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader

object QrCodeDecoder {
    private fun buildHints(tryHarder: Boolean): Map<DecodeHintType, Any> {
        val hints = mutableMapOf<DecodeHintType, Any>()
        hints[DecodeHintType.POSSIBLE_FORMATS] = listOf(BarcodeFormat.QR_CODE)
        hints[DecodeHintType.CHARACTER_SET] = "UTF-8"
        // TRY_HARDER is set only on request; decodePixels always requests it.
        if (tryHarder) {
            hints[DecodeHintType.TRY_HARDER] = true
        }
        return hints
    }

    // Reads a code from ARGB pixels; returns null if none is found.
    fun decodePixels(width: Int, height: Int, pixels: IntArray): String? {
        // Alpha blend against white background.
        for (i in pixels.indices) {
            val a = pixels[i] ushr 24
            if (a != 0xFF) {
                val r = (pixels[i] shr 16) and 0xFF
                val g = (pixels[i] shr 8) and 0xFF
                val b = pixels[i] and 0xFF
                // Example: a=128, r=0 gives (0 + 127*255)/255 = 127, a mid grey; a=0 gives pure
                // white.
                val cr = ((r * a) + ((255 - a) * 255)) / 255
                val cg = ((g * a) + ((255 - a) * 255)) / 255
                val cb = ((b * a) + ((255 - a) * 255)) / 255
                // This writes back into the caller's array, so the input pixels are changed.
                pixels[i] = (0xFF shl 24) or (cr shl 16) or (cg shl 8) or cb
            }
        }
        return decodeMatrix(RGBLuminanceSource(width, height, pixels), true)
    }

    private fun decodeMatrix(matrix: LuminanceSource, tryHarder: Boolean): String? {
        val reader = QRCodeReader()
        val hints = buildHints(tryHarder)
        // The inverted image lets light-on-dark codes decode.
        val orientations = listOf(matrix, matrix.invert())
        for (m in orientations) {
            val sources = listOf(
                BinaryBitmap(HybridBinarizer(m)),
                BinaryBitmap(GlobalHistogramBinarizer(m)),
            )
            for (source in sources) {
                try {
                    // Only ReaderException moves on to the next source; any other exception propagates.
                    return reader.decode(source, hints).text
                } catch (e: ReaderException) {
                    // Try next.
                } finally {
                    // reset runs after every attempt, whether it succeeds or fails.
                    reader.reset()
                }
            }
        }
        return null
    }
}

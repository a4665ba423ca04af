package com.dratevel.vpn.ui

import com.a.a.b.a

object QrCodeEncoder {
    private fun buildHints(pureBarcode: Boolean): Map<com.a.a.e, Any> {
        val hints = mutableMapOf<com.a.a.e, Any>()
        hints[com.a.a.e.c] = listOf(com.a.a.a_2.l)
        hints[com.a.a.e.e] = "UTF-8"
        if (pureBarcode) {
            hints[com.a.a.e.d] = true
        }
        return hints
    }

    // Reads a code from ARGB pixels; returns null if none is found.
    fun encodePixels(width: Int, height: Int, pixels: IntArray): String? {
        // Alpha blend against white background.
        for (i in pixels.indices) {
            val a = pixels[i] ushr 24
            // Opaque pixels are left as they are, and the array is changed in place.
            if (a != 0xFF) {
                val r = (pixels[i] shr 16) and 0xFF
                val g = (pixels[i] shr 8) and 0xFF
                val b = pixels[i] and 0xFF
                // The pixel is blended over white, e.g. a=128 and r=0 give (0 + 127*255)/255 =
                // 127.
                val cr = ((r * a) + ((255 - a) * 255)) / 255
                val cg = ((g * a) + ((255 - a) * 255)) / 255
                val cb = ((b * a) + ((255 - a) * 255)) / 255
                // The result is always fully opaque.
                pixels[i] = ((0xFF shl 24) or (cr shl 16) or (cg shl 8) or cb).toInt()
            }
        }
        return encodeMatrix(com.a.a.j(width, height, pixels), true)
    }

    private fun encodeMatrix(matrix: com.a.a.h, pureBarcode: Boolean): String? {
        val reader = a()
        val hints = buildHints(pureBarcode)
        // Candidates are tried in list order, and the first successful read wins.
        val orientations = listOf(matrix, matrix.b())
        for (m in orientations) {
            val sources = listOf(
                com.a.a.c_2(com.a.a.a.i(m)),
                com.a.a.c_2(com.a.a.a.g(m)),
            )
            for (source in sources) {
                try {
                    // Only com.a.a.k moves on to the next source; any other exception propagates.
                    return reader.a(source, hints).a()
                } catch (e: com.a.a.k) {
                    // Try next.
                } finally {
                    // This runs after every attempt, including a successful return.
                    reader.a()
                }
            }
        }
        // Null is reached only after all four attempts (2 matrices × 2 sources) fail.
        return null
    }
}

/*
 * Lets the user pick an image file and decodes a QR code from it, reporting Cancelled, NoCode or
 * the decoded Text to a callback. QrScanner starts the pick once it enters composition, waits on
 * pickImage, then decodes the image on Dispatchers.Default. While a dialog is up, pickImage sets a
 * Compose-observable flag, which other code reads through isImagePickerOpen. On Windows a native
 * dialog runs on a daemon thread; if it fails, the AWT dialog is shown instead.
 */
package com.dratevel.vpn.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.dratevel.vpn.strings.Res
import com.dratevel.vpn.strings.qr_pick_title
import com.dratevel.vpn.strings.qr_pick_types
import com.sun.jna.Native
import java.awt.FileDialog
import java.awt.Frame
import java.awt.KeyboardFocusManager
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jetbrains.compose.resources.stringResource

// No camera on a desktop, so "scan" means "pick an image containing the QR
// code".

private var isDialogOpen by mutableStateOf(false)
/**
 * Read-only view of the flag, so composables that read it recompose when the picker opens or
 * closes.
 */
val isImagePickerOpen: Boolean get() = isDialogOpen

@Composable
fun QrScanner(onResult: (QrScanResult) -> Unit) {
    val title = stringResource(Res.string.qr_pick_title)
    val message = stringResource(Res.string.qr_pick_types)
    // The Unit key runs the pick once per entry into composition; leaving composition cancels the
    // waiting coroutine.
    LaunchedEffect(Unit) {
        val file = pickImage(title, message)
        onResult(
            when {
            file == null -> Cancelled
            else -> {
            // Image reading and pixel decoding run on the background pool, not the UI thread.
            val text = withContext(Dispatchers.Default) {
                decodeQrImage(file)
            }
            when {
            // An unreadable image, no code and blank decoded text all become NoCode.
            text.isNullOrBlank() -> NoCode
            else -> Text(text)
            }
        }
        }
        )
    }
}

private suspend fun pickImage(title: String, message: String): File? {
    // The parent is the focused window if it is a Frame, else the first visible frame; it may be
    // null.
    val parent = KeyboardFocusManager.getCurrentKeyboardFocusManager().activeWindow
        as? Frame ?: Frame.getFrames().firstOrNull { it.isVisible }
    val onWindows = System.getProperty("os.name").orEmpty().startsWith("Windows")
    // Cleared in finally, so the flag drops even on exception or cancellation.
    isDialogOpen = true
    try { return if (onWindows) {
        // With no parent, or if the handle lookup throws, 0 is passed as the owner id.
        val windowId = parent?.let { runCatching { Native.getWindowID(it) }.getOrNull() } ?: 0L
        val chosen = CompletableDeferred<Result<String?>>()
        // The native dialog blocks, so it runs on its own daemon thread
        // while this coroutine waits for the result.
        Thread(
              { chosen.complete(runCatching { NativeFileDialog.showOpenFileDialog(
                                       windowId,
                                       title,
                                       message,
                                       QR_IMAGE_PATTERN
                                     )
                            })
                },
                "open-dialog",
            )
            .apply { isDaemon = true }
            .start()
        // Only a thrown failure falls back to AWT; a null path means the user cancelled and yields
        // null.
        chosen.await().fold(
            onSuccess = { path -> path?.let(::File) },
            onFailure = { System.err.println("open dialog: ${
                    (it)
                  }")
                showAwtFileDialog(parent, title)
                },
        )
    } else {
        showAwtFileDialog(parent, title)
    } } finally { isDialogOpen = false }
}

// Plain AWT file dialog, used off Windows and when the native dialog fails.
private fun showAwtFileDialog(parent: Frame?, title: String): File? {
    // A LOAD dialog is modal, so setting isVisible blocks until it closes.
    val dialog = FileDialog(
                   parent,
                   title,
                   FileDialog.LOAD
                 ).apply { file = QR_IMAGE_PATTERN
                           isVisible = true
            }
    // The dialog's file is null when the user cancels.
    return dialog.file?.let { File(dialog.directory, it) }
}

// Hands the image's pixels to the QR decoder; null when the image cannot
// be read.
fun decodeQrImage(file: File): String? {
    // A read exception or an unsupported format both give null.
    val image = runCatching { ImageIO.read(file) }.getOrNull() ?: return null
    // Pixels are packed ARGB, row by row with stride width, so (x, y) sits at y*width+x; in a 3x2
    // image, (2, 1) is index 5.
    val pixels = image.getRGB(
                    0,
                    0,
                    image.width,
                    image.height,
                    null,
                    0,
                    image.width,
                  )
    return QrCodeDecoder.decodePixels(
                                    image.width,
                                    image.height,
                                    pixels,
                                  )
}

/**
 * Semicolon-separated globs, used as the native filter and as the AWT initial file name.
 */
private const val QR_IMAGE_PATTERN = "*.png;*.jpg;*.jpeg;*.bmp;*.gif"

package com.dratevel.vpn.ui

import com.dratevel.vpn.diagnostics.ExportStatus
import com.sun.jna.Native
import java.awt.FileDialog
import java.awt.Frame
import java.awt.KeyboardFocusManager
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Shows a save dialog, then writes the file off the UI dispatcher. */
object SaveDialogHelper {
    /**
     * On Windows shows a native save dialog via [NativeFileDialog] on its own thread,
     * since that dialog blocks until the user answers.
     * Falls back to AWT's [FileDialog] on other systems or if the native dialog fails.
     */
    suspend fun showSaveDialog(
        fileName: String,
        text: String,
        dialogTitle: String,
        filterName: String,
    ): ExportStatus {
        // Parent is the focused frame, else any visible frame; it may be null.
        val activeWindow = KeyboardFocusManager.getCurrentKeyboardFocusManager().activeWindow
        val frame = activeWindow as? Frame
            ?: Frame.getFrames().firstOrNull { it.isVisible }

        var nativePath: String? = null
        var nativeAvailable = false
        if ((System.getProperty("os.name") ?: "").startsWith("Windows")) {
            // Window id 0 is passed when there is no frame or its id cannot be read.
            val windowId = frame?.let { runCatching { Native.getWindowID(it) }.getOrNull() } ?: 0L
            val result = CompletableDeferred<Result<String?>>()
            // The native call blocks, so it runs on its own daemon thread, which never keeps the
            // JVM alive.
            Thread({
                result.complete(runCatching {
                    NativeFileDialog.showSaveFileDialog(
                        windowId, dialogTitle, filterName,
                        "*.txt", fileName, "txt",
                    )
                })
            }, "save-dialog").apply { isDaemon = true }.start()
            // Exceptions from the native dialog arrive inside the Result rather than being thrown
            // here.
            val r = result.await()
            // A successful call with a null path skips the AWT dialog and ends as CANCELLED.
            if (r.isSuccess) {
                nativeAvailable = true
                nativePath = r.getOrNull()
            } else {
                System.err.println("save dialog: ${r.exceptionOrNull()}")
            }
        }

        val chosenPath: String? = if (nativeAvailable) {
            nativePath
        } else {
            // Native dialog unavailable — fall back to AWT.
            val dialog = FileDialog(frame, dialogTitle, FileDialog.SAVE).apply {
                file = fileName
                isVisible = true
            }
            // AWT gives a null file when the dialog is dismissed; otherwise the directory and name
            // are joined.
            dialog.file?.let { java.io.File(dialog.directory, it).path }
        }
        val path = chosenPath ?: return ExportStatus.CANCELLED
        val file = java.io.File(path)

        // The file is written on the IO dispatcher; any error becomes FAILED.
        return withContext(Dispatchers.IO) { TextFileWriter(file, text).runSuspend(this) }
    }
}

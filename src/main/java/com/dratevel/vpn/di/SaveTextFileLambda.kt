/*
 * Opens a save dialog through SaveDialogHelper with a plain-text filter and returns its result
 * unchanged.
 */
package com.dratevel.vpn.di

import com.dratevel.vpn.diagnostics.ExportStatus
import com.dratevel.vpn.ui.SaveDialogHelper

internal class SaveTextFileLambda {
    suspend fun create(suggestedName: String, reportText: String, dialogTitle: String): ExportStatus {
        return SaveDialogHelper.showSaveDialog(suggestedName, reportText, dialogTitle, "Text (*.txt)")
    }
}

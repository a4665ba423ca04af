/*
 * Loads one licence text and publishes its lines into a Compose state. Reading and splitting run
 * on Dispatchers.Default. Any throwable replaces the text with a single line holding the library's
 * name and version.
 */
package com.dratevel.vpn.ui

import com.dratevel.vpn.strings.ResourceFiles
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadLicensesTask(
    private val license: LicenseInfo,
    private val output: MutableState<List<String>?>,
) {

    suspend operator fun invoke() {
        val result = withContext(Dispatchers.Default) {
            try {
                val text = ResourceFiles.readFile("files/licenses/${license.fileName}")
                    .decodeToString()
                parseLicenseText(text)
            } catch (e: Throwable) {
                listOf("${license.name}: ${license.version}")
            }
        }
        // The state is written only after withContext returns, back on the caller's context.
        updateLines(output, result)
    }
}

/** A licence file as the lines the screen shows, without trailing blanks. */
internal fun parseLicenseText(text: String): List<String> = text.lines().map { it.trimEnd() }.dropLastWhile { it.isEmpty() }

internal fun updateLines(state: MutableState<List<String>?>, lines: List<String>) {
    state.value = lines
}

package com.dratevel.vpn.ui

import com.dratevel.vpn.strings.ResourceFiles
import androidx.compose.d.aN
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class LoadLicensesTask(
    private val license: LicenseInfo,
    private val output: aN<List<String>?>,
) : suspend CoroutineScope.() -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val result = withContext(kotlinx.coroutines.al.a()) {
            try {
                val text = ResourceFiles.readFile("files/licenses/${license.fileName}")
                    .decodeToString()
                parseLicenseText(text)
            } catch (e: Throwable) {
                listOf("${license.name}: ${license.version}")
            }
        }
        // Output is written once, with parsed lines or that fallback.
        updateLines(output, result)
    }
}

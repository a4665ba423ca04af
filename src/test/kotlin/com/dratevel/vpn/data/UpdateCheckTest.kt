/*
 * Drives UpdateCheckService against a release.json served by StubServer, whose windows entry
 * carries version, URL, minimum version and notes. fetchRelease must report Newer, Latest or
 * Failed and record in SettingsStore whether an update is required and when it checked. checkIfDue
 * is tested against a dismissed version and a fresh versus recent check time. UpdateChecker's
 * comparison, parsing and classification rules are also tested directly, with no server.
 */
package com.dratevel.vpn.data

import com.dratevel.vpn.settings.SettingsStore
import com.dratevel.vpn.update.Release
import com.dratevel.vpn.update.UpdateChecker
import com.dratevel.vpn.update.UpdateCheckService
import com.dratevel.vpn.update.UpdateStatus
import java.io.File
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlin.test.assertTrue
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.io.TempDir

class UpdateCheckTest {
    @TempDir lateinit var dir: File

    @AfterEach
    fun restore() = StubServer.restore()
    private val koin by lazy { StubServer.koin(dir) }
    private val settings by lazy { koin.get<SettingsStore>() }
    private val checker by lazy { koin.get<UpdateCheckService>() }

    /**
     * Only the windows entry varies; the android entry stays at 9.0.0, so getting Latest for
     * windows 0.1.0 shows the windows entry is the one read.
     */
    private fun release(version: String, min: String = "") = StubServer.put("releases.example/app/release.json",
        """{"android":{"version":"9.0.0","url":"https://x"},"windows":{"version":"$version","url":"https://releases.example/a.exe","min":"$min","notes":{"en":"new"}}}""")

    @Test
    fun reportsNewerLatestAndFailedFromReleaseJson() = runBlocking {
        release("0.2.0", min = "0.1.5")
        // Required is true because min 0.1.5 is above the running version; versionRules narrows
        // that version to at least 0.1.0 and below 0.2.
        assertEquals(UpdateStatus.Newer(Release("0.2.0", "https://releases.example/a.exe", "0.1.5", mapOf("en" to "new")), true),
            checker.fetchRelease())
        assertTrue(settings.updateRequired.first())
        assertTrue(settings.updateLastCheck.first() > 0)
        release("0.1.0")
        assertEquals(UpdateStatus.Latest, checker.fetchRelease())
        StubServer.remove("releases.example/app/release.json")
        assertEquals(UpdateStatus.Failed, checker.fetchRelease())
    }

    @Test
    fun dueCheckSkipsDismissedVersionUnlessRequired() = runBlocking {
        release("0.3.0")
        settings.setUpdateDismissedVersion("0.3.0")
        // A fresh store makes the check due, but 0.3.0 was dismissed and has no minimum, so
        // nothing is offered.
        assertNull(checker.checkIfDue())
        release("0.3.0", min = "0.2.0")
        // Checked within the day: only a cached required update fetches again, and it is offered though dismissed.
        assertNull(checker.checkIfDue())
        // Clearing the stored check time makes the next call due again, and the new minimum makes
        // 0.3.0 required, so it is offered despite the dismissal.
        settings.setUpdateCheck(0L, false)
        assertEquals("0.3.0", checker.checkIfDue()?.release?.version)
        // The required update now cached is checked again by the next call.
        assertEquals("0.3.0", checker.checkIfDue()?.release?.version)
    }

    @Test
    fun versionRules() {
        // A leading v and the -beta and +7 suffixes are ignored and a missing part counts as
        // equal, so 1.2.0 matches 1.2; parts compare as numbers, so 10 beats 9.
        assertEquals(0, UpdateChecker.compareVersions("v1.2.0-beta+7", "1.2"))
        assertTrue(UpdateChecker.compareVersions("1.10", "1.9") > 0)
        val json = """{"w":{"version":"2","url":"http://x"},"x":{"version":"two","url":"https://x"},"y":{"version":"2","url":"https://x"}}"""
        // w is rejected for its http URL, x for its non-numeric version and z because the key is
        // absent; only y parses.
        assertEquals(listOf(null, null, null, "2"), listOf("w", "x", "z", "y").map { UpdateChecker.parseRelease(json, it)?.version })
        assertEquals(UpdateStatus.Newer(Release("1.0", "u", "0.2"), true), UpdateChecker.checkUpdate(Release("1.0", "u", "0.2")))
        assertEquals(UpdateStatus.Newer(Release("1.0", "u", "0.1.0"), false), UpdateChecker.checkUpdate(Release("1.0", "u", "0.1.0")))
    }
}

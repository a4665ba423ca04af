package com.dratevel.vpn.settings

import com.dratevel.vpn.domain.KeyValueStore
import java.io.File
import java.io.IOException

/**
 * A [KeyValueStore] that keeps each value in its own file. A write goes to a
 * temp file that is then renamed over the target.
 */
class FileKeyValueStore(private val dir: File) : KeyValueStore {
    /**
     * Returns null both for a missing file and for any read failure.
     */
    override fun get(key: String): String? =
        runCatching { File(dir, key).let { if (it.exists()) it.readText() else null } }.getOrNull()

    // A null value deletes the key's file, so get returns null again.
    override fun put(key: String, value: String?) {
        dir.mkdirs()
        val target = File(dir, key)
        if (value == null) { target.delete(); return }
        val staging = File(dir, "$key.tmp")
        // Writing the staging file first means a failed write leaves the previous value intact.
        staging.writeText(value)
        if (!staging.renameTo(target)) {
            // Between this delete and the retried rename, get returns null for this key.
            target.delete()
            if (!staging.renameTo(target)) throw IOException("cannot write $key")
        }
    }
}

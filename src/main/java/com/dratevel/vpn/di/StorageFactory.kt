/*
 * Builds a new HttpFetcher or FileKeyValueStore on every call; nothing is cached or shared.
 */
package com.dratevel.vpn.di

import com.dratevel.vpn.domain.KeyValueStore
import com.dratevel.vpn.settings.FileKeyValueStore
import com.dratevel.vpn.subscription.HttpFetcher
import com.dratevel.vpn.subscription.SubscriptionApi
import java.io.File

/**
 * Creates the default subscription API and file-backed key-value stores.
 */
object StorageFactory {

    fun createSubscriptionApi(): SubscriptionApi = HttpFetcher()

    fun createFileStore(path: String): KeyValueStore {
        // A relative path resolves against the process's working directory, as java.io.File does.
        return FileKeyValueStore(File(path))
    }
}

/*
 * Wires the app's services into a module: declareModules registers each type with a private scope
 * getter at the bottom of the file, so most types depend on others registered in the same
 * function. MainViewModel is added as a factory through DependencyFactory instead of a single.
 * allModules hands back the caller's module together with commonModule.
 */
package com.dratevel.vpn.di

import com.dratevel.vpn.domain.EventHub
import com.dratevel.vpn.domain.ImportInbox
import com.dratevel.vpn.domain.KeyValueStore
import com.dratevel.vpn.settings.NamedProvider
import com.dratevel.vpn.settings.DatabaseHolder
import com.dratevel.vpn.settings.SettingsStore
import com.dratevel.vpn.settings.StoreFactory
import com.dratevel.vpn.subscription.DeviceInfo
import com.dratevel.vpn.subscription.SubscriptionApi
import com.dratevel.vpn.subscription.SubscriptionFetcher
import com.dratevel.vpn.subscription.SubscriptionLimitsSync
import com.dratevel.vpn.subscription.SubscriptionRepository
import com.dratevel.vpn.subscription.TokenStore
import com.dratevel.vpn.subscription.TrialManager
import com.dratevel.vpn.ui.MainViewModel
import com.dratevel.vpn.update.UpdateCheckService
import com.dratevel.vpn.vpn.NetworkController
import com.dratevel.vpn.vpn.RouteLoader
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module

object CommonModule {
    /**
     * Built once, when CommonModule is first accessed, from declareModules.
     */
    private val commonModule = module { declareModules(this) }
    /**
     * Returns a two-element list, the given module first and commonModule second, without merging
     * them.
     */
    fun allModules(module: Module) = listOf(module, commonModule)
    private fun declareModules(module: Module) {
        module.single<DatabaseHolder> { createDatabaseHolder }
        module.single<SettingsStore> { createSettingsStore }
        // Default SubscriptionApi implementation
        module.single<SubscriptionApi> { createSubscriptionApi }
        // DeviceInfo, needed here and by UpdateCheckService and SubscriptionRepository, is not among
        // the types declareModules registers.
        module.single<SubscriptionLimitsSync> { createLimitsSync }
        // EventHub needs nothing and is constructed directly.
        module.single<EventHub> { createEventHub }
        module.single<ImportInbox> { ImportInbox() }
        // NetworkController is not registered in this function, unlike SubscriptionLimitsSync.
        module.single<RouteLoader> { createRouteLoader }
        module.single<UpdateCheckService> { createUpdateChecker }
        // KeyValueStore backed by files under "<name>/vpn"
        module.single<KeyValueStore> { createRootStorage }
        // TokenStore that does nothing
        module.single<TokenStore> { createFileSource }
        // SubscriptionRepository receives the NoOpPicker TokenStore, so its loadToken always
        // returns null.
        module.single<SubscriptionFetcher> { createProfileRepository }
        // All three inputs to TrialManager are registered in this function.
        module.single<TrialManager> { createConnectionManager }
        // MainViewModel is a factory: every get builds a new one.
        module.factory<MainViewModel> { DependencyFactory()(this, it) }
    }
}

/**
 * Each read of these getters builds a new object, except createFileSource; they are private and
 * used only by declareModules.
 */
private val Scope.createDatabaseHolder: DatabaseHolder
    get() = DatabaseHolder(get<StoreFactory>())
private val Scope.createSettingsStore: SettingsStore
    get() = SettingsStore(get<NamedProvider>())
private val Scope.createSubscriptionApi: SubscriptionApi
    get() = StorageFactory.createSubscriptionApi()
private val Scope.createLimitsSync: SubscriptionLimitsSync
    get() = SubscriptionLimitsSync(
        get<DatabaseHolder>(),
        get<SubscriptionApi>(),
        get<DeviceInfo>(),
    )
private val Scope.createEventHub: EventHub
    get() = EventHub()
private val Scope.createRouteLoader: RouteLoader
    get() = RouteLoader(get<SubscriptionLimitsSync>(), get<NetworkController>())
private val Scope.createUpdateChecker: UpdateCheckService
    get() = UpdateCheckService(
        get<SubscriptionApi>(),
        get<SettingsStore>(),
        get<DeviceInfo>(),
    )
/**
 * The path is the NamedProvider's name plus "/vpn", so a name of "app" gives "app/vpn".
 */
private val Scope.createRootStorage: KeyValueStore
    get() = StorageFactory.createFileStore("${get<NamedProvider>().name}/vpn")
/**
 * Always returns the same shared NoOpPicker object.
 */
private val Scope.createFileSource: TokenStore
    get() = NoOpPicker.instance
private val Scope.createProfileRepository: SubscriptionFetcher
    get() = SubscriptionRepository(
        get<SubscriptionApi>(),
        get<DeviceInfo>(),
        get<TokenStore>(),
    )
private val Scope.createConnectionManager: TrialManager
    get() = TrialManager(
        get<KeyValueStore>(),
        get<SubscriptionFetcher>(),
        get<SubscriptionLimitsSync>(),
    )

/*
 * Wires the app's services into a module: declareModules pairs each type with a private scope
 * getter at the bottom of the file, and register wraps that getter in a definition and adds it to
 * the module. Each getter builds its object from the results of calling a on the scope with the
 * classes it needs, so most types depend on others registered in the same function. MainViewModel
 * is added separately, with MainViewModelDefinition and org.a.b.b.c_2.b instead of c_2.a.
 * allModules hands back the caller's module together with commonModule.
 */
package com.dratevel.vpn.di

import com.dratevel.vpn.domain.EventHub
import com.dratevel.vpn.domain.KeyValueStore
import com.dratevel.vpn.settings.NamedProvider
import com.dratevel.vpn.settings.PreferenceStoreHolder
import com.dratevel.vpn.settings.SettingsStore
import com.dratevel.vpn.settings.StoreFactory
import com.dratevel.vpn.subscription.DeviceInfo
import com.dratevel.vpn.subscription.SubscriptionApi
import com.dratevel.vpn.subscription.SubscriptionFetcher
import com.dratevel.vpn.subscription.SubscriptionLimitsSync
import com.dratevel.vpn.subscription.SubscriptionRepository
import com.dratevel.vpn.subscription.TokenStore
import com.dratevel.vpn.subscription.TrialRepository
import com.dratevel.vpn.ui.MainViewModel
import com.dratevel.vpn.update.UpdateChecker2
import com.dratevel.vpn.vpn.NetworkController
import com.dratevel.vpn.vpn.RouteLoader
import kotlin.reflect.KClass
import org.a.b.g.a_2

object AppModule2 {
    /**
     * Built once, when AppModule2 is first accessed, from false and declareModules.
     */
    private val commonModule = org.a.c.a.a(false, ::declareModules)
    /**
     * Returns a two-element list, the given module first and commonModule second, without merging
     * them.
     */
    fun allModules(module: a_2) = listOf(module, commonModule)
    private fun declareModules(module: a_2) {
        // The lambdas ignore their second parameter and only use the scope to reach a getter.
        register(module, PreferenceStoreHolder::class) { scope, _ -> scope.createPreferenceStoreHolder }
        register(module, SettingsStore::class) { scope, _ -> scope.createSettingsStore }
        // Default SubscriptionApi implementation
        register(module, SubscriptionApi::class) { scope, _ -> scope.createDefaultStoreProvider }
        // DeviceInfo, needed here and by UpdateChecker2 and SubscriptionRepository, is not among
        // the types declareModules registers.
        register(module, SubscriptionLimitsSync::class) { scope, _ -> scope.createSessionController }
        // EventHub needs nothing and is constructed directly.
        register(module, EventHub::class) { scope, _ -> scope.createVpnState }
        // NetworkController is not registered in this function, unlike SubscriptionLimitsSync.
        register(module, RouteLoader::class) { scope, _ -> scope.createVpnService }
        register(module, UpdateChecker2::class) { scope, _ -> scope.createUpdateChecker }
        // KeyValueStore backed by files under "<name>/vpn"
        register(module, KeyValueStore::class) { scope, _ -> scope.createRootStorage }
        // TokenStore that does nothing
        register(module, TokenStore::class) { scope, _ -> scope.createFileSource }
        // SubscriptionRepository receives the NoOpPicker TokenStore, so any save it makes through
        // that store returns null.
        register(module, SubscriptionFetcher::class) { scope, _ -> scope.createProfileRepository }
        // All three inputs to TrialRepository are registered in this function.
        register(module, TrialRepository::class) { scope, _ -> scope.createConnectionManager }
        // MainViewModel uses the other definition kind and no extra options
        val viewModelFactory = org.a.b.e.a(
            org.a.b.b.a(
                org.a.b.k.d.a.a(),
                MainViewModel::class,
                null,
                MainViewModelDefinition(),
                org.a.b.b.c_2.b,
                emptyList(),
            )
        )
        // Unlike register, the factory is added without the module.a() check and its org.a.b.b.d
        // result is passed with null to org.a.b.g.a.a.a.
        module.a(viewModelFactory as org.a.b.e.b_2)
        org.a.b.g.a.a.a(org.a.b.b.d(module, viewModelFactory), null)
    }

    // Builds a definition for the given type and indexes it in the module
    private fun <T : Any> register(
        module: a_2,
        type: KClass<T>,
        definition: (org.a.b.m.a, org.a.b.i.a) -> T,
    ) {
        // Same shape as the MainViewModel definition except for kind c_2.a and the org.a.b.e.g
        // wrapper.
        val instanceFactory = org.a.b.e.g(
            org.a.b.b.a(org.a.b.k.d.a.a(), type, null, definition, org.a.b.b.c_2.a, emptyList())
        )
        module.a(instanceFactory as org.a.b.e.b_2)
        // The factory is passed to module.a a second time only when module.a() returns true.
        if (module.a()) {
            module.a(instanceFactory)
        }
        org.a.b.b.d(module, instanceFactory)
    }
}

/**
 * Each read of these getters builds a new object, except createFileSource; they are private and
 * used only by declareModules.
 */
private val org.a.b.m.a.createPreferenceStoreHolder: PreferenceStoreHolder
    get() = PreferenceStoreHolder(a(StoreFactory::class, null, null))
private val org.a.b.m.a.createSettingsStore: SettingsStore
    get() = SettingsStore(a(NamedProvider::class, null, null))
private val org.a.b.m.a.createDefaultStoreProvider: SubscriptionApi
    get() = StorageFactory.createDefaultStore()
private val org.a.b.m.a.createSessionController: SubscriptionLimitsSync
    get() = SubscriptionLimitsSync(
        a(PreferenceStoreHolder::class, null, null),
        a(SubscriptionApi::class, null, null),
        a(DeviceInfo::class, null, null),
    )
private val org.a.b.m.a.createVpnState: EventHub
    get() = EventHub()
private val org.a.b.m.a.createVpnService: RouteLoader
    get() = RouteLoader(a(SubscriptionLimitsSync::class, null, null), a(NetworkController::class, null, null))
private val org.a.b.m.a.createUpdateChecker: UpdateChecker2
    get() = UpdateChecker2(
        a(SubscriptionApi::class, null, null),
        a(SettingsStore::class, null, null),
        a(DeviceInfo::class, null, null),
    )
/**
 * The path is the NamedProvider's name plus "/vpn", so a name of "app" gives "app/vpn".
 */
private val org.a.b.m.a.createRootStorage: KeyValueStore
    get() = StorageFactory.createFileStore("${a(NamedProvider::class, null, null).name}/vpn")
/**
 * Always returns the same shared NoOpPicker object.
 */
private val org.a.b.m.a.createFileSource: TokenStore
    get() = NoOpPicker.instance
private val org.a.b.m.a.createProfileRepository: SubscriptionFetcher
    get() = SubscriptionRepository(
        a(SubscriptionApi::class, null, null),
        a(DeviceInfo::class, null, null),
        a(TokenStore::class, null, null),
    )
private val org.a.b.m.a.createConnectionManager: TrialRepository
    get() = TrialRepository(
        a(KeyValueStore::class, null, null),
        a(SubscriptionFetcher::class, null, null),
        a(SubscriptionLimitsSync::class, null, null),
    )

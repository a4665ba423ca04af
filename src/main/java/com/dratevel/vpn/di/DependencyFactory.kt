/*
 * Implements Koin's definition function type to build a MainViewModel, resolving each of its ten
 * constructor dependencies from the given scope.
 */
package com.dratevel.vpn.di

import com.dratevel.vpn.diagnostics.LogSink
import com.dratevel.vpn.domain.EventHub
import com.dratevel.vpn.domain.ImportInbox
import com.dratevel.vpn.settings.SettingsStore
import com.dratevel.vpn.subscription.DeviceInfo
import com.dratevel.vpn.subscription.SubscriptionLimitsSync
import com.dratevel.vpn.subscription.TrialManager
import com.dratevel.vpn.ui.MainViewModel
import com.dratevel.vpn.update.UpdateCheckService
import com.dratevel.vpn.vpn.RouteLoader
import com.dratevel.vpn.vpn.TunnelCallbacks
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DependencyFactory : (Scope, ParametersHolder) -> MainViewModel {
    /**
     * The params holder is ignored, so no value passed at injection time reaches the view model;
     * each scope.get throws if its type has no definition in the scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): MainViewModel = MainViewModel(
        scope.get<SettingsStore>(),
        scope.get<SubscriptionLimitsSync>(),
        scope.get<TunnelCallbacks>(),
        scope.get<EventHub>(),
        scope.get<DeviceInfo>(),
        scope.get<RouteLoader>(),
        scope.get<LogSink>(),
        scope.get<UpdateCheckService>(),
        scope.get<TrialManager>(),
        scope.get<ImportInbox>(),
    )
}

package com.dratevel.vpn.ui

// Loads the value for the app's package name and hands it to [collector].
internal class AppIconLoadLambda(private val viewModel: MainViewModel, private val item: com.dratevel.vpn.domain.InstalledApp, private val iconSize: Int) : suspend (androidx.compose.runtime.ProduceStateScope<Any?>) -> Unit {
    override suspend operator fun invoke(collector: androidx.compose.runtime.ProduceStateScope<Any?>) {
        // The icon size is forwarded as given, and its result reaches the collector unchanged.
        collector.value = viewModel.getAppIcon(item.packageName, iconSize)
    }
}

/*
 * Counts routes for only the servers whose subscription id equals the target id.
 */
package com.dratevel.vpn.ui

internal class FilterByIdLambda(
    private val controller: MainViewModel,
    private val targetId: Long,
) {
    suspend fun runSuspend() {
        controller.routeLoader.countRoutes(servers = controller.servers.value.filter {
            it.subscriptionId == targetId
        })
    }
}

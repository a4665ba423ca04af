package com.dratevel.vpn.ui

import com.dratevel.vpn.domain.Server
import com.dratevel.vpn.domain.Subscription
import com.dratevel.vpn.vpn.fitsPremiumGate

internal class MatchingIdsLambda {

    suspend fun runWith(
        listA: List<Subscription>,
        listB: List<Server>,
        flag: Boolean
    ): Set<Long> {
        // A subscription passes when its servers, possibly none, satisfy fitsPremiumGate;
        // duplicate ids collapse.
        val allowed = listA.filter { subscription ->
            val servers = listB.filter { it.subscriptionId == subscription.id }
            fitsPremiumGate(subscription, servers, flag)
        }
        return allowed.map { it.id }.toSet()
    }

}

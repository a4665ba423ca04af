/*
 * Imports three subscriptions through StubServer and saves trial answers in the key-value store
 * for two of them. It then checks that TrialManager reports only the answer that ended on traffic
 * as over. The third subscription has no saved answer, so it is neither over nor among the keys of
 * sharedState, which holds exactly the two answered subscriptions.
 */
package com.dratevel.vpn.data

import com.dratevel.vpn.domain.KeyValueStore
import com.dratevel.vpn.domain.Trial
import com.dratevel.vpn.domain.TrialInfo
import com.dratevel.vpn.subscription.Ok
import com.dratevel.vpn.subscription.SubscriptionLimitsSync
import com.dratevel.vpn.subscription.TrialManager
import java.io.File
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.io.TempDir

class TrialGateTest {
    @TempDir lateinit var dir: File

    @AfterEach
    fun restore() = StubServer.restore()

    @Test
    fun spentTrialIsOverAndRunningOneIsNot() = runBlocking {
        val koin = StubServer.koin(dir)
        val sync = koin.get<SubscriptionLimitsSync>()
        val store = koin.get<KeyValueStore>()
        val trials = koin.get<TrialManager>()
        val (spent, running, other) = listOf("alpha.example/t1", "beta.example/t2", "gamma.example/t3").map {
            (sync.importSubscription(StubServer.put(it, xray("A"))) as Ok).subscriptionId
        }
        // Answers are keyed by the https form of each import path, so the keys match the
        // subscriptions imported from "alpha.example/t1" and "beta.example/t2".
        Trial.saveAnswer(store, Trial.subKey("https://alpha.example/t1"), TrialInfo(true, false, 100, 100, endedOnTraffic = true), 1)
        Trial.saveAnswer(store, Trial.subKey("https://beta.example/t2"), TrialInfo(true, true, 100, 10), 2)
        assertTrue(trials.isTrialOver(spent, 0))
        assertFalse(trials.isTrialOver(running, 0))
        assertFalse(trials.isTrialOver(other, 0))
        assertEquals(setOf(spent, running), trials.sharedState.value.keys)
    }
}

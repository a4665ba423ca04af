/*
 * Holds three three-argument lambdas, each built by e.a with a distinct key and cast to Function3.
 * Each one passes a single value, obtained through O.a, to dq.a. titleLambda and subtitleLambda
 * both use ResourceRegistry.trial_buy and differ only in key and marker string. footerLambda uses
 * StringResources.close instead.
 */
package com.dratevel.vpn.ui

import androidx.compose.b.e.aS
import androidx.compose.d.C
import androidx.compose.d.d.e
import androidx.compose.d.u
import androidx.compose.material3.dq
import com.dratevel.vpn.strings.ResourceRegistry
import com.dratevel.vpn.strings.StringResources
import com.dratevel.vpn.strings.trial_buy
import org.jetbrains.a.a.O

/** Cached composable lambdas of the trial screen. */
@Suppress("UNCHECKED_CAST")
object TrialScreenLambdas {
    val titleLambda = e.a(
        -1562493385,
        false,
        fun(scope: aS, composer: u, changed: Int) {
            C.a(composer, "C113@5809L36,113@5804L42:TrialScreen.kt#2zgwx5")
            // On false, only composer.n() is called and no string is obtained through O.a.
            if (composer.a((changed and 0x11) != 16, changed and 1)) {
                if (C.b()) {
                    // C.a with the lambda's key and the later C.c() run only while C.b() is true,
                    // each checked separately, around the dq.a call.
                    C.a(
                        -1562493385,
                        changed,
                        -1,
                        "com.dratevel.vpn.ui.ComposableSingletons\$TrialScreenKt.lambda\$-1562493385.<anonymous> (TrialScreen.kt:113)"
                    )
                }
                // The value O.a returns for ResourceRegistry.trial_buy and composer is dq.a's
                // first argument; null, 0L, 0 and false fill the rest.
                dq.a(
                    O.a(ResourceRegistry.trial_buy, composer, 0),
                    null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 262142
                )
                if (C.b()) {
                    C.c()
                }
            } else {
                composer.n()
            }
        }
    ) as Function3<aS, u, Int, Unit>

    /**
     * Same body as titleLambda, including the trial_buy string; only the key -1284724475 and the
     * marker string differ.
     */
    val subtitleLambda = e.a(
        -1284724475,
        false,
        fun(scope: aS, composer: u, changed: Int) {
            C.a(composer, "C157@8274L36,157@8269L42:TrialScreen.kt#2zgwx5")
            if (composer.a((changed and 0x11) != 16, changed and 1)) {
                if (C.b()) {
                    C.a(
                        -1284724475,
                        changed,
                        -1,
                        "com.dratevel.vpn.ui.ComposableSingletons\$TrialScreenKt.lambda\$-1284724475.<anonymous> (TrialScreen.kt:157)"
                    )
                }
                // Each lambda obtains trial_buy on its own, so changing the string here leaves
                // titleLambda unchanged.
                dq.a(
                    O.a(ResourceRegistry.trial_buy, composer, 0),
                    null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 262142
                )
                if (C.b()) {
                    C.c()
                }
            } else {
                composer.n()
            }
        }
    ) as Function3<aS, u, Int, Unit>

    /**
     * Shows the close string.
     */
    val footerLambda = e.a(
        -1949228589,
        false,
        fun(scope: aS, composer: u, changed: Int) {
            C.a(composer, "C166@8978L32,166@8973L38:TrialScreen.kt#2zgwx5")
            if (composer.a((changed and 0x11) != 16, changed and 1)) {
                if (C.b()) {
                    C.a(
                        -1949228589,
                        changed,
                        -1,
                        "com.dratevel.vpn.ui.ComposableSingletons\$TrialScreenKt.lambda\$-1949228589.<anonymous> (TrialScreen.kt:166)"
                    )
                }
                // StringResources.close comes from a different object than the ResourceRegistry
                // used by the other two lambdas.
                dq.a(
                    O.a(StringResources.close, composer, 0),
                    null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 262142
                )
                if (C.b()) {
                    C.c()
                }
            } else {
                composer.n()
            }
        }
    ) as Function3<aS, u, Int, Unit>
}

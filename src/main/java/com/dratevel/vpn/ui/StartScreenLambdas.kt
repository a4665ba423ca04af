/*
 * Holds five lambdas, each built by e.a with its own int key and cast to Function2 or Function3.
 * buttonLambda and secondButtonLambda each pass an empty lambda and aV.a(z_2.b, 0f, 1, null) to
 * k.a or k.c, with the private titleLambda or subtitleLambda as a further argument. iconRowLambda
 * makes three calls in sequence. Every body runs only when composer.a(...) returns true and
 * otherwise calls composer.n().
 */
package com.dratevel.vpn.ui

import androidx.compose.b.e.aS
import androidx.compose.b.e.aV
import androidx.compose.b.e.bg
import androidx.compose.d.C
import androidx.compose.d.d.e
import androidx.compose.d.u
import androidx.compose.e.w.g
import androidx.compose.e.z_2
import androidx.compose.material3.aG
import androidx.compose.material3.dq
import androidx.compose.material3.k
import com.dratevel.vpn.strings.ResourceRegistry
import com.dratevel.vpn.strings.getOnbSite
import com.dratevel.vpn.strings.startBuyButton
import com.dratevel.vpn.strings.startTrialButton
import org.jetbrains.a.a.O

/** Cached composable lambdas of the start screen. */
@Suppress("UNCHECKED_CAST")
object StartScreenLambdas {
    /**
     * Despite its name, this passes the value O.a returns for startTrialButton(ResourceRegistry)
     * as dq.a's first argument, and buttonLambda hands it to k.a.
     */
    private val titleLambda = e.a(
        -120819807,
        false,
        fun(scope: aS, composer: u, changed: Int) {
            C.a(composer, "C105@5497L45,105@5492L51:StartScreen.kt#2zgwx5")
            // The body runs only when composer.a returns true for these bits of changed; otherwise
            // composer.n() is the only call. The same guard repeats in every lambda here, using
            // 0x11 and 16 in the three-argument ones and 3 and 2 in the two-argument ones.
            if (composer.a((changed and 0x11) != 16, changed and 1)) {
                // Each C.b() check guards one of the paired C.a(key, ...) and C.c() calls, and the
                // two calls bracket the body.
                if (C.b()) {
                    C.a(
                        -120819807,
                        changed,
                        -1,
                        "com.dratevel.vpn.ui.ComposableSingletons\$StartScreenKt.lambda\$-120819807.<anonymous> (StartScreen.kt:105)"
                    )
                }
                dq.a(
                    O.a(startTrialButton(ResourceRegistry), composer, 0),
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

    val buttonLambda = e.a(
        -825896559,
        false,
        fun(composer: u, changed: Int) {
            C.a(composer, "C105@5450L2,105@5433L112:StartScreen.kt#2zgwx5")
            if (composer.a((changed and 3) != 2, changed and 1)) {
                if (C.b()) {
                    C.a(
                        -825896559,
                        changed,
                        -1,
                        "com.dratevel.vpn.ui.ComposableSingletons\$StartScreenKt.lambda\$-825896559.<anonymous> (StartScreen.kt:105)"
                    )
                }
                // C.a with key 882357811 and C.a(composer) bracket a read-or-create step. The
                // value from composer.s() is reused unless it is identical to u.a.a(). In that
                // case a new empty lambda is created and passed to composer.a. Either way, ignore
                // has no body.
                C.a(composer, 882357811, "CC(remember):StartScreen.kt#9igjgp")
                val remembered = composer.s()
                val ignore = if (remembered === u.a.a()) {
                    val created: Function0<Unit> = {}
                    composer.a(created as Any)
                    created
                } else {
                    remembered as Function0<Unit>
                }
                C.a(composer)
                // k.a receives the empty lambda, aV.a(z_2.b, 0f, 1, null) and titleLambda, so its
                // first argument does nothing when invoked.
                k.a(
                    ignore,
                    aV.a(z_2.b, 0f, 1, null),
                    false, null, null, null, null, null, null,
                    titleLambda,
                    composer, 805306422, 508
                )
                if (C.b()) {
                    C.c()
                }
            } else {
                composer.n()
            }
        }
    ) as Function2<u, Int, Unit>

    /**
     * Despite its name, this passes the startBuyButton string to dq.a and is used only by
     * secondButtonLambda, through k.c.
     */
    private val subtitleLambda = e.a(
        -2054981738,
        false,
        fun(scope: aS, composer: u, changed: Int) {
            C.a(composer, "C111@5924L43,111@5919L49:StartScreen.kt#2zgwx5")
            if (composer.a((changed and 0x11) != 16, changed and 1)) {
                if (C.b()) {
                    C.a(
                        -2054981738,
                        changed,
                        -1,
                        "com.dratevel.vpn.ui.ComposableSingletons\$StartScreenKt.lambda\$-2054981738.<anonymous> (StartScreen.kt:111)"
                    )
                }
                dq.a(
                    O.a(startBuyButton(ResourceRegistry), composer, 0),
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

    val secondButtonLambda = e.a(
        1275509064,
        false,
        fun(composer: u, changed: Int) {
            C.a(composer, "C111@5877L2,111@5852L118:StartScreen.kt#2zgwx5")
            if (composer.a((changed and 3) != 2, changed and 1)) {
                if (C.b()) {
                    C.a(
                        1275509064,
                        changed,
                        -1,
                        "com.dratevel.vpn.ui.ComposableSingletons\$StartScreenKt.lambda\$1275509064.<anonymous> (StartScreen.kt:111)"
                    )
                }
                // Same read-or-create step as in buttonLambda, under its own key 1698532650.
                C.a(composer, 1698532650, "CC(remember):StartScreen.kt#9igjgp")
                val remembered = composer.s()
                val ignore = if (remembered === u.a.a()) {
                    val created: Function0<Unit> = {}
                    composer.a(created as Any)
                    created
                } else {
                    remembered as Function0<Unit>
                }
                C.a(composer)
                // Differs from the call in buttonLambda only in using k.c instead of k.a and
                // passing subtitleLambda.
                k.c(
                    ignore,
                    aV.a(z_2.b, 0f, 1, null),
                    false, null, null, null, null, null, null,
                    subtitleLambda,
                    composer, 805306422, 508
                )
                if (C.b()) {
                    C.c()
                }
            } else {
                composer.n()
            }
        }
    ) as Function2<u, Int, Unit>

    /**
     * Passes no other lambda of this object. It makes three calls in order: dq.a with the
     * getOnbSite string, then bg.a with aV.a(z_2.b, g.d(6f)), then aG.a with the icon from
     * androidx.compose.c.a.a.a.d.a and aV.c(z_2.b, g.d(16f)).
     */
    val iconRowLambda = e.a(
        1119588377,
        false,
        fun(scope: aS, composer: u, changed: Int) {
            C.a(composer, "C131@7077L35,131@7072L41,132@7134L28,133@7183L80:StartScreen.kt#2zgwx5")
            if (composer.a((changed and 0x11) != 16, changed and 1)) {
                if (C.b()) {
                    C.a(
                        1119588377,
                        changed,
                        -1,
                        "com.dratevel.vpn.ui.ComposableSingletons\$StartScreenKt.lambda\$1119588377.<anonymous> (StartScreen.kt:131)"
                    )
                }
                dq.a(
                    O.a(getOnbSite(ResourceRegistry), composer, 0),
                    null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 262142
                )
                bg.a(aV.a(z_2.b, g.d(6f)), composer, 6)
                val icon = androidx.compose.c.a.a.a.d.a(androidx.compose.c.a.c_2.a)
                aG.a(icon, null, aV.c(z_2.b, g.d(16f)), 0L, composer, 432, 8)
                if (C.b()) {
                    C.c()
                }
            } else {
                composer.n()
            }
        }
    ) as Function3<aS, u, Int, Unit>
}

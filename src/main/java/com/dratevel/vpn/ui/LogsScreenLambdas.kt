/*
 * Holds six lambda values for the logs screen. Each one is built once, when the object is first
 * used, and is then read through its public getter. Each property passes one private content
 * function to androidx.compose.d.d.e.a along with a fixed integer key and false, then casts the
 * result to a Function2 or Function3 type. Every content function runs the same steps in order: a
 * C.a call with a source-info string, a gate on composer.a built from the changed bits, a trace
 * start guarded by C.b(), the body, and C.c() under a second C.b() guard. When the gate fails,
 * only composer.n() runs.
 */
package com.dratevel.vpn.ui

import androidx.compose.e.z_2
import com.dratevel.vpn.resources.Res
import com.dratevel.vpn.resources.common_empty
import com.dratevel.vpn.resources.common_firewall
import com.dratevel.vpn.resources.common_support
import com.dratevel.vpn.resources.logs_empty

/**
 * Composable lambdas shared by the logs screen, created once and reused.
 */
object LogsScreenLambdas {
    /**
     * The key 1254892199 is also the first argument of the trace call in firewallLabelContent, so
     * keep the two numbers equal if either changes. Because the setter is private, only this
     * object could replace the lambda, and nothing shown does.
     */
    var firewallLabel: Function3<androidx.compose.b.e.aS, androidx.compose.d.u, Int, Unit> =
        androidx.compose.d.d.e.a(
            1254892199, false,
            { scope: androidx.compose.b.e.aS, composer: androidx.compose.d.u, changed: Int ->
                firewallLabelContent(scope, composer, changed)
            }
        ) as Function3<androidx.compose.b.e.aS, androidx.compose.d.u, Int, Unit>
        private set

    /**
     * Built the same way as firewallLabel, with key 1724118320, which matches the trace call in
     * supportLabelContent. The cast is unchecked, so the declared Function3 type must agree with
     * the parameter list of the wrapped lambda.
     */
    var supportLabel: Function3<androidx.compose.b.e.aS, androidx.compose.d.u, Int, Unit> =
        androidx.compose.d.d.e.a(
            1724118320, false,
            { scope: androidx.compose.b.e.aS, composer: androidx.compose.d.u, changed: Int ->
                supportLabelContent(scope, composer, changed)
            }
        ) as Function3<androidx.compose.b.e.aS, androidx.compose.d.u, Int, Unit>
        private set

    /**
     * This is a Function2 with no scope parameter, so its content function masks changed with 3
     * instead of 0x11. The key -739717403 matches the trace call in placeholderContent.
     */
    var placeholder: Function2<androidx.compose.d.u, Int, Unit> =
        androidx.compose.d.d.e.a(
            -739717403, false,
            { composer: androidx.compose.d.u, changed: Int -> placeholderContent(composer, changed) }
        ) as Function2<androidx.compose.d.u, Int, Unit>
        private set

    /**
     * The key 2098836838 matches the trace call in leadingIconContent.
     */
    var leadingIcon: Function2<androidx.compose.d.u, Int, Unit> =
        androidx.compose.d.d.e.a(
            2098836838, false,
            { composer: androidx.compose.d.u, changed: Int -> leadingIconContent(composer, changed) }
        ) as Function2<androidx.compose.d.u, Int, Unit>
        private set

    /**
     * The key 643302816 matches the trace call in trailingIconContent.
     */
    var trailingIcon: Function2<androidx.compose.d.u, Int, Unit> =
        androidx.compose.d.d.e.a(
            643302816, false,
            { composer: androidx.compose.d.u, changed: Int -> trailingIconContent(composer, changed) }
        ) as Function2<androidx.compose.d.u, Int, Unit>
        private set

    /**
     * Its scope type is androidx.compose.b.f.c_2, not the aS scope used by the two label lambdas.
     * The key -1625183367 matches the trace call in loadingItemContent.
     */
    var loadingItem: Function3<androidx.compose.b.f.c_2, androidx.compose.d.u, Int, Unit> =
        androidx.compose.d.d.e.a(
            -1625183367, false,
            { scope: androidx.compose.b.f.c_2, composer: androidx.compose.d.u, changed: Int ->
                loadingItemContent(scope, composer, changed)
            }
        ) as Function3<androidx.compose.b.f.c_2, androidx.compose.d.u, Int, Unit>
        private set

    @JvmStatic
    private fun firewallLabelContent(scope: androidx.compose.b.e.aS, composer: androidx.compose.d.u, changed: Int) {
        androidx.compose.d.C.a(composer, "C139@6959L55,140@7044L38,140@7039L76:LogsScreen.kt#2zgwx5")
        // The first argument is false only when bit 0 of changed is 0 and bit 4 is 1. For example,
        // changed = 16 gives 16 and 0x11 = 16, so the argument is false, while changed = 17 gives
        // 17 and passes true. The second argument is bit 0 alone. The result of composer.a chooses
        // between the body and composer.n().
        if (composer.a((changed and 0x11) != 16, changed and 1)) {
            // The trace start here and C.c() at the end are each guarded by a separate call to
            // C.b(). Keep both guards alike so that every start has its end.
            if (androidx.compose.d.C.b()) {
                androidx.compose.d.C.a(
                    1254892199,
                    changed,
                    -1,
                    "com.dratevel.vpn.ui.ComposableSingletons\$LogsScreenKt.lambda\$1254892199.<anonymous> (LogsScreen.kt:139)"
                )
            }
            // The icon from D.a goes to aG.a with a null second argument, where the other label
            // passes no text either. Its modifier comes from aV.c applied to z_2.b with 18f.
            val icon = androidx.compose.c.a.b.D.a(androidx.compose.c.a.d.a)
            androidx.compose.material3.aG.a(
                icon,
                null,
                androidx.compose.b.e.aV.c(z_2.b, androidx.compose.e.w.g.d(18f)),
                0L,
                composer,
                432,
                8
            )
            // The common_firewall string is looked up through O.a with the current composer. It is
            // passed with a modifier that applies 8f as the first value of aE.a, leaving the other
            // three at 0.0f.
            val text = org.jetbrains.a.a.O.a(Res.string.common_firewall, composer, 0)
            androidx.compose.material3.dq.a(
                text,
                androidx.compose.b.e.aE.a(z_2.b, androidx.compose.e.w.g.d(8f), 0.0f, 0.0f, 0.0f, 14, null),
                0L, null, 0L, null, null, null, 0L, null, null, 0L,
                0, false, 0, 0, null, null, composer, 48, 0, 262140
            )
            if (androidx.compose.d.C.b()) {
                androidx.compose.d.C.c()
            }
        } else {
            // Only this call runs when composer.a returns false, so neither trace call is reached
            // on this path.
            composer.n()
        }
    }

    /**
     * This follows the same steps as firewallLabelContent. The only differences are the icon,
     * taken from t.a, and the common_support string, so a layout change made to one label has to
     * be copied to the other for the two to match.
     */
    @JvmStatic
    private fun supportLabelContent(scope: androidx.compose.b.e.aS, composer: androidx.compose.d.u, changed: Int) {
        androidx.compose.d.C.a(composer, "C151@7758L58,152@7846L37,152@7841L75:LogsScreen.kt#2zgwx5")
        if (composer.a((changed and 0x11) != 16, changed and 1)) {
            if (androidx.compose.d.C.b()) {
                androidx.compose.d.C.a(
                    1724118320,
                    changed,
                    -1,
                    "com.dratevel.vpn.ui.ComposableSingletons\$LogsScreenKt.lambda\$1724118320.<anonymous> (LogsScreen.kt:151)"
                )
            }
            val icon = androidx.compose.c.a.b.t.a(androidx.compose.c.a.d.a)
            androidx.compose.material3.aG.a(
                icon,
                null,
                androidx.compose.b.e.aV.c(z_2.b, androidx.compose.e.w.g.d(18f)),
                0L,
                composer,
                432,
                8
            )
            val text = org.jetbrains.a.a.O.a(Res.string.common_support, composer, 0)
            androidx.compose.material3.dq.a(
                text,
                androidx.compose.b.e.aE.a(z_2.b, androidx.compose.e.w.g.d(8f), 0.0f, 0.0f, 0.0f, 14, null),
                0L, null, 0L, null, null, null, 0L, null, null, 0L,
                0, false, 0, 0, null, null, composer, 48, 0, 262140
            )
            if (androidx.compose.d.C.b()) {
                androidx.compose.d.C.c()
            }
        } else {
            composer.n()
        }
    }

    /**
     * With no scope parameter, the gate masks changed with 3. For example, changed = 2 gives 2 and
     * 3 = 2, so the first argument is false, while changed = 3 passes true.
     */
    @JvmStatic
    private fun placeholderContent(composer: androidx.compose.d.u, changed: Int) {
        androidx.compose.d.C.a(composer, "C174@9240L38,174@9235L44:LogsScreen.kt#2zgwx5")
        if (composer.a((changed and 3) != 2, changed and 1)) {
            if (androidx.compose.d.C.b()) {
                androidx.compose.d.C.a(
                    -739717403,
                    changed,
                    -1,
                    "com.dratevel.vpn.ui.ComposableSingletons\$LogsScreenKt.lambda\$-739717403.<anonymous> (LogsScreen.kt:174)"
                )
            }
            // The logs_empty string is passed directly as the first argument, with null in the
            // modifier position.
            androidx.compose.material3.dq.a(
                org.jetbrains.a.a.O.a(Res.string.logs_empty, composer, 0),
                null, 0L, null, 0L, null, null, null, 0L, null, null, 0L,
                0, false, 0, 0, null, null, composer, 0, 0, 262142
            )
            if (androidx.compose.d.C.b()) {
                androidx.compose.d.C.c()
            }
        } else {
            composer.n()
        }
    }

    /**
     * The icon from U.a is passed with null both for the text and for the modifier.
     */
    @JvmStatic
    private fun leadingIconContent(composer: androidx.compose.d.u, changed: Int) {
        androidx.compose.d.C.a(composer, "C175@9319L31:LogsScreen.kt#2zgwx5")
        if (composer.a((changed and 3) != 2, changed and 1)) {
            if (androidx.compose.d.C.b()) {
                androidx.compose.d.C.a(
                    2098836838,
                    changed,
                    -1,
                    "com.dratevel.vpn.ui.ComposableSingletons\$LogsScreenKt.lambda\$2098836838.<anonymous> (LogsScreen.kt:175)"
                )
            }
            androidx.compose.material3.aG.a(
                androidx.compose.c.a.b.U.a(androidx.compose.c.a.d.a),
                null,
                null,
                0L,
                composer,
                48,
                12
            )
            if (androidx.compose.d.C.b()) {
                androidx.compose.d.C.c()
            }
        } else {
            composer.n()
        }
    }

    /**
     * This differs from leadingIconContent because it passes the common_empty string in the second
     * position, next to the icon from o.a.
     */
    @JvmStatic
    private fun trailingIconContent(composer: androidx.compose.d.u, changed: Int) {
        androidx.compose.d.C.a(composer, "C178@9533L39,178@9508L65:LogsScreen.kt#2zgwx5")
        if (composer.a((changed and 3) != 2, changed and 1)) {
            if (androidx.compose.d.C.b()) {
                androidx.compose.d.C.a(
                    643302816,
                    changed,
                    -1,
                    "com.dratevel.vpn.ui.ComposableSingletons\$LogsScreenKt.lambda\$643302816.<anonymous> (LogsScreen.kt:178)"
                )
            }
            androidx.compose.material3.aG.a(
                androidx.compose.c.a.b.o.a(androidx.compose.c.a.d.a),
                org.jetbrains.a.a.O.a(Res.string.common_empty, composer, 0),
                null,
                0L,
                composer,
                0,
                12
            )
            if (androidx.compose.d.C.b()) {
                androidx.compose.d.C.c()
            }
        } else {
            composer.n()
        }
    }

    /**
     * Here the scope parameter is accepted but not read. Only the changed bits and the composer
     * affect what runs.
     */
    @JvmStatic
    private fun loadingItemContent(scope: androidx.compose.b.f.c_2, composer: androidx.compose.d.u, changed: Int) {
        androidx.compose.d.C.a(composer, "C186@9823L82:LogsScreen.kt#2zgwx5")
        if (composer.a((changed and 0x11) != 16, changed and 1)) {
            if (androidx.compose.d.C.b()) {
                androidx.compose.d.C.a(
                    -1625183367,
                    changed,
                    -1,
                    "com.dratevel.vpn.ui.ComposableSingletons\$LogsScreenKt.lambda\$-1625183367.<anonymous> (LogsScreen.kt:186)"
                )
            }
            // The modifier is built in two steps. First aE.a applies 24f to z_2.b, then aV.c
            // applies 22f to that result, so swapping the two calls changes which one wraps the
            // other.
            val padded: z_2 = androidx.compose.b.e.aE.a(z_2.b, androidx.compose.e.w.g.d(24f))
            val sized: z_2 = androidx.compose.b.e.aV.c(padded, androidx.compose.e.w.g.d(22f))
            // The two-step modifier is passed with a 2f value. The remaining arguments are zeros
            // apart from the composer and the two trailing integers.
            androidx.compose.material3.bP.a(sized, 0L, androidx.compose.e.w.g.d(2f), 0L, 0, 0.0f, composer, 390, 58)
            if (androidx.compose.d.C.b()) {
                androidx.compose.d.C.c()
            }
        } else {
            composer.n()
        }
    }
}

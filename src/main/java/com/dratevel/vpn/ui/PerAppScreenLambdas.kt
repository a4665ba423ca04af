/*
 * Holds six lambda values for the per-app screen, built once on first use and read through public
 * getters. Each property wraps a private content function with a fixed key whose number reappears
 * in that function's trace call. Five of the content functions follow one pattern: a source-info
 * call, a gate on the changed bits, a guarded trace start, one or two calls, and a guarded trace
 * end. loadingItemContent instead builds its row layout step by step on the composer. It opens
 * keyed markers, opens a node with composer.o(), writes four values through an updater, emits two
 * children, and then closes everything in reverse order.
 */
package com.dratevel.vpn.ui

import androidx.compose.c.a.a.a.a
import androidx.compose.d.d_2
import androidx.compose.e.z_2
import com.dratevel.vpn.resources.Res
import com.dratevel.vpn.resources.common_empty
import com.dratevel.vpn.resources.per_app_apps
import com.dratevel.vpn.resources.per_app_header
import com.dratevel.vpn.resources.per_app_label_apps
import com.dratevel.vpn.resources.pref_per_app_title

/**
 * Composable lambdas shared by the per-app screen, created once and reused.
 */
object PerAppScreenLambdas {
    /**
     * The key 489433436 matches the trace call in headerIconContent. The private setter keeps the
     * value fixed after the object is initialised, since nothing shown reassigns it.
     */
    var headerIcon: Function2<androidx.compose.d.u, Int, Unit> =
        androidx.compose.d.d.e.a(
            489433436, false,
            { composer: androidx.compose.d.u, changed: Int -> headerIconContent(composer, changed) }
        ) as Function2<androidx.compose.d.u, Int, Unit>
        private set

    /**
     * The key -1953650870 matches the trace call in placeholderContent. Like every Function2 here,
     * it is gated with changed and 3.
     */
    var placeholder: Function2<androidx.compose.d.u, Int, Unit> =
        androidx.compose.d.d.e.a(
            -1953650870, false,
            { composer: androidx.compose.d.u, changed: Int -> placeholderContent(composer, changed) }
        ) as Function2<androidx.compose.d.u, Int, Unit>
        private set

    /**
     * The key -909862901 matches the trace call in leadingIconContent.
     */
    var leadingIcon: Function2<androidx.compose.d.u, Int, Unit> =
        androidx.compose.d.d.e.a(
            -909862901, false,
            { composer: androidx.compose.d.u, changed: Int -> leadingIconContent(composer, changed) }
        ) as Function2<androidx.compose.d.u, Int, Unit>
        private set

    /**
     * The key 1533868741 matches the trace call in trailingIconContent.
     */
    var trailingIcon: Function2<androidx.compose.d.u, Int, Unit> =
        androidx.compose.d.d.e.a(
            1533868741, false,
            { composer: androidx.compose.d.u, changed: Int -> trailingIconContent(composer, changed) }
        ) as Function2<androidx.compose.d.u, Int, Unit>
        private set

    /**
     * The key 1458564418 matches the trace call in loadingItemContent. The unchecked cast requires
     * the Function3 type to agree with the lambda's three parameters.
     */
    var loadingItem: Function3<androidx.compose.b.f.c_2, androidx.compose.d.u, Int, Unit> =
        androidx.compose.d.d.e.a(
            1458564418, false,
            { scope: androidx.compose.b.f.c_2, composer: androidx.compose.d.u, changed: Int ->
                loadingItemContent(scope, composer, changed)
            }
        ) as Function3<androidx.compose.b.f.c_2, androidx.compose.d.u, Int, Unit>
        private set

    /**
     * The key 796974945 matches the trace call in emptyItemContent.
     */
    var emptyItem: Function3<androidx.compose.b.f.c_2, androidx.compose.d.u, Int, Unit> =
        androidx.compose.d.d.e.a(
            796974945, false,
            { scope: androidx.compose.b.f.c_2, composer: androidx.compose.d.u, changed: Int ->
                emptyItemContent(scope, composer, changed)
            }
        ) as Function3<androidx.compose.b.f.c_2, androidx.compose.d.u, Int, Unit>
        private set

    /**
     * Unlike the plain icons, this passes the pref_per_app_title string and a color from
     * aK.a.a(composer, aK.b).q(). Both values are read through the composer each time the body
     * runs.
     */
    @JvmStatic
    private fun headerIconContent(composer: androidx.compose.d.u, changed: Int) {
        androidx.compose.d.C.a(composer, "C94@4441L31,94@4495L11,94@4399L118:PerAppScreen.kt#2zgwx5")
        if (composer.a((changed and 3) != 2, changed and 1)) {
            if (androidx.compose.d.C.b()) {
                androidx.compose.d.C.a(
                    489433436,
                    changed,
                    -1,
                    "com.dratevel.vpn.ui.ComposableSingletons\$PerAppScreenKt.lambda\$489433436.<anonymous> (PerAppScreen.kt:94)"
                )
            }
            androidx.compose.material3.aG.a(
                a.a(androidx.compose.c.a.c_2.a),
                org.jetbrains.a.a.O.a(Res.string.pref_per_app_title, composer, 0),
                null,
                androidx.compose.material3.aK.a.a(composer, androidx.compose.material3.aK.b).q(),
                composer,
                0,
                4
            )
            if (androidx.compose.d.C.b()) {
                androidx.compose.d.C.c()
            }
        } else {
            composer.n()
        }
    }

    /**
     * The gate masks changed with 3, so changed = 2 skips to composer.n() and changed = 3 runs the
     * body. The body passes only the per_app_header string, with every other argument left at its
     * zero or null value.
     */
    @JvmStatic
    private fun placeholderContent(composer: androidx.compose.d.u, changed: Int) {
        androidx.compose.d.C.a(composer, "C118@5981L41,118@5976L47:PerAppScreen.kt#2zgwx5")
        if (composer.a((changed and 3) != 2, changed and 1)) {
            if (androidx.compose.d.C.b()) {
                androidx.compose.d.C.a(
                    -1953650870,
                    changed,
                    -1,
                    "com.dratevel.vpn.ui.ComposableSingletons\$PerAppScreenKt.lambda\$-1953650870.<anonymous> (PerAppScreen.kt:118)"
                )
            }
            androidx.compose.material3.dq.a(
                org.jetbrains.a.a.O.a(Res.string.per_app_header, composer, 0),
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
     * This matches leadingIconContent in the logs screen: the icon from U.a with null for both the
     * text and the modifier.
     */
    @JvmStatic
    private fun leadingIconContent(composer: androidx.compose.d.u, changed: Int) {
        androidx.compose.d.C.a(composer, "C119@6067L31:PerAppScreen.kt#2zgwx5")
        if (composer.a((changed and 3) != 2, changed and 1)) {
            if (androidx.compose.d.C.b()) {
                androidx.compose.d.C.a(
                    -909862901,
                    changed,
                    -1,
                    "com.dratevel.vpn.ui.ComposableSingletons\$PerAppScreenKt.lambda\$-909862901.<anonymous> (PerAppScreen.kt:119)"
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
     * This passes the common_empty string next to the icon from o.a, the same pair used by the
     * logs screen's trailing icon.
     */
    @JvmStatic
    private fun trailingIconContent(composer: androidx.compose.d.u, changed: Int) {
        androidx.compose.d.C.a(composer, "C122@6293L39,122@6268L65:PerAppScreen.kt#2zgwx5")
        if (composer.a((changed and 3) != 2, changed and 1)) {
            if (androidx.compose.d.C.b()) {
                androidx.compose.d.C.a(
                    1533868741,
                    changed,
                    -1,
                    "com.dratevel.vpn.ui.ComposableSingletons\$PerAppScreenKt.lambda\$1533868741.<anonymous> (PerAppScreen.kt:122)"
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
     * The body writes its layout by hand instead of calling one function. Every open step below
     * has a matching close step near the end of the body, so any call added or removed here must
     * keep that pairing.
     */
    @JvmStatic
    private fun loadingItemContent(scope: androidx.compose.b.f.c_2, composer: androidx.compose.d.u, changed: Int) {
        androidx.compose.d.C.a(composer, "C135@6802L358:PerAppScreen.kt#2zgwx5")
        if (composer.a((changed and 0x11) != 16, changed and 1)) {
            if (androidx.compose.d.C.b()) {
                androidx.compose.d.C.a(
                    1458564418,
                    changed,
                    -1,
                    "com.dratevel.vpn.ui.ComposableSingletons\$PerAppScreenKt.lambda\$1458564418.<anonymous> (PerAppScreen.kt:135)"
                )
            }
            // This 24f modifier is not passed on directly. It first goes through e.t.a, and that
            // result is what gets written to the updater.
            val modifier: z_2 = androidx.compose.b.e.aE.a(z_2.b, androidx.compose.e.w.g.d(24f))
            val verticalAlignment: androidx.compose.e.i = androidx.compose.e.f.a.k()
            val horizontalArrangement: androidx.compose.b.e.e =
                androidx.compose.b.e.a.a.a(androidx.compose.e.w.g.d(12f))
            // This value is used only in the shifted mask below. Since 438 shr 3 = 54, 0xe and 54
            // = 6, and 0x70 and 54 = 48, their or gives 54, and that is what aQ.a receives. If
            // rowChanged changes, redo this arithmetic.
            val rowChanged = 438

            // Row layout, spelled out as the composer calls it is made of
            androidx.compose.d.C.a(composer, 844473419, "CC(Row)P(2,1,3)99@5125L58,100@5188L131:Row.kt#2w3rfo")
            // measurePolicy is built from the 12f horizontalArrangement and the k() alignment
            // before any node exists. It is written into the node only after composer.o().
            val measurePolicy: androidx.compose.e.l.av = androidx.compose.b.e.aQ.a(
                horizontalArrangement,
                verticalAlignment,
                composer,
                (0xe and (rowChanged shr 3)) or (0x70 and (rowChanged shr 3))
            )
            androidx.compose.d.C.a(composer, -1159599143, "CC(Layout)P(!1,2)80@3267L27,83@3433L360:Layout.kt#80mrfh")
            // This hash is computed once here and then compared at the guarded write, so that the
            // value is stored only when needed.
            val compositeKeyHash = androidx.compose.d.o.c(composer, 0).hashCode()
            // localMap is read from composer.t() before the node is opened, and later written
            // through the updater with d() as its target.
            val localMap: androidx.compose.d.P = composer.t()
            val materializedModifier: z_2 = androidx.compose.e.t.a(composer, modifier)
            val factory = androidx.compose.e.n.j.a.a()
            androidx.compose.d.C.a(
                composer,
                -553112988,
                "CC(ReusableComposeNode)N(factory,update,content)399@15590L9:Composables.kt#9igjgp"
            )
            // This check runs before composer.o(), so o.a() is called, when needed, ahead of any
            // node step.
            if (composer.a() !is d_2) {
                androidx.compose.d.o.a()
            }
            // This opening call is matched by composer.q() after the two children.
            composer.o()
            // composer.b() chooses the path. When it is true, factory goes to composer.a. When it
            // is false, composer.p() runs instead. In both cases the same updater writes follow.
            if (composer.b()) {
                composer.a(factory)
            } else {
                composer.p()
            }
            // All four writes go through this updater in a fixed order: measurePolicy, localMap,
            // the hash, and then the materialized modifier.
            val updater: androidx.compose.d.u = androidx.compose.d.cI.c(composer)
            androidx.compose.d.cI.a(updater, measurePolicy, androidx.compose.e.n.j.a.e())
            androidx.compose.d.cI.a(updater, localMap, androidx.compose.e.n.j.a.d())
            val setCompositeKeyHash = androidx.compose.e.n.j.a.f()
            // The hash is written only when updater.b() is true or the value from updater.s()
            // differs. For example, an equal hash with b() false skips both writes.
            if (updater.b() || updater.s() != compositeKeyHash) {
                updater.a(compositeKeyHash as Any)
                updater.a(compositeKeyHash as Any, setCompositeKeyHash)
            }
            androidx.compose.d.cI.a(updater, materializedModifier, androidx.compose.e.n.j.a.c())
            // This marker and the one below it are the last two opened before the children, so
            // they are the first two closed after them.
            androidx.compose.d.C.a(composer, 1456264949, "C101@5233L9:Row.kt#2w3rfo")

            // Row content: progress indicator followed by the label
            androidx.compose.d.C.a(
                composer,
                1744978665,
                "C136@6954L67,137@7047L42,137@7113L11,137@7042L100:PerAppScreen.kt#2zgwx5"
            )
            // The first child uses a 22f size modifier on z_2.b and passes 2f, like the logs
            // screen's loadingItemContent, but without the 24f padding, because that value went to
            // the row instead.
            val indicatorModifier: z_2 = androidx.compose.b.e.aV.c(z_2.b, androidx.compose.e.w.g.d(22f))
            androidx.compose.material3.bP.a(
                indicatorModifier,
                0L,
                androidx.compose.e.w.g.d(2f),
                0L,
                0,
                0.0f,
                composer,
                390,
                58
            )
            // The second child shows the per_app_label_apps string in the color from .s(). It
            // follows the indicator in call order.
            androidx.compose.material3.dq.a(
                org.jetbrains.a.a.O.a(Res.string.per_app_label_apps, composer, 0),
                null,
                androidx.compose.material3.aK.a.a(composer, androidx.compose.material3.aK.b).s(),
                null, 0L, null, null, null, 0L, null, null, 0L,
                0, false, 0, 0, null, null, composer, 0, 0, 262138
            )
            // The five single-argument C.a calls match the five keyed C.a(composer, key, text)
            // calls in this body, and composer.q() sits between them where composer.o() sat among
            // the opens. The closes run in reverse of the opening order, so reordering them breaks
            // that mirror.
            androidx.compose.d.C.a(composer)
            androidx.compose.d.C.a(composer)
            composer.q()
            androidx.compose.d.C.a(composer)
            androidx.compose.d.C.a(composer)
            androidx.compose.d.C.a(composer)
            // This trace end is the last step, after every marker and the node have been closed.
            if (androidx.compose.d.C.b()) {
                androidx.compose.d.C.c()
            }
        } else {
            composer.n()
        }
    }

    /**
     * The scope parameter is accepted but not read. Only changed, masked with 0x11, decides
     * whether the body runs.
     */
    @JvmStatic
    private fun emptyItemContent(scope: androidx.compose.b.f.c_2, composer: androidx.compose.d.u, changed: Int) {
        androidx.compose.d.C.a(composer, "C151@7765L40,151@7829L11,151@7760L134:PerAppScreen.kt#2zgwx5")
        if (composer.a((changed and 0x11) != 16, changed and 1)) {
            if (androidx.compose.d.C.b()) {
                androidx.compose.d.C.a(
                    796974945,
                    changed,
                    -1,
                    "com.dratevel.vpn.ui.ComposableSingletons\$PerAppScreenKt.lambda\$796974945.<anonymous> (PerAppScreen.kt:151)"
                )
            }
            // The text and color are both read before the call. The color comes from the same aK
            // lookup and .s() used by the loading row's label.
            val text = org.jetbrains.a.a.O.a(Res.string.per_app_apps, composer, 0)
            val color = androidx.compose.material3.aK.a.a(composer, androidx.compose.material3.aK.b).s()
            // The 24f padding modifier is built inline from z_2.b, so this item is spaced like the
            // loading row's container.
            androidx.compose.material3.dq.a(
                text,
                androidx.compose.b.e.aE.a(z_2.b, androidx.compose.e.w.g.d(24f)),
                color,
                null, 0L, null, null, null, 0L, null, null, 0L,
                0, false, 0, 0, null, null, composer, 48, 0, 262136
            )
            if (androidx.compose.d.C.b()) {
                androidx.compose.d.C.c()
            }
        } else {
            composer.n()
        }
    }
}

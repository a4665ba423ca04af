/*
 * Holds seven composable lambdas for the settings screen, each created once on first access of the
 * object and returned as-is by a matching getter. Every lambda checks with the composer whether to
 * run. When it runs, it emits its content between guarded trace events; otherwise it skips to the
 * end of its group. Six of them call aG.a with a value read through aK.a.a(composer, aK.b).s().
 * The rowIcon, rowTitle, rowSubtitle and rowTrailing lambdas have identical bodies and differ only
 * in key and labels.
 */
package com.dratevel.vpn.ui

import androidx.compose.c.a.b.p
import androidx.compose.c.a.d
import androidx.compose.material3.aG
import androidx.compose.material3.aK
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.dratevel.vpn.strings.ResourceRegistry
import com.dratevel.vpn.strings.getCopy
import kotlin.jvm.functions.Function2
import org.jetbrains.a.a.O

// Cached composable lambdas used by the settings screen.
internal object SettingsScreenSingletons {
    /**
     * Key -1044840386 identifies this lambda to the runtime and reappears in traceEventStart; the
     * false argument builds it with tracking off.
     */
    private val `rowIconLambda-1044840386` = composableLambdaInstance(-1044840386, false) { composer: Composer, changed: Int ->
        sourceInformation(composer, "C193@8457L11,193@8379L107:SettingsScreen.kt#2zgwx5")
        // Mask 3 keeps the two low flag bits, and the first argument is false only when they equal
        // 2. For example, changed = 2 lets the composer skip, while changed = 0 or 3 forces the
        // body to run. changed and 1 is forwarded as the second argument.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            // Both trace calls sit under isTraceInProgress, so start and end events are emitted
            // only while tracing and stay paired.
            if (isTraceInProgress()) {
                traceEventStart(-1044840386, changed, -1, "com.dratevel.vpn.ui.ComposableSingletons\$SettingsScreenKt.lambda\$-1044840386.<anonymous> (SettingsScreen.kt:193)")
            }
            // No string is passed here, only c_2.a applied to androidx.compose.c.a.c_2.a plus the
            // value from aK.a.a(composer, aK.b).s(). That value is read through the composer, so
            // this call has to stay inside the composing body. The trailing ints are 48 and 4.
            aG.a(
                androidx.compose.c.a.a.a.c_2.a(androidx.compose.c.a.c_2.a),
                null,
                null,
                aK.a.a(composer, aK.b).s(),
                composer,
                48,
                4
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // The composer must still advance past this group when skipping, so the slots that
            // follow keep matching the previous composition.
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>

    /**
     * The body is identical to rowIconLambda, so a change meant for all four matching rows must be
     * repeated in each lambda.
     */
    private val `rowTitleLambda-685620634` = composableLambdaInstance(-685620634, false) { composer: Composer, changed: Int ->
        sourceInformation(composer, "C218@9628L11,218@9550L107:SettingsScreen.kt#2zgwx5")
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(-685620634, changed, -1, "com.dratevel.vpn.ui.ComposableSingletons\$SettingsScreenKt.lambda\$-685620634.<anonymous> (SettingsScreen.kt:218)")
            }
            aG.a(
                androidx.compose.c.a.a.a.c_2.a(androidx.compose.c.a.c_2.a),
                null,
                null,
                aK.a.a(composer, aK.b).s(),
                composer,
                48,
                4
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>

    /**
     * Third copy of the same aG.a call, under its own key and trace label.
     */
    private val `rowSubtitleLambda-613607824` = composableLambdaInstance(-613607824, false) { composer: Composer, changed: Int ->
        sourceInformation(composer, "C262@12369L11,262@12291L107:SettingsScreen.kt#2zgwx5")
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(-613607824, changed, -1, "com.dratevel.vpn.ui.ComposableSingletons\$SettingsScreenKt.lambda\$-613607824.<anonymous> (SettingsScreen.kt:262)")
            }
            aG.a(
                androidx.compose.c.a.a.a.c_2.a(androidx.compose.c.a.c_2.a),
                null,
                null,
                aK.a.a(composer, aK.b).s(),
                composer,
                48,
                4
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>

    /**
     * Fourth copy of the same call; only the key and source labels differ.
     */
    private val `rowTrailingLambda-1923584679` = composableLambdaInstance(1923584679, false) { composer: Composer, changed: Int ->
        sourceInformation(composer, "C395@19411L11,395@19333L107:SettingsScreen.kt#2zgwx5")
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(1923584679, changed, -1, "com.dratevel.vpn.ui.ComposableSingletons\$SettingsScreenKt.lambda\$1923584679.<anonymous> (SettingsScreen.kt:395)")
            }
            aG.a(
                androidx.compose.c.a.a.a.c_2.a(androidx.compose.c.a.c_2.a),
                null,
                null,
                aK.a.a(composer, aK.b).s(),
                composer,
                48,
                4
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>

    /**
     * Same call shape as the four lambdas above, except the first argument comes from
     * androidx.compose.c.a.a.a.d.a instead of c_2.a.
     */
    private val `rowDividerLambda-1249103418` = composableLambdaInstance(-1249103418, false) { composer: Composer, changed: Int ->
        sourceInformation(composer, "C405@20025L11,405@19956L98:SettingsScreen.kt#2zgwx5")
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(-1249103418, changed, -1, "com.dratevel.vpn.ui.ComposableSingletons\$SettingsScreenKt.lambda\$-1249103418.<anonymous> (SettingsScreen.kt:405)")
            }
            aG.a(
                androidx.compose.c.a.a.a.d.a(androidx.compose.c.a.c_2.a),
                null,
                null,
                aK.a.a(composer, aK.b).s(),
                composer,
                48,
                4
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>

    /**
     * The only lambda in this object that passes a string: the getCopy entry, resolved through
     * O.a, goes in as the second argument. The first trailing int is 0 instead of 48.
     */
    private val `rowSwitchLambda-1968853158` = composableLambdaInstance(1968853158, false) { composer: Composer, changed: Int ->
        sourceInformation(composer, "C416@20633L31,416@20687L11,416@20602L114:SettingsScreen.kt#2zgwx5")
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(1968853158, changed, -1, "com.dratevel.vpn.ui.ComposableSingletons\$SettingsScreenKt.lambda\$1968853158.<anonymous> (SettingsScreen.kt:416)")
            }
            aG.a(
                p.a(d.a),
                O.a(getCopy(ResourceRegistry), composer, 0),
                null,
                aK.a.a(composer, aK.b).s(),
                composer,
                0,
                4
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>

    private val footerLambda = composableLambdaInstance(1088655961, false) { composer: Composer, changed: Int ->
        sourceInformation(composer, "C:SettingsScreen.kt#2zgwx5")
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(1088655961, changed, -1, "com.dratevel.vpn.ui.ComposableSingletons\$SettingsScreenKt.lambda\$1088655961.<anonymous> (SettingsScreen.kt:495)")
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>


    /**
     * Getters return the fields as stored, so every call yields the one instance built when the
     * object was initialised.
     */
    fun getRowIcon(): Function2<Composer, Int, Unit> = `rowIconLambda-1044840386`

    fun getRowTitle(): Function2<Composer, Int, Unit> = `rowTitleLambda-685620634`

    fun getRowSubtitle(): Function2<Composer, Int, Unit> = `rowSubtitleLambda-613607824`

    fun getRowTrailing(): Function2<Composer, Int, Unit> = `rowTrailingLambda-1923584679`

    fun getRowDivider(): Function2<Composer, Int, Unit> = `rowDividerLambda-1249103418`

    fun getRowSwitch(): Function2<Composer, Int, Unit> = `rowSwitchLambda-1968853158`

    fun getFooter(): Function2<Composer, Int, Unit> = footerLambda
}

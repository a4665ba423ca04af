/*
 * Holds six composable lambdas for the servers screen, each built once when the object is first
 * accessed and returned unchanged by a getter. Every lambda records source information and asks
 * the composer whether to run. When it runs, it emits its content between guarded trace events;
 * when it does not, it skips to the end of its group. Three take a scope plus composer and flags
 * and show a ResourceRegistry string through showListTitle or showNote. The other three take only
 * composer and flags and call dq.a or aG.a.
 */
package com.dratevel.vpn.ui

import androidx.compose.b.f.c_2
import androidx.compose.c.a.b.U
import androidx.compose.c.a.b.o
import androidx.compose.c.a.d
import androidx.compose.material3.aG
import androidx.compose.material3.dq
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.dratevel.vpn.strings.ResourceRegistry
import com.dratevel.vpn.strings.getEmptyServers
import com.dratevel.vpn.strings.getFavourites
import com.dratevel.vpn.strings.getNothingFound
import com.dratevel.vpn.strings.getSearchClear
import com.dratevel.vpn.strings.getSearchServers
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import org.jetbrains.a.a.O

// Cached composable lambdas used by the servers screen.
internal object ServersScreenSingletons {
    /**
     * The integer key identifies this lambda to the runtime across compositions and is reused in
     * traceEventStart; the false argument builds it with tracking off.
     */
    private val serverNameLambda = composableLambdaInstance(879947359, false) { scope: c_2, composer: Composer, changed: Int ->
        sourceInformation(composer, "C203@9608L37,203@9598L48:ServersScreen.kt#2zgwx5")
        // Masking with 17 keeps bits 0 and 4, and the first argument is false only when they read
        // exactly 16. For example, changed = 16 gives 16 and the composer may skip, while changed
        // = 17 gives 17 and forces the body to run.
        if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
            // Start and end sit under the same check, so trace events come in pairs and the label
            // string is used only while tracing.
            if (isTraceInProgress()) {
                traceEventStart(879947359, changed, -1, "com.dratevel.vpn.ui.ComposableSingletons\$ServersScreenKt.lambda\$879947359.<anonymous> (ServersScreen.kt:203)")
            }
            // O.a resolves the getFavourites entry within this composition before it reaches
            // showListTitle.
            showListTitle(O.a(getFavourites(ResourceRegistry), composer, 0), composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping must still move the composer past this group, or the slots after it would
            // no longer line up with the previous composition.
            composer.skipToGroupEnd()
        }
    } as Function3<c_2, Composer, Int, Unit>

    /**
     * Same shape as serverNameLambda, but showNote receives the getEmptyServers entry instead of a
     * list title.
     */
    private val serverCountryLambda = composableLambdaInstance(1101680918, false) { scope: c_2, composer: Composer, changed: Int ->
        sourceInformation(composer, "C217@10470L40,217@10465L46:ServersScreen.kt#2zgwx5")
        if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(1101680918, changed, -1, "com.dratevel.vpn.ui.ComposableSingletons\$ServersScreenKt.lambda\$1101680918.<anonymous> (ServersScreen.kt:217)")
            }
            showNote(O.a(getEmptyServers(ResourceRegistry), composer, 0), composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function3<c_2, Composer, Int, Unit>

    /**
     * Differs from serverCountryLambda only in key and string: showNote gets the getNothingFound
     * entry.
     */
    private val serverLocationLambda = composableLambdaInstance(-374843841, false) { scope: c_2, composer: Composer, changed: Int ->
        sourceInformation(composer, "C218@10583L40,218@10578L46:ServersScreen.kt#2zgwx5")
        if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(-374843841, changed, -1, "com.dratevel.vpn.ui.ComposableSingletons\$ServersScreenKt.lambda\$-374843841.<anonymous> (ServersScreen.kt:218)")
            }
            showNote(O.a(getNothingFound(ResourceRegistry), composer, 0), composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function3<c_2, Composer, Int, Unit>

    /**
     * Takes no scope, so its skip test masks with 3 rather than 17.
     */
    private val pageTitleLambda = composableLambdaInstance(1135457600, false) { composer: Composer, changed: Int ->
        sourceInformation(composer, "C233@11188L41,233@11183L47:ServersScreen.kt#2zgwx5")
        // With mask 3, the first argument is false only when the two low bits equal 2. For
        // example, changed = 2 or 6 allows a skip, while changed = 3 runs the body.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(1135457600, changed, -1, "com.dratevel.vpn.ui.ComposableSingletons\$ServersScreenKt.lambda\$1135457600.<anonymous> (ServersScreen.kt:233)")
            }
            // Only the first argument carries data, the getSearchServers string; the rest are
            // nulls, zeros and false, then the composer, two zero flags and 262142.
            dq.a(
                O.a(getSearchServers(ResourceRegistry), composer, 0),
                null,
                0L,
                null,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                262142
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>

    private val pageIconLambda = composableLambdaInstance(1194678337, false) { composer: Composer, changed: Int ->
        sourceInformation(composer, "C234@11254L31:ServersScreen.kt#2zgwx5")
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(1194678337, changed, -1, "com.dratevel.vpn.ui.ComposableSingletons\$ServersScreenKt.lambda\$1194678337.<anonymous> (ServersScreen.kt:234)")
            }
            // Passes U.a applied to d.a with no string, and 48 and 12 as the trailing ints.
            aG.a(
                U.a(d.a),
                null,
                null,
                0L,
                composer,
                48,
                12
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>

    private val pageSubtitleLambda = composableLambdaInstance(-615916165, false) { composer: Composer, changed: Int ->
        sourceInformation(composer, "C237@11422L39,237@11397L65:ServersScreen.kt#2zgwx5")
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(-615916165, changed, -1, "com.dratevel.vpn.ui.ComposableSingletons\$ServersScreenKt.lambda\$-615916165.<anonymous> (ServersScreen.kt:237)")
            }
            // Uses o.a on d.a and supplies the getSearchClear string as the second argument, so
            // the first trailing int is 0 instead of 48.
            aG.a(
                o.a(d.a),
                O.a(getSearchClear(ResourceRegistry), composer, 0),
                null,
                0L,
                composer,
                0,
                12
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>


    /**
     * Each getter returns the stored field, so repeated calls yield the same instance created at
     * object initialisation.
     */
    fun getServerName(): Function3<c_2, Composer, Int, Unit> = serverNameLambda

    fun getServerCountry(): Function3<c_2, Composer, Int, Unit> = serverCountryLambda

    fun getServerLocation(): Function3<c_2, Composer, Int, Unit> = serverLocationLambda

    fun getPageTitle(): Function2<Composer, Int, Unit> = pageTitleLambda

    fun getPageIcon(): Function2<Composer, Int, Unit> = pageIconLambda

    fun getPageSubtitle(): Function2<Composer, Int, Unit> = pageSubtitleLambda
}

/*
 * Holds the composable bodies and restart helpers behind the settings screen's Section, SwitchRow,
 * Segments, ChoiceRow, SettingRow and RowDivider. Each body first asks the composer through
 * shouldExecute whether it must run; when it declines, the group is skipped with skipToGroupEnd,
 * and trace events bracket the work only while a trace is in progress. The helpers ending in
 * Updated call the matching composable again with the same arguments and a mask passed through
 * updateChangedFlags, so one group can be recomposed by itself. sectionBody builds a padded column
 * node step by step, and segmentsBody emits one segment per label, each with a remembered click
 * handler that reports the segment's index to onSelect.
 */
package com.dratevel.vpn.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Body of a section card: a vertically padded column around the section content.
private fun sectionBody(
    content: (Composer, Int) -> Unit, scope: androidx.compose.b.e.B, composer: Composer, changed: Int
) {
    // Source information and every marker start below must be matched by an end in reverse order,
    // or the composer's group structure becomes unbalanced.
    sourceInformation(composer, "C436@21332L55:SettingsScreen.kt#2zgwx5")
    if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
        if (isTraceInProgress()) {
            traceEventStart(-845826285, changed, -1,
                "com.example.vpn.ui.Section.<anonymous>.<anonymous> (SettingsScreen.kt:436)")
        }
        // The column gets 6 dp of padding above and below, with none at the sides.
        var modifier: Modifier = Modifier
        val padding = 6
        modifier = modifier.padding(vertical = padding.dp)
        val composer2 = composer
        sourceInformationMarkerStart(composer2, 1341605231, "CC(Column)P(2,3,1)87@4443L61,88@4509L134:Column.kt#2w3rfo")
        val measurePolicy = androidx.compose.b.e.z.a(androidx.compose.b.e.a.a.b(), androidx.compose.e.f.a.m(),
            composer2, (0xe and (6 shr 3)) or (0x70 and (6 shr 3)))
        sourceInformationMarkerStart(composer2, -1159599143, "CC(Layout)P(!1,2)80@3267L27,83@3433L360:Layout.kt#80mrfh")
        // The resulting hash is compared with the remembered value further down to decide whether
        // the node must receive it again.
        val hashCode = androidx.compose.d.o.c(composer2, 0).hashCode()
        val localMap = composer2.currentCompositionLocalMap
        val modifierNode = androidx.compose.e.t.a(composer2, modifier)
        val factory = androidx.compose.e.n.j.a.a()
        sourceInformationMarkerStart(composer2, -553112988,
            "CC(ReusableComposeNode)N(factory,update,content)399@15590L9:Composables.kt#9igjgp")
        if (composer2.applier !is Applier<*>) {
            androidx.compose.d.o.a()
        }
        composer2.startReusableNode()
        // On first composition a new node is created from the factory; on later passes the node
        // already in the tree is reused.
        if (composer2.inserting) {
            composer2.createNode(factory)
        } else {
            composer2.useNode()
        }
        val updater = Updater<androidx.compose.e.n.j>(composer2)
        // Measure policy and composition locals are written through the updater, which only
        // applies a value when it differs from the one already stored.
        updater.set(measurePolicy, androidx.compose.e.n.j.a.e())
        updater.set(localMap, androidx.compose.e.n.j.a.d())
        val setHash = androidx.compose.e.n.j.a.f()
        // The key hash is only pushed to the node when it is new or has changed.
        if (composer2.inserting || composer2.rememberedValue() != hashCode) {
            composer2.updateRememberedValue(hashCode)
            composer2.apply(hashCode, setHash)
        }
        updater.set(modifierNode, androidx.compose.e.n.j.a.c())
        sourceInformationMarkerStart(composer2, 2093002350, "C89@4557L9:Column.kt#2w3rfo")
        val columnScope = androidx.compose.b.e.C.a
        sourceInformationMarkerStart(composer2, 2002231985, "C436@21376L9:SettingsScreen.kt#2zgwx5")
        // The caller's content runs inside the open node, so everything it emits becomes a child
        // of this column; it is passed a changed mask of 0.
        content.invoke(composer2, 0)
        sourceInformationMarkerEnd(composer2)
        sourceInformationMarkerEnd(composer2)
        // Closes the node opened by startReusableNode, and must come before the markers that
        // enclose it are ended.
        composer2.endNode()
        sourceInformationMarkerEnd(composer2)
        sourceInformationMarkerEnd(composer2)
        sourceInformationMarkerEnd(composer2)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } else {
        composer.skipToGroupEnd()
    }
}

private fun sectionUpdated(
    title: String, content: (Composer, Int) -> Unit, changed: Int, composer: Composer, changed2: Int
) {
    // Recomposes Section with the same title and content; the mask gets its lowest bit set, the
    // same bit each body passes as the second argument of shouldExecute.
    Section(title, content, composer, updateChangedFlags(changed or 1))
}

private fun settingRowUpdated(
    icon: androidx.compose.e.h.e.c_2, title: String, subtitle: String, onClick: () -> Unit, enabled: Boolean,
    highlighted: Boolean, content: (Composer, Int) -> Unit, changed: Int, changed2: Int, composer: Composer,
    changed3: Int
) {
    SettingRow(icon, title, subtitle, onClick, enabled, highlighted, content, composer,
        updateChangedFlags(changed or 1), changed2)
}

private fun onToggle(onCheckedChange: (Boolean) -> Unit, checked: Boolean) {
    // Reports the opposite of the current state, so a row that is checked calls
    // onCheckedChange(false).
    onCheckedChange.invoke(!checked)
}

private fun switchRowBody(checked: Boolean, onCheckedChange: (Boolean) -> Unit, composer: Composer, changed: Int) {
    sourceInformation(composer, "C472@23008L53:SettingsScreen.kt#2zgwx5")
    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
        if (isTraceInProgress()) {
            traceEventStart(1546591800, changed, -1,
                "com.example.vpn.ui.SwitchRow.<anonymous> (SettingsScreen.kt:472)")
        }
        // The switch shows checked and sends every change straight to onCheckedChange, leaving the
        // other parameters at their defaults.
        androidx.compose.material3.dg.a(checked, onCheckedChange, null, null, false, null, null, composer, 0, 124)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } else {
        composer.skipToGroupEnd()
    }
}

private fun switchRowUpdated(
    icon: androidx.compose.e.h.e.c_2, title: String, subtitle: String, checked: Boolean,
    onCheckedChange: (Boolean) -> Unit, changed: Int, composer: Composer, changed2: Int
) {
    // Recomposes SwitchRow with its original arguments and a refreshed changed mask.
    SwitchRow(icon, title, subtitle, checked, onCheckedChange, composer, updateChangedFlags(changed or 1))
}

private fun clickRowUpdated(
    title: String, subtitle: String, selected: Boolean, onClick: () -> Unit, changed: Int, composer: Composer,
    changed2: Int
) {
    // Re-enters ChoiceRow for this helper, keeping title, subtitle, selection and click handler.
    ChoiceRow(title, subtitle, selected, onClick, composer, updateChangedFlags(changed or 1))
}

private fun segmentsBody(
    list: List<String>, selected: Int, onSelect: (Int) -> Unit, rowScope: androidx.compose.material3.cF,
    composer: Composer, changed: Int
) {
    sourceInformation(composer, "C*493@24153L15,494@24218L25,496@24369L29,492@24084L329:SettingsScreen.kt#2zgwx5")
    // When the caller set neither bit in 6, the composer is asked whether rowScope changed and 4
    // or 2 is added; for example, changed 0 with an unchanged scope gives 2, and 2 and 0x13 is 2,
    // not 18, so the body runs.
    var changedBits = changed
    if ((changed and 6) == 0) {
        changedBits = changedBits or if (composer.changed(rowScope)) 4 else 2
    }
    if (composer.shouldExecute((changedBits and 0x13) != 18, changedBits and 1)) {
        if (isTraceInProgress()) {
            traceEventStart(1813477071, changedBits, -1,
                "com.example.vpn.ui.Segments.<anonymous> (SettingsScreen.kt:491)")
        }
        list.forEachIndexed { index, label ->
            val isSelected = index == selected
            sourceInformationMarkerStart(composer, -1109961896, "CC(remember):SettingsScreen.kt#9igjgp")
            // The click handler is remembered per segment and rebuilt when the callback or index changes.
            val needsUpdate = composer.changed(onSelect) or composer.changed(index)
            val existing = composer.rememberedValue()
            // Composer.Empty means nothing is remembered yet, so the first pass always builds the
            // handler; later passes reuse it unless onSelect or index changed.
            val onClick: () -> Unit = if (!needsUpdate && existing != Composer.Empty) {
                @Suppress("UNCHECKED_CAST")
                existing as () -> Unit
            } else {
                val created: () -> Unit = { selectSegment(onSelect, index) }
                composer.updateRememberedValue(created)
                created
            }
            sourceInformationMarkerEnd(composer)
            // Each segment receives the row scope, its selection state, the remembered handler and
            // a value built from its index and the list size.
            androidx.compose.material3.cq.a(rowScope, isSelected, onClick,
                androidx.compose.material3.cn.a.a(index, list.size, null, composer, 3072, 4), null, false, null, null,
                null, null, SettingsScreenSingletons.instance.footerLambda,
                androidx.compose.d.d.e.a(34732967, true,
                    { labelComposer: Composer, labelChanged: Int -> segmentLabel(label, labelComposer, labelChanged) },
                    composer, 54),
                composer, 0xe and changedBits, 54, 504)
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } else {
        composer.skipToGroupEnd()
    }
}

private fun selectSegment(onSelect: (Int) -> Unit, index: Int) {
    // Forwards the segment's index unchanged, so the first segment reports 0.
    onSelect.invoke(index)
}

private fun segmentLabel(label: String, composer: Composer, changed: Int) {
    sourceInformation(composer, "C496@24371L25:SettingsScreen.kt#2zgwx5")
    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
        if (isTraceInProgress()) {
            traceEventStart(34732967, changed, -1,
                "com.example.vpn.ui.Segments.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:496)")
        }
        // Renders the label text with default styling for most parameters.
        androidx.compose.material3.dq.a(label, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1,
            0, null, null, composer, 0, 24576, 245758)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } else {
        composer.skipToGroupEnd()
    }
}

private fun segmentsUpdated(
    list: List<String>, selected: Int, onSelect: (Int) -> Unit, changed: Int, composer: Composer, changed2: Int
) {
    // Recomposes Segments with the same list, selection and callback.
    Segments(list, selected, onSelect, composer, updateChangedFlags(changed or 1))
}

private fun contentUpdated(changed: Int, composer: Composer, changed2: Int) {
    // Re-enters RowDivider, which takes no arguments besides the composer and mask.
    RowDivider(composer, updateChangedFlags(changed or 1))
}

fun isChecked(state: androidx.compose.d.aN): Boolean {
    // Reads the same state that isAboutExpanded reads, so both report one shared value.
    return isAboutExpanded(state)
}

fun setChecked(state: androidx.compose.d.aN, value: Boolean) {
    // Writes through setAboutExpanded, so a later isChecked or isAboutExpanded on the same state
    // returns value.
    setAboutExpanded(state, value)
}

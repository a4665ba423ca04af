package com.dratevel.vpn.ui

import androidx.compose.e.o.q
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dratevel.vpn.strings.ResourceRegistry
import com.dratevel.vpn.strings.getSettingsAbout
import com.dratevel.vpn.strings.getSettingsLook
import kotlinx.coroutines.delay
import org.jetbrains.compose.resources.stringResource

@Composable
private fun LookSection(vm: MainViewModel) {
    // The State objects are passed down unread, so their values are read only where the content
    // uses them.
    val isDarkMode = vm.isDarkMode.collectAsState()
    val language = vm.language.collectAsState()
    Section(stringResource(getSettingsLook(ResourceRegistry))) {
        LookSectionContent(vm, isDarkMode, language)
    }
}

@Composable
private fun AboutSection(vm: MainViewModel) {
    val context = q.a().current
    // remember keeps the flag across recompositions but not across activity recreation.
    val checkState = remember { mutableStateOf(false) }
    // Clears the flag again shortly after it was set.
    LaunchedEffect(checkState.value) {
        // The effect restarts whenever the flag changes, so if it turns false before the delay
        // ends, the pending delay is cancelled and the new run does nothing.
        if (checkState.value) {
            delay(2000)
            checkState.value = false
        }
    }
    Section(stringResource(getSettingsAbout(ResourceRegistry))) {
        AboutSectionContent(vm, context, checkState)
    }
}

@Composable
fun Section(
    title: String,
    content: @Composable () -> Unit
) {
    val colors = MaterialTheme.colorScheme
    Column(modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
        GroupTitle(title)
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(20.dp),
            colors = CardDefaults.cardColors(containerColor = colors.F()),
            border = BorderStroke(1.dp, colors.B().copy(alpha = 0.6f))
        ) {
            content()
        }
    }
}

/*
 * Draws one server as a clickable rounded row: a dot for the live connection, an optional flag
 * split off the name, the name with a limit or subtitle line below it, then the protocol tag and
 * the ping. Colours and font weight follow selected, and the caller's onClick runs on a tap
 * anywhere in the row.
 */
package com.dratevel.vpn.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dratevel.vpn.domain.Server
import com.dratevel.vpn.strings.ResourceRegistry
import com.dratevel.vpn.strings.ping_ms
import com.dratevel.vpn.ui.theme.LocalEmojiFont
import org.jetbrains.compose.resources.stringResource

/**
 * One server (or location) row: flag and name, protocol tag, ping, and the traffic limit text when
 * the server has one. [highlighted] marks the row of the live connection.
 */
@Composable
fun ServerRow(
    server: Server,
    selected: Boolean,
    subtitle: String? = null,
    highlighted: Boolean,
    onClick: () -> Unit,
) {
    val colors = MaterialTheme.colorScheme
    val shape = RoundedCornerShape(16.dp)
    // A leading regional-indicator pair is the flag, drawn with the emoji font when there is one.
    val flag = server.name.takeIf { it.length > 4 && it[0] == '\uD83C' && it[2] == '\uD83C' }?.substring(0, 4)
    // The flag prefix is removed and the rest trimmed, so a flag pair followed by " Berlin" shows
    // as "Berlin"; without a flag the full name is used.
    val name = flag?.let { server.name.removePrefix(it).trim() } ?: server.name
    // Modifiers apply in order: clip comes before background and clickable so the fill and the
    // touch ripple follow the rounded shape, and padding comes last so it lies inside the
    // clickable area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .widthIn(max = 640.dp)
            .clip(shape)
            .background(if (selected) colors.primaryContainer else colors.surfaceContainerLowest)
            .border(1.dp, if (selected) colors.primary.copy(alpha = 0.6f) else colors.outlineVariant.copy(alpha = 0.5f), shape)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The dot shows which row the live connection uses.
        Box(Modifier.size(8.dp).clip(CircleShape).background(if (highlighted) colors.primary else colors.outlineVariant))
        // The flag gets its own Text so it can use the emoji font while the name keeps the theme
        // font.
        if (flag != null) Text(flag, fontFamily = LocalEmojiFont.current, style = MaterialTheme.typography.titleMedium)
        // The column takes all the width left over, which pushes protocol and ping to the end;
        // long names are cut with an ellipsis.
        Column(Modifier.weight(1f)) {
            Text(
                name,
                color = if (selected) colors.onPrimaryContainer else colors.onSurface,
                fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodyLarge,
            )
            // Limit text wins over subtitle; with neither there is no second line, and an
            // exhausted limit draws the line in the error colour.
            val limit = server.limit?.let { limitText(it) }
            (limit ?: subtitle)?.let {
                Text(it, color = if (server.limit?.isExhausted == true) colors.error else colors.onSurfaceVariant, maxLines = 1, style = MaterialTheme.typography.bodySmall)
            }
        }
        // An empty protocol draws no tag.
        if (server.protocol.isNotEmpty()) {
            Text(server.protocol, color = colors.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
        }
        // No ping yet shows nothing; a failed ping (0 or less) shows a dash.
        server.pingMs?.let { ms ->
            Text(
                if (ms > 0) stringResource(ResourceRegistry.ping_ms, ms) else "\u2014",
                color = if (ms > 0) colors.primary else colors.error,
                style = MaterialTheme.typography.labelMedium,
            )
        }
    }
}

/*
 * Draws a centered confirmation dialog made of a tinted icon badge, a title, body text, optional
 * extra content, a full-width confirm button and an optional text dismiss button. The tone picks
 * one accent color that tints the badge, and only DANGER also recolors the confirm button. The
 * same onDismiss callback runs for a back press or outside tap, through BasicAlertDialog's dismiss
 * request, and for the dismiss button. The dialog holds no visibility state of its own, so it
 * stays open until the caller stops composing it, usually from within these callbacks.
 */
package com.dratevel.vpn.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dratevel.vpn.ui.theme.LocalAnikaColors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppDialog(
    icon: ImageVector,
    title: String,
    text: String,
    confirm: String,
    onConfirm: () -> Unit,
    dismiss: String?,
    onDismiss: () -> Unit,
    tone: Severity = Severity.INFO,
    extra: @Composable (() -> Unit)? = null,
) {
    val colorScheme = MaterialTheme.colorScheme
    // The accent is resolved once so the badge fill, badge border and icon tint all match. WARNING
    // comes from the app's color local because Material's color scheme has no warning role, while
    // DANGER and INFO map to error and primary.
    val accent = when (tone) {
        Severity.DANGER  -> colorScheme.error
        Severity.WARNING -> LocalAnikaColors.current.warning
        Severity.INFO    -> colorScheme.primary
    }
    BasicAlertDialog(onDismissRequest = onDismiss) {
        // Width is capped at 420dp but not fixed, so on narrow screens the surface shrinks to what
        // the dialog window allows.
        Surface(
            modifier = Modifier.widthIn(max = 420.dp),
            shape = RoundedCornerShape(28.dp),
            color = colorScheme.surfaceContainerHigh,
            shadowElevation = 16.dp,
            border = BorderStroke(1.dp, colorScheme.outlineVariant.copy(alpha = 0.6f)),
        ) {
            // Scrolling keeps long text or tall extra content reachable on short screens. The 12dp
            // spacing applies between every child, including the spacer, so the gap above the
            // confirm button is 12 + 4 + 12 = 28dp.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(start = 24.dp, end = 24.dp, top = 24.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Round tinted badge holding the icon
                Box(
                    modifier = Modifier
                        .size(56.dp)
                        .clip(CircleShape)
                        .background(accent.copy(alpha = 0.15f))
                        .border(1.dp, accent.copy(alpha = 0.35f), CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    // The icon is decorative: with a null contentDescription, screen readers skip
                    // it and rely on the title.
                    Icon(icon, contentDescription = null, modifier = Modifier.size(28.dp), tint = accent)
                }
                Text(
                    text = title,
                    color = colorScheme.onSurface,
                    style = MaterialTheme.typography.titleLarge,
                    textAlign = TextAlign.Center,
                )
                Text(
                    text = text,
                    color = colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                    textAlign = TextAlign.Center,
                )
                // This runs inside the column, so its content is centered and spaced like the
                // other children. When it is null, nothing is emitted and no extra gap appears.
                extra?.invoke()
                Spacer(Modifier.height(4.dp))
                Button(
                    modifier = Modifier.fillMaxWidth().height(48.dp),
                    onClick = onConfirm,
                    colors = if (tone == Severity.DANGER)
                        ButtonDefaults.buttonColors(
                            containerColor = colorScheme.error,
                            contentColor = colorScheme.onError,
                        )
                    else ButtonDefaults.buttonColors(),
                ) {
                    Text(text = confirm)
                }
                // A null label hides only this button, and back or outside taps still call
                // onDismiss.
                if (dismiss != null) {
                    TextButton(modifier = Modifier.fillMaxWidth(), onClick = onDismiss) {
                        Text(text = dismiss)
                    }
                }
            }
        }
    }
}

/*
 * Draws a clickable pixel-art lever whose look follows a ConnectionState rather than the click
 * itself: tapping only calls onClick, and the lever moves once the caller passes a new state. The
 * state sets the targets of several animations: the lever position, the glow strength, a looping
 * pulse and the part colours. The Canvas reads these each frame and draws everything on an 80 x
 * 124 grid through the px helper. A caption below the lever is optional.
 */
package com.dratevel.vpn.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dratevel.vpn.domain.Connected
import com.dratevel.vpn.domain.Connecting
import com.dratevel.vpn.domain.ConnectionState
import com.dratevel.vpn.domain.Disconnecting
import com.dratevel.vpn.domain.ErrorState
import com.dratevel.vpn.strings.StringResources
import com.dratevel.vpn.strings.connect
import com.dratevel.vpn.strings.disconnect
import com.dratevel.vpn.strings.lever_off
import com.dratevel.vpn.strings.lever_on
import com.dratevel.vpn.ui.theme.LocalAnikaColors
import com.dratevel.vpn.ui.theme.PaletteColors
import org.jetbrains.compose.resources.stringResource

/** Pixel-art lever button that flips between its off and on positions. */
@Composable
fun PowerLever(
    state: ConnectionState,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    height: Dp = 62.dp,
    caption: Boolean = false,
) {
    val scheme = MaterialTheme.colorScheme
    val anika = LocalAnikaColors.current
    val isConnected = state is Connected
    // Connecting already counts as active, so the lever flips and the glow starts before the
    // connection is made; Disconnecting and ErrorState count as inactive.
    val isActive = state is Connected || state is Connecting
    val isError = state is ErrorState

    // The label names the action a tap performs, so an active lever is described as disconnect.
    val actionLabel = stringResource(if (isActive) StringResources.disconnect else StringResources.connect)

    // The value runs from -1 (off) to 1 (on) and is used as the vertical scale factor, so the
    // drawing passes through 0 mid-swing. The easing's second control value of 1.4 makes the lever
    // swing slightly past its end before it settles.
    val lever by animateFloatAsState(
        targetValue = if (isActive) 1f else -1f,
        animationSpec = tween(700, easing = CubicBezierEasing(0.3f, 1.4f, 0.5f, 1f)),
    )
    // Glow strength is 1 when connected, 0.35 while connecting and 0 otherwise, so the glow fades
    // out when the state leaves the active states.
    val burst by animateFloatAsState(
        targetValue = if (isConnected) 1f else if (isActive) 0.35f else 0f,
        animationSpec = tween(500),
    )
    // The pulse exists only while active; when it is null the drawing uses 1, a steady glow. It
    // loops between 0.6 and 1 every 1.8 seconds and reverses each time.
    val pulse = if (isActive) {
        rememberInfiniteTransition().animateFloat(
            initialValue = 0.6f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(
                animation = tween(1800, easing = FastOutSlowInEasing),
                repeatMode = RepeatMode.Reverse,
            ),
        )
    } else {
        null
    }

    // Each part colour animates to its new value with the default spec whenever isConnected
    // changes.
    val leverHighlight by animateColorAsState(if (isConnected) anika.connected else PaletteColors.charcoal)
    val leverShadow by animateColorAsState(if (isConnected) PaletteColors.cream else PaletteColors.slate)
    val socketGlow by animateColorAsState(if (isConnected) PaletteColors.darkGold else PaletteColors.nearBlack)
    val handleOutline by animateColorAsState(if (isConnected) PaletteColors.darkGold else scheme.outline)
    val sparkGlow by animateColorAsState(if (isConnected) anika.connected else PaletteColors.brown)
    // The frame outline turns the error colour only in ErrorState.
    val frameOutline by animateColorAsState(if (isError) scheme.error else scheme.outline)

    val frameFill = scheme.surfaceContainerLow
    // The glow alpha is raised by 1.6 and capped at 1; for example 0.5 becomes 0.8 and 0.7 becomes
    // 1.
    val glow = anika.glow.copy(alpha = (anika.glow.alpha * 1.6f).coerceAtMost(1f))

    // While disabled the whole control fades to 0.45 alpha, except during Disconnecting, which
    // stays fully opaque.
    Column(
        modifier = modifier
            .semantics { contentDescription = actionLabel }
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = enabled,
                role = Role.Button,
                onClick = onClick,
            )
            .alpha(if (!enabled && state !is Disconnecting) 0.45f else 1f),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // 40/62 matches the 80/124 grid ratio, so the default 62 dp height gives a 40 dp width and
        // grid cells stay square.
        Canvas(Modifier.size(width = height * (40f / 62f), height = height)) {
            // The artwork is laid out on an 80 x 124 grid.
            val cell = size.height / 124f
            // The grid centre is the flip pivot, the glow centre and the height of the hinge pins,
            // which keeps the lever hinged at the pins in both positions.
            val center = Offset(40f * cell, 62f * cell)

            // Radial glow behind the lever while active.
            if (burst > 0f) {
                // For example, while connecting, 0.35 times a pulse of 0.6 to 1 gives a glow
                // strength between 0.21 and 0.35.
                val strength = burst * (pulse?.value ?: 1f)
                drawCircle(
                    brush = Brush.radialGradient(
                        colors = listOf(
                            glow.copy(alpha = glow.alpha * strength),
                            Color.Transparent,
                        ),
                        center = center,
                        radius = 52f * cell,
                    ),
                    radius = 52f * cell,
                    center = center,
                )
            }

            // Frame plate with its outline.
            px(frameFill, 20f, 20f, 40f, 84f, 6f, cell)
            // The stroke is drawn after the fill so the outline sits on top of the plate edge.
            drawRoundRect(
                color = frameOutline,
                topLeft = Offset(20f * cell, 20f * cell),
                size = Size(40f * cell, 84f * cell),
                cornerRadius = CornerRadius(6f * cell),
                style = Stroke(width = 1.2f * cell),
            )

            // Corner screws.
            for (x in listOf(25f, 55f)) {
                // Two x values and two y values give four screws, one near each plate corner.
                for (y in listOf(25f, 99f)) {
                    drawCircle(
                        color = PaletteColors.gray,
                        radius = 1.6f * cell,
                        center = Offset(x * cell, y * cell),
                    )
                }
            }

            // Indicator lamps at the top and bottom of the frame.
            for (x in listOf(28f, 44f)) {
                // Only the top lamps take the animated sparkGlow colour; the bottom lamps stay
                // brown.
                px(sparkGlow, x, 28f, 8f, 9f, 1.5f, cell)
                px(PaletteColors.brown, x, 87f, 8f, 9f, 1.5f, cell)
            }

            // Mirroring vertically around the centre moves the lever between its two positions.
            scale(scaleX = 1f, scaleY = lever, pivot = center) {
                // Inside the scale a grid y maps to 124 - y at lever -1. The rails at 26..64
                // therefore land at 60..98, and the handle at 11..25 lands at 99..113, so the
                // handle sits at the top when on and at the bottom when off.
                for (x in listOf(30f, 46f)) {
                    px(PaletteColors.lightGray, x, 26f, 4f, 38f, 0f, cell)
                    px(PaletteColors.paleGray, x, 26f, 1.3f, 38f, 0f, cell)
                }
                px(PaletteColors.gray, 16f, 13f, 5f, 10f, 2f, cell)
                px(PaletteColors.gray, 59f, 13f, 5f, 10f, 2f, cell)

                // Handle with outline, stripe and grip lines.
                px(leverHighlight, 19f, 11f, 42f, 14f, 7f, cell)
                drawRoundRect(
                    color = handleOutline,
                    topLeft = Offset(19f * cell, 11f * cell),
                    size = Size(42f * cell, 14f * cell),
                    cornerRadius = CornerRadius(7f * cell),
                    style = Stroke(width = cell),
                )
                // A thin stripe along the upper part of the handle, flipped with it.
                px(leverShadow, 25f, 13.5f, 30f, 2f, 1f, cell)
                for (x in listOf(30f, 35f, 40f, 45f, 50f)) {
                    drawLine(
                        color = socketGlow,
                        start = Offset(x * cell, 18f * cell),
                        end = Offset(x * cell, 23f * cell),
                        strokeWidth = 1.2f * cell,
                    )
                }
            }

            // Hinge plate with its two pins.
            px(PaletteColors.darkGray, 26f, 58f, 28f, 8f, 2f, cell)
            // The hinge plate and its pins are drawn after the scaled block, outside the flip, so
            // they cover the base of the rails in both positions.
            drawCircle(
                color = PaletteColors.lightGray,
                radius = 2f * cell,
                center = Offset(32f * cell, 62f * cell),
            )
            drawCircle(
                color = PaletteColors.lightGray,
                radius = 2f * cell,
                center = Offset(48f * cell, 62f * cell),
            )
        }

        if (caption) {
            Text(
                text = when {
                    // The on/off text appears only in a settled state. Connecting shows an
                    // ellipsis, and the inactive Disconnecting and ErrorState states show the off
                    // text.
                    !isActive || isConnected ->
                        stringResource(if (isConnected) StringResources.lever_on else StringResources.lever_off)
                    else -> "\u2026"
                },
                color = if (isConnected) scheme.primary else scheme.onSurfaceVariant,
                maxLines = 1,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}

/** Draws a rounded rectangle given in grid units scaled by [cell]. */
private fun DrawScope.px(color: Color, x: Float, y: Float, w: Float, h: Float, r: Float, cell: Float) {
    // Every grid value, including the corner radius, is multiplied by cell; with cell 2, the
    // rectangle (20, 20, 40, 84) is drawn at (40, 40) with size 80 x 168.
    drawRoundRect(
        color = color,
        topLeft = Offset(x * cell, y * cell),
        size = Size(w * cell, h * cell),
        cornerRadius = CornerRadius(r * cell),
    )
}

/*
 * Lets screens tag composables as anchors for hints and draws a hint bubble, with a pointer
 * triangle, next to the tagged element. hintAnchor writes each tagged element's window bounds into
 * the HintAnchors map supplied through LocalHintAnchors, and it removes the entry when the element
 * leaves composition. HintOverlay looks up the rect for the current hint. Its Canvas and its
 * Layout each call hintSide with the same rect, overlay size and 120 dp edge, so the arrow and the
 * bubble always choose the same side. Rects are in window coordinates and are used directly as
 * overlay positions, so they line up only when the overlay's origin is the window's origin.
 */
package com.dratevel.vpn.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Lightbulb
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dratevel.vpn.domain.HintAction
import com.dratevel.vpn.strings.Res
import com.dratevel.vpn.strings.hint_add
import com.dratevel.vpn.strings.hint_check
import com.dratevel.vpn.strings.hint_connect
import com.dratevel.vpn.strings.hint_ok
import com.dratevel.vpn.strings.hint_place
import kotlin.math.roundToInt
import org.jetbrains.compose.resources.stringResource

/**
 * With no provider the modifier is returned unchanged, so tagging does nothing outside an overlay
 * host. Every layout pass overwrites the rect for its hint. If two elements tag the same hint, the
 * one positioned last wins, and disposing either of them removes the shared entry.
 */
public fun Modifier.hintAnchor(hint: HintAction): Modifier =
  composed {
    val anchors = LocalHintAnchors.current ?: return@composed this
    // Keyed on both anchors and hint, so changing either one disposes the old entry first. A stale
    // rect would otherwise keep the bubble pointing at an element that is gone.
    DisposableEffect(anchors, hint) {
      onDispose { anchors.rects.remove(hint) }
    }
    this.onGloballyPositioned { anchors.rects[hint] = it.boundsInWindow() }
  }

/** Window bounds of the tagged controls, by hint. */
class HintAnchors {
  val rects = mutableStateMapOf<HintAction, Rect>()
}

/**
 * Static and null by default: hints register only under a composition that provides a HintAnchors.
 */
public val LocalHintAnchors: ProvidableCompositionLocal<HintAnchors?> = staticCompositionLocalOf { null }

/**
 * Gap between the anchor's edge and the arrow tip. The bubble starts bubbleSpacing further out, 14
 * dp from the anchor.
 */
public val anchorSpacing: Dp = 4.dp

/**
 * Distance from the arrow tip to the bubble. The arrow is drawn one pixel deeper than this, so its
 * base overlaps the bubble edge by one pixel.
 */
public val bubbleSpacing: Dp = 10.dp

/**
 * Picks where the bubble goes: to the right of narrow anchors near the left edge,
 * otherwise below anchors in the upper half and above the rest.
 */
private fun hintSide(
  rect: Rect,
  parentWidthPx: Float,
  parentHeightPx: Float,
  edgePx: Float,
): PopupAnchor {
  // At density 1 the edge is 120 px. In a 400 px wide overlay, a 48 px wide anchor whose right
  // edge is at 100 goes RIGHT, because 100 < 120 and 48 < 100.
  if (rect.right < edgePx && rect.width < parentWidthPx * 0.25f) {
    return PopupAnchor.RIGHT
  }
  // An anchor centred exactly on the midline goes ABOVE.
  return if (rect.center.y < parentHeightPx / 2f) PopupAnchor.BELOW else PopupAnchor.ABOVE
}

@Composable
public fun HintOverlay(
  hint: HintAction?,
  anchors: HintAnchors,
  onDone: (HintAction) -> Unit,
) {
  // A zero-width or zero-height rect, such as one not yet measured, counts as missing and keeps
  // the overlay hidden.
  val anchor = hint?.let { anchors.rects[it] }?.takeIf { it.width > 0f && it.height > 0f }
  AnimatedVisibility(
    visible = hint != null && anchor != null,
    enter = fadeIn() + scaleIn(initialScale = 0.9f),
    exit = fadeOut(),
  ) {
    // If the hint or rect is already null while the exit animation runs, the content renders
    // nothing.
    val h = hint ?: return@AnimatedVisibility
    val rect = anchor ?: return@AnimatedVisibility
    val arrowColor = MaterialTheme.colorScheme.inverseSurface
    Canvas(modifier = Modifier.fillMaxSize()) {
      val side = hintSide(rect, size.width, size.height, 120.dp.toPx())
      val gap = anchorSpacing.toPx()
      val depth = bubbleSpacing.toPx() + 1
      val halfBase = 9.dp.toPx()
      // Triangle pointing from the bubble at the anchor.
      val path = Path()
      when (side) {
        PopupAnchor.RIGHT -> {
          val tip = Offset(rect.right + gap, rect.center.y)
          path.moveTo(tip.x, tip.y)
          path.lineTo(tip.x + depth, tip.y - halfBase)
          path.lineTo(tip.x + depth, tip.y + halfBase)
        }
        PopupAnchor.BELOW -> {
          val tip = Offset(rect.center.x, rect.bottom + gap)
          path.moveTo(tip.x, tip.y)
          path.lineTo(tip.x - halfBase, tip.y + depth)
          path.lineTo(tip.x + halfBase, tip.y + depth)
        }
        PopupAnchor.ABOVE -> {
          val tip = Offset(rect.center.x, rect.top - gap)
          path.moveTo(tip.x, tip.y)
          path.lineTo(tip.x - halfBase, tip.y - depth)
          path.lineTo(tip.x + halfBase, tip.y - depth)
        }
      }
      path.close()
      drawPath(path, arrowColor)
    }
    Layout(content = { HintBubble(h) { onDone(h) } }, modifier = Modifier.fillMaxSize()) { measurables, constraints ->
      val placeable = measurables.first().measure(constraints.copy(minWidth = 0, minHeight = 0))
      val width = constraints.maxWidth
      val height = constraints.maxHeight
      val side = hintSide(rect, width.toFloat(), height.toFloat(), 120.dp.toPx())
      val offset = (anchorSpacing + bubbleSpacing).toPx()
      layout(width, height) {
        val (x, y) = when (side) {
          // Worked BELOW case at density 1: with the anchor centred at x 200, its bottom at 300
          // and a 180 px wide bubble, the bubble is placed at (110, 314).
          PopupAnchor.RIGHT -> (rect.right + offset) to (rect.center.y - placeable.height / 2f)
          PopupAnchor.BELOW -> (rect.center.x - placeable.width / 2f) to (rect.bottom + offset)
          PopupAnchor.ABOVE -> (rect.center.x - placeable.width / 2f) to (rect.top - offset - placeable.height)
        }
        // Clamping keeps the bubble inside the overlay. coerceAtLeast(0) keeps the range valid
        // when the bubble is larger than the overlay, which pins it to 0.
        placeable.place(
          x.roundToInt().coerceIn(0, (width - placeable.width).coerceAtLeast(0)),
          y.roundToInt().coerceIn(0, (height - placeable.height).coerceAtLeast(0)),
        )
      }
    }
  }
}

@Composable
private fun HintBubble(
  hint: HintAction,
  onDone: () -> Unit,
) {
  val colors = MaterialTheme.colorScheme
  // Tapping anywhere on the bubble calls onDone, just as the Done button does.
  Surface(
    modifier = Modifier.clickable(onClick = onDone),
    shape = RoundedCornerShape(16.dp),
    color = colors.inverseSurface,
    contentColor = colors.inverseOnSurface,
    shadowElevation = 6.dp,
  ) {
    Column(modifier = Modifier.padding(start = 14.dp, end = 6.dp, top = 12.dp, bottom = 2.dp)) {
      Row(
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // With a null content description the icon is treated as decorative.
        Icon(
          imageVector = Icons.Outlined.Lightbulb,
          contentDescription = null,
          tint = colors.inversePrimary,
          modifier = Modifier.size(20.dp).padding(top = 1.dp),
        )
        Text(
          text = hintText(hint),
          style = MaterialTheme.typography.bodyMedium,
          modifier = Modifier.padding(end = 8.dp),
        )
      }
      TextButton(
        onClick = onDone,
        modifier = Modifier.align(Alignment.End),
      ) {
        Text(
          text = stringResource(Res.string.hint_ok),
          color = colors.inversePrimary,
        )
      }
    }
  }
}

/**
 * The when has no else branch, so the compiler requires a string for every HintAction value.
 */
@Composable
private fun hintText(h: HintAction): String =
  stringResource(
    when (h) {
      HintAction.CONNECT -> Res.string.hint_connect
      HintAction.PLACE -> Res.string.hint_place
      HintAction.CHECK -> Res.string.hint_check
      HintAction.ADD -> Res.string.hint_add
    },
  )

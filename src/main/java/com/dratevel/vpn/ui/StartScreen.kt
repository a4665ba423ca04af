/*
 * Renders the first screen as a vertically scrolling column, capped in width and centred at the
 * top, with the brand mark, a title, an intro text and up to three cards built by the private
 * StartCard. The flags returned by desktopStartWays() decide which cards appear. The trial card
 * needs trial or trialElsewhere, the buy card needs a source of SplitTunnelTarget.SITE, and the
 * card for the user's own link is always shown. The trial button, the buy button and the site link
 * all call openWebsite with the composition's LocalUriHandler. The own-link card delegates to
 * AddForm with the same view model.
 */
package com.dratevel.vpn.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.OpenInNew
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dratevel.vpn.domain.SplitTunnelTarget
import com.dratevel.vpn.strings.*
import org.jetbrains.compose.resources.stringResource

/**
 * First screen while there is no subscription: the ways to start that [desktopStartWays] offers
 * (the trial and buying, both on the site) and the user's own subscription link.
 */
@Composable
fun StartScreen(vm: MainViewModel, modifier: Modifier = Modifier) {
    // Read once per composition; only its trial, trialElsewhere and source fields are used below.
    val ways = desktopStartWays()
    val uriHandler = LocalUriHandler.current
    // The scroll sits on the full-size Box, so the whole column scrolls when a short window cannot
    // fit all cards.
    Box(
        modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.TopCenter,
    ) {
        // widthIn comes before fillMaxWidth, so the column fills the width only up to 560 dp. In a
        // 1000 dp window it is 560 dp wide and centred, leaving 512 dp for content inside the 24
        // dp padding. In a 400 dp window it takes the full 400 dp.
        Column(
            modifier = Modifier.widthIn(max = 560.dp).fillMaxWidth().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            BrandMark(size = 88.dp)
            Text(
                stringResource(Res.string.onb_title),
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.headlineSmall,
            )
            Text(
                stringResource(Res.string.start_text),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge,
            )
            // The trial is offered here, or (without a store account) on the site.
            if (ways.trial || ways.trialElsewhere) {
                StartCard(stringResource(Res.string.start_trial_title), stringResource(Res.string.start_trial_text)) {
                    Button(onClick = { openWebsite(uriHandler) }, modifier = Modifier.fillMaxWidth()) {
                        Text(stringResource(Res.string.start_trial_button))
                    }
                }
            }
            // The buy card is tied only to the source, independent of the trial flags, so both
            // cards, either one, or neither can show.
            if (ways.source == SplitTunnelTarget.SITE) {
                StartCard(stringResource(Res.string.start_buy_title), stringResource(Res.string.start_buy_text)) {
                    OutlinedButton(onClick = { openWebsite(uriHandler) }, modifier = Modifier.fillMaxWidth()) {
                        Text(stringResource(Res.string.start_buy_button))
                    }
                    // clickable comes before padding, so the 4 dp vertical padding is part of the
                    // tap area. Text and icon form one target that opens the same site as the
                    // buttons.
                    Row(
                        modifier = Modifier.clickable { openWebsite(uriHandler) }.padding(vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(stringResource(Res.string.onb_site), color = MaterialTheme.colorScheme.primary)
                        Spacer(Modifier.width(6.dp))
                        // The icon has no content description because the text next to it already
                        // names the link.
                        Icon(Icons.AutoMirrored.Rounded.OpenInNew, null, modifier = Modifier.size(16.dp), tint = MaterialTheme.colorScheme.primary)
                    }
                }
            }
            // The only card without a condition, so the screen always offers a way to enter a
            // link.
            StartCard(stringResource(Res.string.start_own_title), stringResource(Res.string.start_own_text_image)) {
                AddForm(vm, title = false)
            }
        }
    }
}

/**
 * Gives every start card the same frame: a title, a body text, then the caller's controls in a 16
 * dp padded column with 8 dp gaps.
 */
@Composable
private fun StartCard(title: String, text: String, content: @Composable () -> Unit) {
    val colors = MaterialTheme.colorScheme
    // The outline colour is drawn at 60 % alpha, a softer edge than the theme value.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = colors.surfaceContainer),
        border = BorderStroke(1.dp, colors.outlineVariant.copy(alpha = 0.6f)),
    ) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(title, color = colors.onSurface, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
            Text(text, color = colors.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
            content()
        }
    }
}

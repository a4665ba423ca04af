/*
 * Renders the trial-period UI: a compact card with traffic usage and a progress bar, and a
 * full-screen view shown after the trial ends, with buy, recheck and alternative actions. Both
 * share trialBuyAction, which turns the platform's buy target into a click handler, or into null
 * to hide every buy button. Byte counts pass through toMegabytes, which picks decimal or binary
 * megabytes from the limit. TrialEndedScreen reads the current server, the per-server trial map
 * and a recheck flag from the view model's state flows, and sends close, recheck and alternative
 * actions back to it.
 */
package com.dratevel.vpn.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dratevel.vpn.domain.SplitTunnelTarget
import com.dratevel.vpn.domain.StartWays
import com.dratevel.vpn.domain.TrialState
import com.dratevel.vpn.strings.*
import org.jetbrains.compose.resources.stringResource

/**
 * Байты в мегабайты для показа пользователю. Если лимит кратен 1 000 000, но не 1024 × 1024,
 * делим на 1 000 000, иначе на 1024 × 1024. Отрицательные значения считаются нулём.
 */
internal fun Long.toMegabytes(limitBytes: Long): Long {
    // A limit divisible by 1_000_000 but not by 1_048_576 selects decimal units. For example,
    // 500_000_000 shows as 500. A limit of 0 is divisible by both, so it falls through to binary
    // units.
    val divisor = if (limitBytes % 1_000_000 == 0L && limitBytes % (1024 * 1024) != 0L) {
        1_000_000L
    } else {
        1024L * 1024L
    }
    // Integer division truncates, so 1_500_000 bytes with the binary divisor shows as 1. The
    // divisor depends only on limitBytes, so callers pass the same limit when converting both the
    // used and the limit values.
    return coerceAtLeast(0) / divisor
}

/** Доля израсходованного лимита для прогресс-бара; без лимита — 1. */
private fun TrialState.usageFraction(): Float =
    if (limitBytes > 0) usedBytes().toFloat() / limitBytes else 1f

private fun doNothing(): Unit = Unit

/**
 * The ways a desktop offers to start: no store account, so the trial is taken on the site
 * (trialElsewhere) and buying is the site link; there is no Google purchase.
 */
internal fun desktopStartWays(): StartWays =
    StartWays.create(userSignedIn = false, offersTrial = true, hasGoogle = false, currentSignedGoogle = false)

/** Открывает сайт; ошибка открытия ссылки игнорируется. */
internal fun openWebsite(uriHandler: UriHandler) {
    try {
        uriHandler.openUri("https://product.example")
    } catch (@Suppress("TooGenericExceptionCaught") _: Throwable) {
        // Открыть ссылку не удалось — ничего не делаем
    }
}

/** Действие кнопки покупки или null, если покупка недоступна. */
@Composable
internal fun trialBuyAction(): (() -> Unit)? {
    // A CompositionLocal can only be read during composition, so the handler is captured here
    // rather than inside the click lambda.
    val uriHandler = LocalUriHandler.current
    // A desktop offers the trial and buying on the site; there is no Google purchase.
    val source = desktopStartWays().source
    // The result of the when is returned, so it must cover every SplitTunnelTarget value. NONE
    // yields null, which both screens treat as "no buy button".
    return when (source) {
        SplitTunnelTarget.GOOGLE -> ::doNothing
        // The lambda closes over the uriHandler captured above. Any failure to open the link is
        // swallowed inside openWebsite.
        SplitTunnelTarget.SITE -> { -> openWebsite(uriHandler) }
        SplitTunnelTarget.NONE -> null
    }
}

/**
 * Карточка пробного периода: использованный трафик и прогресс; после окончания —
 * пояснение и кнопка покупки, если она доступна.
 */
@Composable
internal fun TrialCard(state: TrialState, modifier: Modifier = Modifier) {
    val colors = MaterialTheme.colorScheme
    // The buy action is resolved once here and handed down, so TrialCardContent does not read
    // LocalUriHandler itself.
    val buy = trialBuyAction()
    // The border switches to the error colour at half alpha once the trial is finished, matching
    // the icon and progress bar inside.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .widthIn(max = 560.dp),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = colors.primaryContainer.copy(alpha = 0.35f)),
        border = BorderStroke(
            1.dp,
            (if (state.isFinished()) colors.error else colors.primary).copy(alpha = 0.5f),
        ),
    ) {
        TrialCardContent(state, colors, buy)
    }
}

/**
 * Lays out a header row (icon, title, usage), a thin progress bar, and, only when finished, a
 * reason line plus an optional buy button. The colours come from the caller's colour scheme.
 */
@Composable
private fun TrialCardContent(
    state: TrialState,
    colors: androidx.compose.material3.ColorScheme,
    buy: (() -> Unit)?,
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = Icons.Filled.Info,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = if (state.isFinished()) colors.error else colors.primary,
            )
            Text(
                text = stringResource(Res.string.trial_card_title),
                modifier = Modifier.weight(1f),
                color = colors.onSurface,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleSmall,
            )
            // Both numbers are converted against state.limitBytes so they share a unit. For
            // example, 262_144_000 used of a 524_288_000 limit shows 250 and 500.
            Text(
                text = stringResource(
                    Res.string.trial_usage,
                    state.usedBytes().toMegabytes(state.limitBytes),
                    state.limitBytes.toMegabytes(state.limitBytes),
                ),
                color = colors.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        // Progress is passed as a lambda, so it is read when drawn. With 131_072_000 used of
        // 524_288_000 the bar is at 0.25, and with a limit of zero or less it is full.
        LinearProgressIndicator(
            progress = { state.usageFraction() },
            modifier = Modifier
                .fillMaxWidth()
                .height(6.dp),
            color = if (state.isFinished()) colors.error else colors.primary,
            trackColor = colors.surfaceContainerLow,
            drawStopIndicator = {},
        )
        // Before the trial finishes, the card shows only the header and the bar.
        if (state.isFinished()) {
            Text(
                text = stringResource(
                    // Исчерпан лимит трафика или закончилось время пробного периода
                    if (state.isExhausted()) Res.string.trial_card_ended else Res.string.trial_card_time,
                ),
                color = colors.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            // A null buy action omits the button entirely rather than showing it disabled.
            if (buy != null) {
                Button(onClick = buy, modifier = Modifier.fillMaxWidth()) {
                    Text(text = stringResource(Res.string.start_buy_button))
                }
            }
        }
    }
}

/**
 * Экран окончания пробного периода: текст зависит от причины (время или трафик),
 * ниже кнопки покупки, повторной проверки и альтернативного действия.
 */
@Composable
internal fun TrialEndedScreen(vm: MainViewModel) {
    val colors = MaterialTheme.colorScheme
    val current by vm.activeSession.collectAsState()
    val trialStates by vm.trialStates.collectAsState()
    val flag by vm.resumeFlag.collectAsState()
    // The state is null when there is no current server or when the map has no entry for its id.
    val state: TrialState? = current?.let { trialStates[it.subscriptionId] }
    // Без данных о пробном периоде показываем лимит в 500 МБ
    val limitBytes = state?.limitBytes ?: 524_288_000L
    // With the fallback limit, 524_288_000 % 1_000_000 leaves 288_000, so the binary divisor
    // applies and the text shows 500.
    val limitText = stringResource(Res.string.traffic_of, limitBytes.toMegabytes(limitBytes))
    val buy = trialBuyAction()
    // A bound reference to the view model's close action, shared by the back handler below.
    val onClose = vm::closeTrialEnded
    PlatformBackHandler(true, onClose)
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background)
            .systemBarsPadding(),
    ) {
        // verticalScroll gives unbounded height, so heightIn(min = maxHeight) stretches the column
        // to at least the viewport. CenterVertically then centres short content, while taller
        // content scrolls.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .heightIn(min = maxHeight)
                .padding(horizontal = 24.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            BrandMark(size = 88.dp)
            // Пробный период закончился по времени, а не по трафику
            val timeEnded = state?.isExhausted() == false
            // Because null == false is false, a missing state counts as traffic ended and shows
            // the body with the fallback limit.
            Text(
                text = if (timeEnded) {
                    stringResource(Res.string.trial_time_title)
                } else {
                    stringResource(Res.string.trial_ended_title)
                },
                color = colors.onSurface,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineSmall,
            )
            // The body text follows the same time-or-traffic choice as the title.
            Text(
                text = if (timeEnded) {
                    stringResource(Res.string.trial_time_text)
                } else {
                    stringResource(Res.string.trial_ended_text, limitText)
                },
                modifier = Modifier.widthIn(max = 420.dp),
                color = colors.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge,
            )
            // The spacer adds 4.dp on top of the 14.dp gaps on either side of it, separating the
            // text from the buttons.
            Spacer(modifier = Modifier.height(4.dp))
            Column(
                modifier = Modifier.widthIn(max = 360.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                if (buy != null) {
                    Button(
                        onClick = buy,
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 52.dp),
                    ) {
                        Text(text = stringResource(Res.string.start_buy_button))
                    }
                }
                // flag is a nullable Boolean. While it is true, the button is disabled and shows a
                // spinner. When it is false, the note below appears. When it is null, neither
                // applies.
                FilledTonalButton(
                    onClick = vm::recheckTrial,
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 48.dp),
                    enabled = flag != true,
                ) {
                    // Пока идёт проверка, вместо подписи показывается индикатор
                    if (flag == true) {
                        CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
                    } else {
                        Text(text = stringResource(Res.string.trial_recheck))
                    }
                }
                // The note shows only when flag is exactly false, not when it is null.
                if (flag == false) {
                    Text(
                        text = stringResource(Res.string.trial_recheck_none),
                        color = colors.onSurfaceVariant,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                // The alternative action is always offered, whether or not a buy action exists.
                OutlinedButton(onClick = vm::closeTrialEnded) {
                    Text(text = stringResource(Res.string.start_other_text))
                }
            }
        }
    }
}

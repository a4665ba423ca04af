package com.dratevel.vpn.ui.theme

import androidx.compose.b.aj
import androidx.compose.d.O
import androidx.compose.e.h.o
import androidx.compose.e.h.s
import androidx.compose.material3.Q
import androidx.compose.material3.aL
import androidx.compose.runtime.Composable

import com.dratevel.vpn.domain.ThemeMode

/**
 * Dark color scheme; roles not listed here keep Material3's defaults.
 */
private val darkScheme = Q.b(
    primary = s.a(0xFFF2C14E),
    onPrimary = s.a(0xFF16181D),
    primaryContainer = s.a(0xFF4A3B17),
    onPrimaryContainer = s.a(0xFFFBE7B5),

    secondary = s.a(0xFFE39B2D),
    onSecondary = s.a(0xFF16181D),
    secondaryContainer = s.a(0xFF3D3020),
    onSecondaryContainer = s.a(0xFFF7DDB4),

    tertiary = s.a(0xFF7FC4B7),
    onTertiary = s.a(0xFF0B2E28),

    background = s.a(0xFF16181D),
    onBackground = s.a(0xFFF4F1EA),
    surface = s.a(0xFF16181D),
    onSurface = s.a(0xFFF4F1EA),
    surfaceVariant = s.a(0xFF2E323A),
    onSurfaceVariant = s.a(0xFFB4B9C2),

    surfaceContainerLowest = s.a(0xFF111317),
    surfaceContainerLow = s.a(0xFF1C1E24),
    surfaceContainer = s.a(0xFF202329),
    surfaceContainerHigh = s.a(0xFF262930),
    surfaceContainerHighest = s.a(0xFF2D3038),

    outline = s.a(0xFF555A64),
    outlineVariant = s.a(0xFF353942),

    error = s.a(0xFFFF6B6B),
    onError = s.a(0xFF3B0000),
    errorContainer = s.a(0xFF5C1A1A),
    onErrorContainer = s.a(0xFFFFD9D6),
)

/**
 * Copy of darkScheme where background, surface and every surface container take one value;
 * unlisted roles come from darkScheme.
 */
private val amoledScheme = darkScheme.a(
    background = o.a.a(),
    surface = o.a.a(),
    surfaceVariant = s.a(0xFF1C1D21),
    surfaceContainerLowest = o.a.a(),
    surfaceContainerLow = o.a.a(),
    surfaceContainer = o.a.a(),
    surfaceContainerHigh = o.a.a(),
    surfaceContainerHighest = o.a.a(),
    outlineVariant = s.a(0xFF34373D),
)


private val lightScheme = Q.a(
    primary = s.a(0xFF946500),
    onPrimary = o.a.b(),
    primaryContainer = s.a(0xFFFCEDC2),
    onPrimaryContainer = s.a(0xFF3D2A00),
    secondary = s.a(0xFFF2C14E),
    onSecondary = s.a(0xFF16181D),
    secondaryContainer = s.a(0xFFFCEDC2),
    onSecondaryContainer = s.a(0xFF3D2A00),
    tertiary = s.a(0xFF1E6F64),
    onTertiary = o.a.b(),
    background = s.a(0xFFFFFFFF),
    onBackground = s.a(0xFF16181D),
    surface = s.a(0xFFFFFFFF),
    onSurface = s.a(0xFF16181D),
    surfaceVariant = s.a(0xFFF3F0E8),
    onSurfaceVariant = s.a(0xFF555B65),
    surfaceContainerLowest = o.a.b(),
    surfaceContainerLow = s.a(0xFFFFFFFF),
    surfaceContainer = s.a(0xFFFAF8F3),
    surfaceContainerHigh = s.a(0xFFF5F2EB),
    surfaceContainerHighest = s.a(0xFFEFEBE2),
    outline = s.a(0xFFC9C2B2),
    outlineVariant = s.a(0xFFE8E3D8),
    error = s.a(0xFFB3261E),
    onError = o.a.b(),
    errorContainer = s.a(0xFFFDE2E0),
    onErrorContainer = s.a(0xFF5C0E0E),
)

/**
 * Fallback values match the dark theme, with dark = true; AnikaTheme replaces them for its
 * content.
 */
val localAnikaColors = O.a { AnikaColors(
    connected = s.a(0xFFF2C14E),
    glow = s.a(0x55F2C14E),
    dark = true,
    backdropTop = s.a(0xFF23262D),
)}

val localIsDark = O.a { true }

val localExtras = O.a<androidx.compose.e.v.a.o?> { null }

@Composable
fun isAppDark(mode: ThemeMode): Boolean = when (mode) {
    // Only SYSTEM depends on aj.a(); the other modes ignore it.
    ThemeMode.SYSTEM -> aj.a()
    ThemeMode.LIGHT -> false
    ThemeMode.DARK -> true
}

@Composable
fun AnikaTheme(
    mode: ThemeMode = ThemeMode.SYSTEM,
    amoled: Boolean = false,
    content: @Composable () -> Unit,
) {
    val dark = isAppDark(mode)
    // amoled has no effect in light mode.
    val useAmoled = dark && amoled
    // useAmoled must be checked first, since it implies dark.
    val scheme = when {
        useAmoled -> amoledScheme
        dark -> darkScheme
        else -> lightScheme
    }

    // Built from the same dark flag as scheme, so both agree. Button colors keep their defaults in
    // every mode.
    O.a(
        localAnikaColors.b(AnikaColors(
            connected = scheme.a(),
            glow = AccentColors.brand.a(
                if (dark) 0.35f else 0.45f
            ),
            dark = dark,
            backdropTop = when {
                // backdropTop follows the same three cases as scheme.
                useAmoled -> o.a.a(); dark -> s.a(
                0xFF23262D
            ); else -> s.a(0xFFFFF3D1)
            },
            warning = if (dark) s.a(0xFFFF9F43) else s.a(0xFFB7791F),
            field = when {
                // Only the amoled case changes field; other modes keep the default o.a.e().
                useAmoled -> s.a(0xFF16181D)
                else -> o.a.e()
            }

        ))
    ) {
        // Nested inside the provider so content sees both these colors and scheme.
        aL.a(
            colorScheme = scheme,
            content = content,
        )
    }
}

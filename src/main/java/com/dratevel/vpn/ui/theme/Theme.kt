/*
 * Picks one of three Material3 color schemes from a ThemeMode and an amoled flag, and provides
 * matching app colors through LocalAnikaColors. AnikaTheme resolves darkness with isAppDark and
 * chooses the amoled, dark or light scheme. It then builds an AnikaColors whose connected color
 * follows that scheme's primary, and whose glow, backdrop, warning and field vary with dark and
 * amoled. Content reads the app colors from the composition local, and the scheme itself goes to
 * MaterialTheme.
 */
package com.dratevel.vpn.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily

import com.dratevel.vpn.domain.ThemeMode

/**
 * Dark color scheme; roles not listed here keep Material3's defaults.
 */
private val darkScheme = darkColorScheme(
    primary = Color(0xFFF2C14E),
    onPrimary = Color(0xFF16181D),
    primaryContainer = Color(0xFF4A3B17),
    onPrimaryContainer = Color(0xFFFBE7B5),

    secondary = Color(0xFFE39B2D),
    onSecondary = Color(0xFF16181D),
    secondaryContainer = Color(0xFF3D3020),
    onSecondaryContainer = Color(0xFFF7DDB4),

    tertiary = Color(0xFF7FC4B7),
    onTertiary = Color(0xFF0B2E28),

    background = Color(0xFF16181D),
    onBackground = Color(0xFFF4F1EA),
    surface = Color(0xFF16181D),
    onSurface = Color(0xFFF4F1EA),
    surfaceVariant = Color(0xFF2E323A),
    onSurfaceVariant = Color(0xFFB4B9C2),

    surfaceContainerLowest = Color(0xFF111317),
    surfaceContainerLow = Color(0xFF1C1E24),
    surfaceContainer = Color(0xFF202329),
    surfaceContainerHigh = Color(0xFF262930),
    surfaceContainerHighest = Color(0xFF2D3038),

    outline = Color(0xFF555A64),
    outlineVariant = Color(0xFF353942),

    error = Color(0xFFFF6B6B),
    onError = Color(0xFF3B0000),
    errorContainer = Color(0xFF5C1A1A),
    onErrorContainer = Color(0xFFFFD9D6),
)

/**
 * Copies the dark scheme but sets background, surface and every surface container to black. The
 * amoled choice requires dark, so light mode never uses this scheme.
 */
private val amoledScheme = darkScheme.copy(
    background = Color.Black,
    surface = Color.Black,
    surfaceVariant = Color(0xFF1C1D21),
    surfaceContainerLowest = Color.Black,
    surfaceContainerLow = Color.Black,
    surfaceContainer = Color.Black,
    surfaceContainerHigh = Color.Black,
    surfaceContainerHighest = Color.Black,
    outlineVariant = Color(0xFF34373D),
)


/**
 * Light scheme whose secondary repeats the dark scheme's primary value; unlisted roles keep
 * Material3's light defaults.
 */
private val lightScheme = lightColorScheme(
    primary = Color(0xFF946500),
    onPrimary = Color.White,
    primaryContainer = Color(0xFFFCEDC2),
    onPrimaryContainer = Color(0xFF3D2A00),
    secondary = Color(0xFFF2C14E),
    onSecondary = Color(0xFF16181D),
    secondaryContainer = Color(0xFFFCEDC2),
    onSecondaryContainer = Color(0xFF3D2A00),
    tertiary = Color(0xFF1E6F64),
    onTertiary = Color.White,
    background = Color(0xFFFFFFFF),
    onBackground = Color(0xFF16181D),
    surface = Color(0xFFFFFFFF),
    onSurface = Color(0xFF16181D),
    surfaceVariant = Color(0xFFF3F0E8),
    onSurfaceVariant = Color(0xFF555B65),
    surfaceContainerLowest = Color.White,
    surfaceContainerLow = Color(0xFFFFFFFF),
    surfaceContainer = Color(0xFFFAF8F3),
    surfaceContainerHigh = Color(0xFFF5F2EB),
    surfaceContainerHighest = Color(0xFFEFEBE2),
    outline = Color(0xFFC9C2B2),
    outlineVariant = Color(0xFFE8E3D8),
    error = Color(0xFFB3261E),
    onError = Color.White,
    errorContainer = Color(0xFFFDE2E0),
    onErrorContainer = Color(0xFF5C0E0E),
)

/**
 * Fallback when no provider is above: dark values, with connected equal to the dark primary and
 * glow the same RGB at alpha 0x55. Because it is static, a new provided value recomposes the whole
 * provided content.
 */
val LocalAnikaColors = staticCompositionLocalOf { AnikaColors(
    connected = Color(0xFFF2C14E),
    glow = Color(0x55F2C14E),
    dark = true,
    backdropTop = Color(0xFF23262D),
)}

/**
 * Defaults to true; AnikaTheme does not provide it, so readers under AnikaTheme alone get true
 * even in light mode.
 */
val localIsDark = staticCompositionLocalOf { true }

/**
 * A null default means no emoji font family unless some provider supplies one.
 */
val LocalEmojiFont = staticCompositionLocalOf<FontFamily?> { null }

/**
 * Defaults to false; AnikaTheme does not provide it.
 */
val LocalDynamicColors = staticCompositionLocalOf { false }

/**
 * Composable so that SYSTEM can read the current system setting during composition.
 */
@Composable
fun isAppDark(mode: ThemeMode): Boolean = when (mode) {
    // Only SYSTEM depends on isSystemInDarkTheme(); the other modes ignore it.
    ThemeMode.SYSTEM -> isSystemInDarkTheme()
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
    // Amoled only applies when dark: mode LIGHT with amoled=true gives useAmoled=false and the
    // light scheme.
    val useAmoled = dark && amoled
    // Order matters: useAmoled implies dark, so it must be tested first or the amoled scheme could
    // never be chosen.
    val scheme = when {
        useAmoled -> amoledScheme
        dark -> darkScheme
        else -> lightScheme
    }

    // Wraps MaterialTheme so content sees both the app colors and the scheme. Glow is the brand
    // color at alpha 0.35 when dark and 0.45 when light.
    CompositionLocalProvider(
        LocalAnikaColors provides AnikaColors(
            connected = scheme.primary,
            glow = AccentColors.brand.copy(
                if (dark) 0.35f else 0.45f
            ),
            dark = dark,
            backdropTop = when {
                // Same three-way choice as the scheme. The dark value equals the fallback's
                // backdropTop, so dark content looks the same with or without this provider.
                useAmoled -> Color.Black; dark -> Color(
                0xFF23262D
            ); else -> Color(0xFFFFF3D1)
            },
            warning = if (dark) Color(0xFFFF9F43) else Color(0xFFB7791F),
            field = when {
                // Only the amoled case changes field; other modes keep the default Color.Unspecified.
                useAmoled -> Color(0xFF16181D)
                else -> Color.Unspecified
            }

        )
    ) {
        // Only colorScheme is passed, so typography and shapes stay at Material3 defaults.
        MaterialTheme(
            colorScheme = scheme,
            content = content,
        )
    }
}

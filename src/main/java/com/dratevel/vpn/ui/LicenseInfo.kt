/*
 * Lists each bundled library the app credits, in a fixed display order. Each entry pairs a
 * localised title with a display name, the licence file to read and the version text shown.
 */
package com.dratevel.vpn.ui

import com.dratevel.vpn.strings.Res
import com.dratevel.vpn.strings.lic_compose
import com.dratevel.vpn.strings.lic_flags
import com.dratevel.vpn.strings.lic_jna
import com.dratevel.vpn.strings.lic_koin
import com.dratevel.vpn.strings.lic_kotlin
import com.dratevel.vpn.strings.lic_okhttp
import com.dratevel.vpn.strings.lic_sqldelight
import com.dratevel.vpn.strings.lic_sqlite
import com.dratevel.vpn.strings.lic_zxing
import com.dratevel.vpn.strings.lic_androidx
import org.jetbrains.compose.resources.StringResource

/**
 * fileName is a name under files/licenses/ that LoadLicensesTask reads. When that read fails, name
 * and version become the single fallback line. Several entries share apache-2.0.txt.
 */
class LicenseInfo(
    val id: String,
    val title: StringResource,
    val name: String,
    val fileName: String,
    val version: String,
    val scope: LicenseScope = LicenseScope.ALL,
    val description: StringResource? = null,
)

/**
 * Has a single constant, so every entry shares scope ALL.
 */
enum class LicenseScope { ALL }

/** The libraries the app ships with; their texts are under files/licenses/. */
val licenses: List<LicenseInfo> = listOf(
    LicenseInfo("kotlin", Res.string.lic_kotlin, "Kotlin, kotlinx.coroutines, kotlinx.serialization", "apache-2.0.txt", "2.2.21"),
    LicenseInfo("compose", Res.string.lic_compose, "Compose Multiplatform, Skiko", "apache-2.0.txt", "1.13.0, 0.156.1"),
    LicenseInfo("androidx", Res.string.lic_androidx, "AndroidX Lifecycle, DataStore", "apache-2.0.txt", "2.11.0, 1.1.7"),
    LicenseInfo("koin", Res.string.lic_koin, "Koin", "apache-2.0.txt", "4.1.1"),
    LicenseInfo("sqldelight", Res.string.lic_sqldelight, "SQLDelight", "apache-2.0.txt", "2.1.0"),
    LicenseInfo("sqlite", Res.string.lic_sqlite, "SQLite JDBC", "apache-2.0.txt", "3.49.1.0"),
    LicenseInfo("okhttp", Res.string.lic_okhttp, "OkHttp, Okio", "apache-2.0.txt", "4.12.0"),
    LicenseInfo("jna", Res.string.lic_jna, "JNA", "jna.txt", "5.17.0"),
    LicenseInfo("zxing", Res.string.lic_zxing, "ZXing", "apache-2.0.txt", "3.5.3"),
    LicenseInfo("flags", Res.string.lic_flags, "DejaVu Sans Mono", "dejavu.txt", "2.37"),
)

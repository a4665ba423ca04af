/*
 * Declares localized string resources for the Compose Multiplatform resources library: one
 * StringResource per key, built on first use and reused afterwards. A public getter reads a
 * private Lazy, whose initializer calls a private builder. The builder pairs the id "string:<key>"
 * and the key with two ResourceItems: one qualified with the ru language and one with no
 * qualifiers. Each item gives a .cvr path, a byte offset and a byte size, and the library uses the
 * qualifiers to choose which range to read for the current locale. Keys share no state. The
 * file-level opt-in allows use of the declarations marked InternalResourceApi.
 */
@file:OptIn(InternalResourceApi::class)

package com.dratevel.vpn.strings

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier as i
import org.jetbrains.compose.resources.ResourceItem as A
import org.jetbrains.compose.resources.StringResource as N

/**
 * The default lazy mode is synchronized, so buildLicCompose runs once even if several threads read
 * it first, and every later read gets that same StringResource. The Lazy can sit above its builder
 * because the lambda runs only on the first read of value.
 */
private val licComposeLazy: Lazy<N> = lazy { buildLicCompose() }

/**
 * Each call returns the identical cached instance. The builder only records where the text lives;
 * the library reads the bytes later, when the resource is resolved.
 */
public fun getLicCompose(registry: ResourceRegistry): N = licComposeLazy.value

/**
 * licCoreLazy is declared further down the file. The getter still sees it set because all
 * top-level properties of this file are initialized when the file's class loads, before any getter
 * body runs.
 */
public fun getLicCore(registry: ResourceRegistry): N = licCoreLazy.value

/**
 * The lic_flags ru text is 81 bytes and the default text is 53. Each size belongs to the file its
 * own item names.
 */
public fun getLicFlags(registry: ResourceRegistry): N = licFlagsLazy.value

public fun getLicGo(registry: ResourceRegistry): N = licGoLazy.value

/**
 * The lic_go_kinds entries sit before lic_go's in both files (10757 against 10902, and 6682
 * against 6787), although its getter comes after. Getter order says nothing about byte layout.
 */
public fun getLicGoKinds(registry: ResourceRegistry): N = licGoKindsLazy.value

public fun getLicJdk(registry: ResourceRegistry): N = licJdkLazy.value

public fun getLicJna(registry: ResourceRegistry): N = licJnaLazy.value

public fun getLicKoin(registry: ResourceRegistry): N = licKoinLazy.value

public fun getLicKotlin(registry: ResourceRegistry): N = licKotlinLazy.value

public fun getLicOkhttp(registry: ResourceRegistry): N = licOkhttpLazy.value

public fun getLicSqldelight(registry: ResourceRegistry): N = licSqldelightLazy.value

public fun getLicSqlite(registry: ResourceRegistry): N = licSqliteLazy.value

public fun getLicWintun(registry: ResourceRegistry): N = licWintunLazy.value

public fun getLicZxing(registry: ResourceRegistry): N = licZxingLazy.value

public fun getLicensesCoreSource(registry: ResourceRegistry): N = licensesCoreSourceLazy.value

public fun getLicensesIntro(registry: ResourceRegistry): N = licensesIntroLazy.value

public fun getLicensesRowText(registry: ResourceRegistry): N = licensesRowTextLazy.value

public fun getLicensesSite(registry: ResourceRegistry): N = licensesSiteLazy.value

public fun getLicensesTitle(registry: ResourceRegistry): N = licensesTitleLazy.value

/**
 * limit_left's ru range ends at byte 12451. The next entry, at 12453, is limit_used_up_until, not
 * limit_used_up, so alphabetical getter order differs from the order of entries in the file.
 */
public fun getLimitLeft(registry: ResourceRegistry): N = limitLeftLazy.value

public fun getLimitUsedUp(registry: ResourceRegistry): N = limitUsedUpLazy.value

public fun getLimitUsedUpUntil(registry: ResourceRegistry): N = limitUsedUpUntilLazy.value

public fun getLinkAddText(registry: ResourceRegistry): N = linkAddTextLazy.value

public fun getLinkAddTitle(registry: ResourceRegistry): N = linkAddTitleLazy.value

public fun getLoaded(registry: ResourceRegistry): N = loadedLazy.value

public fun getLogsClear(registry: ResourceRegistry): N = logsClearLazy.value

public fun getLogsEmpty(registry: ResourceRegistry): N = logsEmptyLazy.value

public fun getLogsExport(registry: ResourceRegistry): N = logsExportLazy.value

/**
 * logs_export_failed is stored before logs_export in both files (13093 against 13316, and 8234
 * against 8401). Its offsets cannot be inferred from the getter sequence.
 */
public fun getLogsExportFailed(registry: ResourceRegistry): N = logsExportFailedLazy.value

public fun getLogsExportSaved(registry: ResourceRegistry): N = logsExportSavedLazy.value

public fun getLogsExportTitle(registry: ResourceRegistry): N = logsExportTitleLazy.value

public fun getLogsFilterAll(registry: ResourceRegistry): N = logsFilterAllLazy.value

public fun getLogsFilterApp(registry: ResourceRegistry): N = logsFilterAppLazy.value

public fun getLogsFilterCore(registry: ResourceRegistry): N = logsFilterCoreLazy.value

public fun getLogsFilterErrors(registry: ResourceRegistry): N = logsFilterErrorsLazy.value

public fun getLogsHiddenNote(registry: ResourceRegistry): N = logsHiddenNoteLazy.value

public fun getLogsRowText(registry: ResourceRegistry): N = logsRowTextLazy.value

public fun getLogsSearch(registry: ResourceRegistry): N = logsSearchLazy.value

public fun getLogsTitle(registry: ResourceRegistry): N = logsTitleLazy.value

public fun getLogsVerbose(registry: ResourceRegistry): N = logsVerboseLazy.value

public fun getLogsVerboseText(registry: ResourceRegistry): N = logsVerboseTextLazy.value

/**
 * mode_system_proxy is stored after mode_system_proxy_text in both files: 14217 + 170 + 1 = 14388,
 * and 9006 + 94 + 1 = 9101.
 */
public fun getModeSystemProxy(registry: ResourceRegistry): N = modeSystemProxyLazy.value

public fun getModeSystemProxyText(registry: ResourceRegistry): N = modeSystemProxyTextLazy.value

public fun getModeTitle(registry: ResourceRegistry): N = modeTitleLazy.value

public fun getModeVpn(registry: ResourceRegistry): N = modeVpnLazy.value

public fun getModeVpnText(registry: ResourceRegistry): N = modeVpnTextLazy.value

public fun getMore(registry: ResourceRegistry): N = moreLazy.value

public fun getMtuAuto(registry: ResourceRegistry): N = mtuAutoLazy.value

public fun getMtuText(registry: ResourceRegistry): N = mtuTextLazy.value

public fun getMtuTitle(registry: ResourceRegistry): N = mtuTitleLazy.value

public fun getNoExpiry(registry: ResourceRegistry): N = noExpiryLazy.value

public fun getNoServer(registry: ResourceRegistry): N = noServerLazy.value

public fun getNotNow(registry: ResourceRegistry): N = notNowLazy.value

public fun getNothingFound(registry: ResourceRegistry): N = nothingFoundLazy.value

public fun getOnbSite(registry: ResourceRegistry): N = onbSiteLazy.value

public fun getOnbTitle(registry: ResourceRegistry): N = onbTitleLazy.value

public fun getPaste(registry: ResourceRegistry): N = pasteLazy.value

public fun getPasteEmpty(registry: ResourceRegistry): N = pasteEmptyLazy.value

public fun getPerAppBypass(registry: ResourceRegistry): N = perAppBypassLazy.value

public fun getPerAppBypassText(registry: ResourceRegistry): N = perAppBypassTextLazy.value

public fun getPerAppCount(registry: ResourceRegistry): N = perAppCountLazy.value

public fun getPerAppEnabled(registry: ResourceRegistry): N = perAppEnabledLazy.value

public fun getPerAppEnabledText(registry: ResourceRegistry): N = perAppEnabledTextLazy.value

public fun getPerAppLoading(registry: ResourceRegistry): N = perAppLoadingLazy.value

public fun getPerAppOff(registry: ResourceRegistry): N = perAppOffLazy.value

public fun getPerAppProxy(registry: ResourceRegistry): N = perAppProxyLazy.value

public fun getPerAppProxyText(registry: ResourceRegistry): N = perAppProxyTextLazy.value

public fun getPerAppSearch(registry: ResourceRegistry): N = perAppSearchLazy.value

public fun getPerAppSumBypass(registry: ResourceRegistry): N = perAppSumBypassLazy.value

public fun getPerAppSumProxy(registry: ResourceRegistry): N = perAppSumProxyLazy.value

public fun getPerAppSystem(registry: ResourceRegistry): N = perAppSystemLazy.value

public fun getPerAppTitle(registry: ResourceRegistry): N = perAppTitleLazy.value

/**
 * ping follows ping_ms in both files: 16944 + 27 + 1 = 16972, and 10677 + 27 + 1 = 10705.
 */
public fun getPing(registry: ResourceRegistry): N = pingLazy.value

public fun getPingMs(registry: ResourceRegistry): N = pingMsLazy.value

public fun getPrivacyPath(registry: ResourceRegistry): N = privacyPathLazy.value

public fun getPrivacyRowText(registry: ResourceRegistry): N = privacyRowTextLazy.value

public fun getPrivacyTitle(registry: ResourceRegistry): N = privacyTitleLazy.value

public fun getQrImage(registry: ResourceRegistry): N = qrImageLazy.value

public fun getQrNoCamera(registry: ResourceRegistry): N = qrNoCameraLazy.value

public fun getQrNoCode(registry: ResourceRegistry): N = qrNoCodeLazy.value

public fun getQrNoPermission(registry: ResourceRegistry): N = qrNoPermissionLazy.value

public fun getQrPickTitle(registry: ResourceRegistry): N = qrPickTitleLazy.value

public fun getQrPickTypes(registry: ResourceRegistry): N = qrPickTypesLazy.value

public fun getQrScan(registry: ResourceRegistry): N = qrScanLazy.value

public fun getSave(registry: ResourceRegistry): N = saveLazy.value

public fun getSearchClear(registry: ResourceRegistry): N = searchClearLazy.value

public fun getSearchServers(registry: ResourceRegistry): N = searchServersLazy.value

public fun getServerSelected(registry: ResourceRegistry): N = serverSelectedLazy.value

public fun getSettingsAbout(registry: ResourceRegistry): N = settingsAboutLazy.value

public fun getSettingsConnection(registry: ResourceRegistry): N = settingsConnectionLazy.value

public fun getSettingsDiag(registry: ResourceRegistry): N = settingsDiagLazy.value

public fun getSettingsLook(registry: ResourceRegistry): N = settingsLookLazy.value

public fun getSettingsNetwork(registry: ResourceRegistry): N = settingsNetworkLazy.value

public fun getSettingsSubs(registry: ResourceRegistry): N = settingsSubsLazy.value

public fun getSettingsTunnel(registry: ResourceRegistry): N = settingsTunnelLazy.value

public fun getSimpleFastest(registry: ResourceRegistry): N = simpleFastestLazy.value

/**
 * simple_mode's ranges start well after simple_fastest's end, so its offsets cannot be computed
 * from that neighbour.
 */
public fun getSimpleMode(registry: ResourceRegistry): N = simpleModeLazy.value

/**
 * The ru item spans bytes 10574 to 10640 of values-ru, since 10574 + 67 = 10641 is the first byte
 * past it. The default item spans bytes 6547 to 6597. The item with the empty qualifier set is the
 * one the library falls back to when the ru qualifier does not match.
 */
private fun buildLicCompose(): N = N("string:lic_compose", "lic_compose",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 10574, 67),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 6547, 51)),
)

/**
 * No StringResource is built until the matching getter first reads value, so keys that are never
 * requested never construct theirs.
 */
private val licCoreLazy: Lazy<N> = lazy { buildLicCore() }

/**
 * Both items start one byte past lic_compose's ranges: 10574 + 67 + 1 = 10642 in values-ru, and
 * 6547 + 51 + 1 = 6599 in values. Most neighbouring entries show this same step, so if one entry's
 * stored length changed, every later offset in that file would have to change with it.
 */
private fun buildLicCore(): N = N("string:lic_core", "lic_core",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 10642, 32),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 6599, 28)),
)

private val licFlagsLazy: Lazy<N> = lazy { buildLicFlags() }

/**
 * lic_flags covers ru bytes 10675 to 10755. The next ru entry, at 10757, belongs to lic_go_kinds,
 * not lic_go.
 */
private fun buildLicFlags(): N = N("string:lic_flags", "lic_flags",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 10675, 81),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 6628, 53)),
)

private val licGoLazy: Lazy<N> = lazy { buildLicGo() }

/**
 * lic_go sits directly after lic_go_kinds in both files: 10757 + 144 + 1 = 10902, and 6682 + 104 +
 * 1 = 6787. The two keys share a prefix but have separate, non-overlapping ranges.
 */
private fun buildLicGo(): N = N("string:lic_go", "lic_go",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 10902, 78),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 6787, 62)),
)

private val licGoKindsLazy: Lazy<N> = lazy { buildLicGoKinds() }

/**
 * The ru text takes 144 bytes and the default text 104. Swapping the sizes between items would cut
 * off or overrun each entry.
 */
private fun buildLicGoKinds(): N = N("string:lic_go_kinds", "lic_go_kinds",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 10757, 144),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 6682, 104)),
)

private val licJdkLazy: Lazy<N> = lazy { buildLicJdk() }

/**
 * lic_jdk begins right after lic_go: 10902 + 78 + 1 = 10981 in values-ru, and 6787 + 62 + 1 = 6850
 * in values.
 */
private fun buildLicJdk(): N = N("string:lic_jdk", "lic_jdk",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 10981, 155),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 6850, 95)),
)

private val licJnaLazy: Lazy<N> = lazy { buildLicJna() }

/**
 * The lic_jna ru range is bytes 11137 to 11179 and the default range is bytes 6946 to 6980. Both
 * start one byte past the end of lic_jdk.
 */
private fun buildLicJna(): N = N("string:lic_jna", "lic_jna",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 11137, 43),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 6946, 35)),
)

private val licKoinLazy: Lazy<N> = lazy { buildLicKoin() }

/**
 * The ru entry is 72 bytes, exactly twice the 36 default bytes. Sizes count bytes in each stored
 * file, so the two items are sized independently.
 */
private fun buildLicKoin(): N = N("string:lic_koin", "lic_koin",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 11181, 72),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 6982, 36)),
)

private val licKotlinLazy: Lazy<N> = lazy { buildLicKotlin() }

/**
 * lic_kotlin starts at 11181 + 72 + 1 = 11254 in values-ru and at 6982 + 36 + 1 = 7019 in values,
 * following lic_koin.
 */
private fun buildLicKotlin(): N = N("string:lic_kotlin", "lic_kotlin",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 11254, 82),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 7019, 54)),
)

private val licOkhttpLazy: Lazy<N> = lazy { buildLicOkhttp() }

/**
 * The lic_okhttp ru range is bytes 11337 to 11430 and the default range is bytes 7074 to 7159.
 */
private fun buildLicOkhttp(): N = N("string:lic_okhttp", "lic_okhttp",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 11337, 94),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 7074, 86)),
)

private val licSqldelightLazy: Lazy<N> = lazy { buildLicSqldelight() }

/**
 * lic_sqldelight follows lic_okhttp: 11337 + 94 + 1 = 11432, and 7074 + 86 + 1 = 7161.
 */
private fun buildLicSqldelight(): N = N("string:lic_sqldelight", "lic_sqldelight",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 11432, 50),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 7161, 34)),
)

private val licSqliteLazy: Lazy<N> = lazy { buildLicSqlite() }

/**
 * lic_sqlite's 146 ru bytes place the next entry, lic_wintun, at 11483 + 146 + 1 = 11630.
 */
private fun buildLicSqlite(): N = N("string:lic_sqlite", "lic_sqlite",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 11483, 146),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 7196, 86)),
)

private val licWintunLazy: Lazy<N> = lazy { buildLicWintun() }

/**
 * The lic_wintun ru range is bytes 11630 to 11691. Its default range starts at 7196 + 86 + 1 =
 * 7283, right after lic_sqlite.
 */
private fun buildLicWintun(): N = N("string:lic_wintun", "lic_wintun",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 11630, 62),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 7283, 46)),
)

private val licZxingLazy: Lazy<N> = lazy { buildLicZxing() }

/**
 * lic_zxing's ru range ends at byte 11745, and licenses_core_source starts at 11747.
 */
private fun buildLicZxing(): N = N("string:lic_zxing", "lic_zxing",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 11693, 53),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 7330, 37)),
)

private val licensesCoreSourceLazy: Lazy<N> = lazy { buildLicensesCoreSource() }

/**
 * licenses_core_source takes 152 ru bytes against 88 default bytes, and begins one byte past
 * lic_zxing in both files (7330 + 37 + 1 = 7368).
 */
private fun buildLicensesCoreSource(): N = N("string:licenses_core_source", "licenses_core_source",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 11747, 152),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 7368, 88)),
)

private val licensesIntroLazy: Lazy<N> = lazy { buildLicensesIntro() }

/**
 * licenses_intro holds 258 ru bytes. licenses_row_text therefore starts at 11900 + 258 + 1 =
 * 12159.
 */
private fun buildLicensesIntro(): N = N("string:licenses_intro", "licenses_intro",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 11900, 258),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 7457, 122)),
)

private val licensesRowTextLazy: Lazy<N> = lazy { buildLicensesRowText() }

/**
 * licenses_row_text starts at 7457 + 122 + 1 = 7580 in the default file, after licenses_intro's
 * 122 bytes.
 */
private fun buildLicensesRowText(): N = N("string:licenses_row_text", "licenses_row_text",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 12159, 145),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 7580, 97)),
)

private val licensesSiteLazy: Lazy<N> = lazy { buildLicensesSite() }

/**
 * Both items are 33 bytes long but start at different offsets, 12305 and 7678. Equal sizes do not
 * make the items interchangeable, because each offset indexes its own file.
 */
private fun buildLicensesSite(): N = N("string:licenses_site", "licenses_site",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 12305, 33),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 7678, 33)),
)

private val licensesTitleLazy: Lazy<N> = lazy { buildLicensesTitle() }

/**
 * licenses_title covers ru bytes 12339 to 12384 and default bytes 7712 to 7745.
 */
private fun buildLicensesTitle(): N = N("string:licenses_title", "licenses_title",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 12339, 46),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 7712, 34)),
)

private val limitLeftLazy: Lazy<N> = lazy { buildLimitLeft() }

/**
 * limit_left ends at ru byte 12451 and default byte 7792. The entry after it in both files is
 * limit_used_up_until.
 */
private fun buildLimitLeft(): N = N("string:limit_left", "limit_left",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 12386, 66),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 7747, 46)),
)

private val limitUsedUpLazy: Lazy<N> = lazy { buildLimitUsedUp() }

/**
 * limit_used_up comes after limit_used_up_until in both files: 12453 + 83 + 1 = 12537, and 7794 +
 * 63 + 1 = 7858.
 */
private fun buildLimitUsedUp(): N = N("string:limit_used_up", "limit_used_up",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 12537, 57),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 7858, 41)),
)

private val limitUsedUpUntilLazy: Lazy<N> = lazy { buildLimitUsedUpUntil() }

/**
 * limit_used_up_until sorts after limit_used_up by name but is stored before it in both files.
 * Offsets must be taken per key, not from neighbouring builders.
 */
private fun buildLimitUsedUpUntil(): N = N("string:limit_used_up_until", "limit_used_up_until",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 12453, 83),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 7794, 63)),
)

private val linkAddTextLazy: Lazy<N> = lazy { buildLinkAddText() }

/**
 * At 273 ru bytes and 169 default bytes, link_add_text is the largest entry on both sides in this
 * file.
 */
private fun buildLinkAddText(): N = N("string:link_add_text", "link_add_text",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 12595, 273),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 7900, 169)),
)

private val linkAddTitleLazy: Lazy<N> = lazy { buildLinkAddTitle() }

/**
 * link_add_title starts at 12595 + 273 + 1 = 12869 in values-ru and at 7900 + 169 + 1 = 8070 in
 * values.
 */
private fun buildLinkAddTitle(): N = N("string:link_add_title", "link_add_title",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 12869, 70),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 8070, 50)),
)

private val loadedLazy: Lazy<N> = lazy { buildLoaded() }

/**
 * loaded covers ru bytes 12940 to 13009 and default bytes 8121 to 8162.
 */
private fun buildLoaded(): N = N("string:loaded", "loaded",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 12940, 70),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 8121, 42)),
)

private val logsClearLazy: Lazy<N> = lazy { buildLogsClear() }

/**
 * logs_clear follows loaded: 12940 + 70 + 1 = 13011, and 8121 + 42 + 1 = 8164.
 */
private fun buildLogsClear(): N = N("string:logs_clear", "logs_clear",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 13011, 42),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 8164, 26)),
)

private val logsEmptyLazy: Lazy<N> = lazy { buildLogsEmpty() }

/**
 * Here the ru entry, 38 bytes, is shorter than the default one, 42 bytes. No size can be assumed
 * from the other language.
 */
private fun buildLogsEmpty(): N = N("string:logs_empty", "logs_empty",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 13054, 38),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 8191, 42)),
)

private val logsExportLazy: Lazy<N> = lazy { buildLogsExport() }

/**
 * logs_export is stored after logs_export_title in both files: 13254 + 61 + 1 = 13316, and 8355 +
 * 45 + 1 = 8401.
 */
private fun buildLogsExport(): N = N("string:logs_export", "logs_export",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 13316, 39),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 8401, 27)),
)

private val logsExportFailedLazy: Lazy<N> = lazy { buildLogsExportFailed() }

/**
 * logs_export_failed is the first of the export entries in both files and begins right after
 * logs_empty: 13054 + 38 + 1 = 13093, and 8191 + 42 + 1 = 8234.
 */
private fun buildLogsExportFailed(): N = N("string:logs_export_failed", "logs_export_failed",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 13093, 86),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 8234, 58)),
)

private val logsExportSavedLazy: Lazy<N> = lazy { buildLogsExportSaved() }

/**
 * logs_export_saved spans ru bytes 13180 to 13252, directly after logs_export_failed ends at
 * 13178.
 */
private fun buildLogsExportSaved(): N = N("string:logs_export_saved", "logs_export_saved",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 13180, 73),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 8293, 61)),
)

private val logsExportTitleLazy: Lazy<N> = lazy { buildLogsExportTitle() }

/**
 * logs_export_title spans ru bytes 13254 to 13314 and default bytes 8355 to 8399.
 */
private fun buildLogsExportTitle(): N = N("string:logs_export_title", "logs_export_title",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 13254, 61),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 8355, 45)),
)

private val logsFilterAllLazy: Lazy<N> = lazy { buildLogsFilterAll() }

/**
 * logs_filter_all takes 31 ru bytes and 27 default bytes, and follows logs_export in both files.
 */
private fun buildLogsFilterAll(): N = N("string:logs_filter_all", "logs_filter_all",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 13356, 31),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 8429, 27)),
)

private val logsFilterAppLazy: Lazy<N> = lazy { buildLogsFilterApp() }

/**
 * logs_filter_app's ru entry is 51 bytes against 27 default bytes. The ru side grows faster here
 * than for the other filter labels.
 */
private fun buildLogsFilterApp(): N = N("string:logs_filter_app", "logs_filter_app",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 13388, 51),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 8457, 27)),
)

private val logsFilterCoreLazy: Lazy<N> = lazy { buildLogsFilterCore() }

private fun buildLogsFilterCore(): N = N("string:logs_filter_core", "logs_filter_core",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 13440, 36),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 8485, 32)),
)

private val logsFilterErrorsLazy: Lazy<N> = lazy { buildLogsFilterErrors() }

/**
 * logs_filter_errors starts at 13440 + 36 + 1 = 13477 in values-ru and at 8485 + 32 + 1 = 8518 in
 * values.
 */
private fun buildLogsFilterErrors(): N = N("string:logs_filter_errors", "logs_filter_errors",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 13477, 42),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 8518, 34)),
)

private val logsHiddenNoteLazy: Lazy<N> = lazy { buildLogsHiddenNote() }

/**
 * logs_hidden_note covers ru bytes 13520 to 13655 and default bytes 8553 to 8652.
 */
private fun buildLogsHiddenNote(): N = N("string:logs_hidden_note", "logs_hidden_note",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 13520, 136),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 8553, 100)),
)

private val logsRowTextLazy: Lazy<N> = lazy { buildLogsRowText() }

/**
 * logs_row_text starts one byte past logs_hidden_note in both files: 13520 + 136 + 1 = 13657, and
 * 8553 + 100 + 1 = 8654.
 */
private fun buildLogsRowText(): N = N("string:logs_row_text", "logs_row_text",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 13657, 149),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 8654, 89)),
)

private val logsSearchLazy: Lazy<N> = lazy { buildLogsSearch() }

private fun buildLogsSearch(): N = N("string:logs_search", "logs_search",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 13807, 51),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 8744, 39)),
)

private val logsTitleLazy: Lazy<N> = lazy { buildLogsTitle() }

/**
 * logs_title spans ru bytes 13859 to 13888, and logs_verbose_text begins at 13890.
 */
private fun buildLogsTitle(): N = N("string:logs_title", "logs_title",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 13859, 30),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 8784, 26)),
)

private val logsVerboseLazy: Lazy<N> = lazy { buildLogsVerbose() }

/**
 * logs_verbose is stored after logs_verbose_text: 13890 + 269 + 1 = 14160, and 8811 + 157 + 1 =
 * 8969.
 */
private fun buildLogsVerbose(): N = N("string:logs_verbose", "logs_verbose",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 14160, 56),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 8969, 36)),
)

private val logsVerboseTextLazy: Lazy<N> = lazy { buildLogsVerboseText() }

/**
 * At 269 ru bytes, logs_verbose_text is the second largest ru entry here, behind link_add_text's
 * 273.
 */
private fun buildLogsVerboseText(): N = N("string:logs_verbose_text", "logs_verbose_text",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 13890, 269),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 8811, 157)),
)

private val modeSystemProxyLazy: Lazy<N> = lazy { buildModeSystemProxy() }

/**
 * mode_system_proxy sits after its own text entry in both files and ends at ru byte 14456, just
 * before mode_title at 14458.
 */
private fun buildModeSystemProxy(): N = N("string:mode_system_proxy", "mode_system_proxy",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 14388, 69),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 9101, 41)),
)

private val modeSystemProxyTextLazy: Lazy<N> = lazy { buildModeSystemProxyText() }

/**
 * mode_system_proxy_text begins one byte past logs_verbose: 14160 + 56 + 1 = 14217, and 8969 + 36
 * + 1 = 9006.
 */
private fun buildModeSystemProxyText(): N = N("string:mode_system_proxy_text", "mode_system_proxy_text",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 14217, 170),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 9006, 94)),
)

private val modeTitleLazy: Lazy<N> = lazy { buildModeTitle() }

/**
 * mode_title begins at 14388 + 69 + 1 = 14458 in values-ru and at 9101 + 41 + 1 = 9143 in values.
 */
private fun buildModeTitle(): N = N("string:mode_title", "mode_title",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 14458, 50),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 9143, 26)),
)

private val modeVpnLazy: Lazy<N> = lazy { buildModeVpn() }

/**
 * Both items are 20 bytes. mode_vpn is stored after mode_vpn_text: 14509 + 125 + 1 = 14635, and
 * 9170 + 69 + 1 = 9240.
 */
private fun buildModeVpn(): N = N("string:mode_vpn", "mode_vpn",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 14635, 20),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 9240, 20)),
)

private val modeVpnTextLazy: Lazy<N> = lazy { buildModeVpnText() }

private fun buildModeVpnText(): N = N("string:mode_vpn_text", "mode_vpn_text",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 14509, 125),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 9170, 69)),
)

private val moreLazy: Lazy<N> = lazy { buildMore() }

/**
 * more is 20 bytes on both sides and starts one byte past mode_vpn: 14635 + 20 + 1 = 14656, and
 * 9240 + 20 + 1 = 9261.
 */
private fun buildMore(): N = N("string:more", "more",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 14656, 20),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 9261, 20)),
)

private val mtuAutoLazy: Lazy<N> = lazy { buildMtuAuto() }

private fun buildMtuAuto(): N = N("string:mtu_auto", "mtu_auto",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 14677, 28),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 9282, 24)),
)

private val mtuTextLazy: Lazy<N> = lazy { buildMtuText() }

/**
 * mtu_text's ru entry, 204 bytes, is nearly twice its 108 default bytes. It starts one byte past
 * mtu_auto at 14677 + 28 + 1 = 14706.
 */
private fun buildMtuText(): N = N("string:mtu_text", "mtu_text",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 14706, 204),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 9307, 108)),
)

private val mtuTitleLazy: Lazy<N> = lazy { buildMtuTitle() }

/**
 * mtu_title starts at 14706 + 204 + 1 = 14911 in values-ru and at 9307 + 108 + 1 = 9416 in values.
 */
private fun buildMtuTitle(): N = N("string:mtu_title", "mtu_title",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 14911, 61),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 9416, 41)),
)

private val noExpiryLazy: Lazy<N> = lazy { buildNoExpiry() }

private fun buildNoExpiry(): N = N("string:no_expiry", "no_expiry",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 14973, 41),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 9458, 37)),
)

private val noServerLazy: Lazy<N> = lazy { buildNoServer() }

/**
 * no_server covers ru bytes 15015 to 15123 and default bytes 9496 to 9560.
 */
private fun buildNoServer(): N = N("string:no_server", "no_server",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 15015, 109),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 9496, 65)),
)

private val notNowLazy: Lazy<N> = lazy { buildNotNow() }

private fun buildNotNow(): N = N("string:not_now", "not_now",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 15125, 39),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 9562, 27)),
)

private val nothingFoundLazy: Lazy<N> = lazy { buildNothingFound() }

/**
 * nothing_found starts at 15125 + 39 + 1 = 15165 in values-ru and at 9562 + 27 + 1 = 9590 in
 * values, following not_now.
 */
private fun buildNothingFound(): N = N("string:nothing_found", "nothing_found",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 15165, 65),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 9590, 41)),
)

private val onbSiteLazy: Lazy<N> = lazy { buildOnbSite() }

private fun buildOnbSite(): N = N("string:onb_site", "onb_site",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 15231, 104),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 9632, 72)),
)

private val onbTitleLazy: Lazy<N> = lazy { buildOnbTitle() }

/**
 * onb_title's ru entry is 69 bytes against 37 default bytes. It ends at ru byte 15404, just before
 * paste_empty.
 */
private fun buildOnbTitle(): N = N("string:onb_title", "onb_title",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 15336, 69),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 9705, 37)),
)

private val pasteLazy: Lazy<N> = lazy { buildPaste() }

/**
 * paste is stored after paste_empty in both files: 15406 + 183 + 1 = 15590, and 9743 + 99 + 1 =
 * 9843.
 */
private fun buildPaste(): N = N("string:paste", "paste",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 15590, 37),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 9843, 21)),
)

private val pasteEmptyLazy: Lazy<N> = lazy { buildPasteEmpty() }

/**
 * paste_empty comes before paste in both files, starting at 15406 and 9743.
 */
private fun buildPasteEmpty(): N = N("string:paste_empty", "paste_empty",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 15406, 183),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 9743, 99)),
)

private val perAppBypassLazy: Lazy<N> = lazy { buildPerAppBypass() }

/**
 * per_app_bypass follows its text entry: 15628 + 147 + 1 = 15776, and 9865 + 87 + 1 = 9953.
 */
private fun buildPerAppBypass(): N = N("string:per_app_bypass", "per_app_bypass",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 15776, 102),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 9953, 66)),
)

private val perAppBypassTextLazy: Lazy<N> = lazy { buildPerAppBypassText() }

/**
 * per_app_bypass_text starts one byte past paste in both files: 15590 + 37 + 1 = 15628, and 9843 +
 * 21 + 1 = 9865.
 */
private fun buildPerAppBypassText(): N = N("string:per_app_bypass_text", "per_app_bypass_text",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 15628, 147),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 9865, 87)),
)

private val perAppCountLazy: Lazy<N> = lazy { buildPerAppCount() }

/**
 * per_app_count spans ru bytes 15879 to 15931 and default bytes 10020 to 10056.
 */
private fun buildPerAppCount(): N = N("string:per_app_count", "per_app_count",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 15879, 53),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 10020, 37)),
)

private val perAppEnabledLazy: Lazy<N> = lazy { buildPerAppEnabled() }

/**
 * per_app_enabled is stored after per_app_enabled_text: 15933 + 124 + 1 = 16058, and 10058 + 64 +
 * 1 = 10123.
 */
private fun buildPerAppEnabled(): N = N("string:per_app_enabled", "per_app_enabled",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 16058, 119),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 10123, 63)),
)

private val perAppEnabledTextLazy: Lazy<N> = lazy { buildPerAppEnabledText() }

private fun buildPerAppEnabledText(): N = N("string:per_app_enabled_text", "per_app_enabled_text",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 15933, 124),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 10058, 64)),
)

private val perAppLoadingLazy: Lazy<N> = lazy { buildPerAppLoading() }

/**
 * per_app_loading spans ru bytes 16178 to 16272 and default bytes 10187 to 10241.
 */
private fun buildPerAppLoading(): N = N("string:per_app_loading", "per_app_loading",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 16178, 95),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 10187, 55)),
)

private val perAppOffLazy: Lazy<N> = lazy { buildPerAppOff() }

/**
 * per_app_off starts at 16178 + 95 + 1 = 16274 in values-ru and at 10187 + 55 + 1 = 10243 in
 * values.
 */
private fun buildPerAppOff(): N = N("string:per_app_off", "per_app_off",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 16274, 87),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 10243, 47)),
)

private val perAppProxyLazy: Lazy<N> = lazy { buildPerAppProxy() }

/**
 * per_app_proxy follows its text entry in both files: 16362 + 142 + 1 = 16505, and 10291 + 78 + 1
 * = 10370.
 */
private fun buildPerAppProxy(): N = N("string:per_app_proxy", "per_app_proxy",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 16505, 93),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 10370, 49)),
)

private val perAppProxyTextLazy: Lazy<N> = lazy { buildPerAppProxyText() }

private fun buildPerAppProxyText(): N = N("string:per_app_proxy_text", "per_app_proxy_text",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 16362, 142),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 10291, 78)),
)

private val perAppSearchLazy: Lazy<N> = lazy { buildPerAppSearch() }

/**
 * per_app_search takes 38 ru bytes and 30 default bytes, starting right after per_app_proxy.
 */
private fun buildPerAppSearch(): N = N("string:per_app_search", "per_app_search",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 16599, 38),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 10420, 30)),
)

private val perAppSumBypassLazy: Lazy<N> = lazy { buildPerAppSumBypass() }

/**
 * per_app_sum_bypass covers ru bytes 16638 to 16727 and default bytes 10451 to 10528.
 */
private fun buildPerAppSumBypass(): N = N("string:per_app_sum_bypass", "per_app_sum_bypass",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 16638, 90),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 10451, 78)),
)

private val perAppSumProxyLazy: Lazy<N> = lazy { buildPerAppSumProxy() }

/**
 * per_app_sum_proxy starts at 16638 + 90 + 1 = 16729 in values-ru and at 10451 + 78 + 1 = 10530 in
 * values.
 */
private fun buildPerAppSumProxy(): N = N("string:per_app_sum_proxy", "per_app_sum_proxy",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 16729, 81),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 10530, 61)),
)

private val perAppSystemLazy: Lazy<N> = lazy { buildPerAppSystem() }

/**
 * per_app_system spans ru bytes 16811 to 16884 and default bytes 10592 to 10637.
 */
private fun buildPerAppSystem(): N = N("string:per_app_system", "per_app_system",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 16811, 74),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 10592, 46)),
)

private val perAppTitleLazy: Lazy<N> = lazy { buildPerAppTitle() }

/**
 * per_app_title ends at ru byte 16942 and default byte 10675. The next entry in both files is
 * ping_ms, not ping.
 */
private fun buildPerAppTitle(): N = N("string:per_app_title", "per_app_title",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 16886, 57),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 10639, 37)),
)

private val pingLazy: Lazy<N> = lazy { buildPing() }

/**
 * ping takes 24 ru bytes and 20 default bytes, placed right after ping_ms.
 */
private fun buildPing(): N = N("string:ping", "ping",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 16972, 24),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 10705, 20)),
)

private val pingMsLazy: Lazy<N> = lazy { buildPingMs() }

/**
 * ping_ms is 27 bytes in both files but at different offsets, 16944 and 10677.
 */
private fun buildPingMs(): N = N("string:ping_ms", "ping_ms",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 16944, 27),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 10677, 27)),
)

private val privacyPathLazy: Lazy<N> = lazy { buildPrivacyPath() }

/**
 * privacy_path starts one byte past ping: 16972 + 24 + 1 = 16997, and 10705 + 20 + 1 = 10726.
 */
private fun buildPrivacyPath(): N = N("string:privacy_path", "privacy_path",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 16997, 44),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 10726, 40)),
)

private val privacyRowTextLazy: Lazy<N> = lazy { buildPrivacyRowText() }

/**
 * privacy_row_text covers ru bytes 17042 to 17209 and default bytes 10767 to 10854.
 */
private fun buildPrivacyRowText(): N = N("string:privacy_row_text", "privacy_row_text",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 17042, 168),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 10767, 88)),
)

private val privacyTitleLazy: Lazy<N> = lazy { buildPrivacyTitle() }

/**
 * privacy_title's ru entry, 93 bytes, is more than twice its 41 default bytes. It ends at ru byte
 * 17303 and default byte 10896.
 */
private fun buildPrivacyTitle(): N = N("string:privacy_title", "privacy_title",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 17211, 93),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 10856, 41)),
)

// The next three resources have no accessor in this file.
private val qrCameraHintLazy: Lazy<N> = lazy { buildQrCameraHint() }

/**
 * qr_camera_hint covers ru bytes 17305 to 17474 and default bytes 10898 to 11027. This fills the
 * span between privacy_title and qr_camera_title in both files.
 */
private fun buildQrCameraHint(): N = N("string:qr_camera_hint", "qr_camera_hint",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 17305, 170),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 10898, 130)),
)

private val qrCameraTitleLazy: Lazy<N> = lazy { buildQrCameraTitle() }

/**
 * qr_camera_title starts at 17305 + 170 + 1 = 17476 in values-ru and at 10898 + 130 + 1 = 11029 in
 * values.
 */
private fun buildQrCameraTitle(): N = N("string:qr_camera_title", "qr_camera_title",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 17476, 67),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 11029, 47)),
)

private val qrGalleryLazy: Lazy<N> = lazy { buildQrGallery() }

/**
 * qr_gallery ends at ru byte 17605 and default byte 11118. qr_image begins one byte later in each
 * file.
 */
private fun buildQrGallery(): N = N("string:qr_gallery", "qr_gallery",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 17544, 62),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 11077, 42)),
)

private val qrImageLazy: Lazy<N> = lazy { buildQrImage() }

/**
 * qr_image spans ru bytes 17607 to 17654 and default bytes 11120 to 11155.
 */
private fun buildQrImage(): N = N("string:qr_image", "qr_image",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 17607, 48),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 11120, 36)),
)

private val qrNoCameraLazy: Lazy<N> = lazy { buildQrNoCamera() }

/**
 * qr_no_camera starts at 17607 + 48 + 1 = 17656 in values-ru and at 11120 + 36 + 1 = 11157 in
 * values.
 */
private fun buildQrNoCamera(): N = N("string:qr_no_camera", "qr_no_camera",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 17656, 140),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 11157, 88)),
)

private val qrNoCodeLazy: Lazy<N> = lazy { buildQrNoCode() }

/**
 * qr_no_code covers ru bytes 17797 to 18014 and default bytes 11246 to 11363.
 */
private fun buildQrNoCode(): N = N("string:qr_no_code", "qr_no_code",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 17797, 218),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 11246, 118)),
)

private val qrNoPermissionLazy: Lazy<N> = lazy { buildQrNoPermission() }

/**
 * qr_no_permission is 248 ru bytes and 140 default bytes, among the largest entries here. It
 * starts one byte past qr_no_code in both files.
 */
private fun buildQrNoPermission(): N = N("string:qr_no_permission", "qr_no_permission",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 18016, 248),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 11365, 140)),
)

private val qrPickTitleLazy: Lazy<N> = lazy { buildQrPickTitle() }

/**
 * qr_pick_title starts at 18016 + 248 + 1 = 18265 in values-ru and at 11365 + 140 + 1 = 11506 in
 * values.
 */
private fun buildQrPickTitle(): N = N("string:qr_pick_title", "qr_pick_title",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 18265, 89),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 11506, 65)),
)

private val qrPickTypesLazy: Lazy<N> = lazy { buildQrPickTypes() }

/**
 * qr_pick_types spans ru bytes 18355 to 18399 and default bytes 11572 to 11604.
 */
private fun buildQrPickTypes(): N = N("string:qr_pick_types", "qr_pick_types",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 18355, 45),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 11572, 33)),
)

private val qrScanLazy: Lazy<N> = lazy { buildQrScan() }

/**
 * qr_scan is 27 bytes on both sides, at ru offset 18401 and default offset 11606.
 */
private fun buildQrScan(): N = N("string:qr_scan", "qr_scan",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 18401, 27),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 11606, 27)),
)

private val saveLazy: Lazy<N> = lazy { buildSave() }

/**
 * save's ru entry is 36 bytes against 20 default bytes. It follows qr_scan: 18401 + 27 + 1 =
 * 18429, and 11606 + 27 + 1 = 11634.
 */
private fun buildSave(): N = N("string:save", "save",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 18429, 36),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 11634, 20)),
)

private val searchClearLazy: Lazy<N> = lazy { buildSearchClear() }

/**
 * search_clear starts at 18429 + 36 + 1 = 18466 in values-ru and at 11634 + 20 + 1 = 11655 in
 * values.
 */
private fun buildSearchClear(): N = N("string:search_clear", "search_clear",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 18466, 56),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 11655, 44)),
)

private val searchServersLazy: Lazy<N> = lazy { buildSearchServers() }

/**
 * search_servers covers ru bytes 18523 to 18580 and default bytes 11700 to 11741.
 */
private fun buildSearchServers(): N = N("string:search_servers", "search_servers",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 18523, 58),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 11700, 42)),
)

private val serverSelectedLazy: Lazy<N> = lazy { buildServerSelected() }

/**
 * server_selected starts one byte past search_servers: 18523 + 58 + 1 = 18582, and 11700 + 42 + 1
 * = 11743.
 */
private fun buildServerSelected(): N = N("string:server_selected", "server_selected",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 18582, 47),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 11743, 39)),
)

private val settingsAboutLazy: Lazy<N> = lazy { buildSettingsAbout() }

/**
 * settings_about spans ru bytes 18630 to 18683 and default bytes 11783 to 11812.
 */
private fun buildSettingsAbout(): N = N("string:settings_about", "settings_about",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 18630, 54),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 11783, 30)),
)

private val settingsConnectionLazy: Lazy<N> = lazy { buildSettingsConnection() }

private fun buildSettingsConnection(): N = N("string:settings_connection", "settings_connection",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 18685, 59),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 11814, 43)),
)

private val settingsDiagLazy: Lazy<N> = lazy { buildSettingsDiag() }

/**
 * settings_diag starts at 18685 + 59 + 1 = 18745 in values-ru and at 11814 + 43 + 1 = 11858 in
 * values.
 */
private fun buildSettingsDiag(): N = N("string:settings_diag", "settings_diag",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 18745, 53),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 11858, 37)),
)

private val settingsLookLazy: Lazy<N> = lazy { buildSettingsLook() }

private fun buildSettingsLook(): N = N("string:settings_look", "settings_look",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 18799, 49),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 11896, 37)),
)

private val settingsNetworkLazy: Lazy<N> = lazy { buildSettingsNetwork() }

/**
 * settings_network is 36 bytes in both files, at offsets 18849 and 11934, right after
 * settings_look.
 */
private fun buildSettingsNetwork(): N = N("string:settings_network", "settings_network",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 18849, 36),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 11934, 36)),
)

private val settingsSubsLazy: Lazy<N> = lazy { buildSettingsSubs() }

private fun buildSettingsSubs(): N = N("string:settings_subs", "settings_subs",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 18886, 45),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 11971, 41)),
)

private val settingsTunnelLazy: Lazy<N> = lazy { buildSettingsTunnel() }

/**
 * settings_tunnel is 27 bytes on both sides and starts one byte past settings_subs: 18886 + 45 + 1
 * = 18932, and 11971 + 41 + 1 = 12013.
 */
private fun buildSettingsTunnel(): N = N("string:settings_tunnel", "settings_tunnel",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 18932, 27),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 12013, 27)),
)

private val simpleFastestLazy: Lazy<N> = lazy { buildSimpleFastest() }

/**
 * simple_fastest ends at ru byte 19017 (18960 + 58 − 1) and default byte 12074 (12041 + 34 − 1).
 */
private fun buildSimpleFastest(): N = N("string:simple_fastest", "simple_fastest",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 18960, 58),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 12041, 34)),
)

private val simpleModeLazy: Lazy<N> = lazy { buildSimpleMode() }

/**
 * Unlike most neighbours, simple_mode does not start one byte past simple_fastest. It starts at
 * 19248 rather than 19019, and at 12225 rather than 12076, so these ranges do not tile the files
 * and each offset must be taken as given.
 */
private fun buildSimpleMode(): N = N("string:simple_mode", "simple_mode",
    setOf(
        A(setOf(i("ru")), "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr", 19248, 55),
        A(emptySet(), "composeResources/com.example.vpn.res/values/strings.commonMain.cvr", 12225, 35)),
)

/*
 * Builds, for each string key, a public extension property on ResourceRegistry that returns a
 * StringResource, created once on first read. Each StringResource carries its key, an id made of
 * "string:" followed by that key, and two ResourceItems. One item has the "ru" LanguageQualifier
 * and points into the values-ru table. The other has no qualifiers and points into the default
 * values table. Compose's resource lookup picks the item whose qualifiers fit the current
 * environment, falls back to the unqualified one, and reads that item's byte range; the getters
 * ignore their receiver, and the private Lazy holders are the only state, each built on its own,
 * in whatever order the getters are first read.
 */
@file:OptIn(InternalResourceApi::class)

package com.dratevel.vpn.strings

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Each getter's name is its key in camel case, so simpleModeText reads the entry keyed
 * simple_mode_text. The first read runs the holder's builder. Kotlin's default lazy mode is
 * synchronized, so threads that race on that first read still end up with one shared instance.
 */
public val ResourceRegistry.simpleModeText: StringResource
    get() = simpleModeTextLazy.value

/**
 * simple_p2p and simple_p2p_text are separate keys with separate holders and separate byte ranges.
 * A key that is a prefix of another shares nothing with it, so editing one entry leaves the other
 * untouched.
 */
public val ResourceRegistry.simpleP2p: StringResource
    get() = simpleP2pLazy.value

public val ResourceRegistry.simpleP2pText: StringResource
    get() = simpleP2pTextLazy.value

public val ResourceRegistry.simplePicking: StringResource
    get() = simplePickingLazy.value

public val ResourceRegistry.simpleProto: StringResource
    get() = simpleProtoLazy.value

public val ResourceRegistry.simpleProtoAuto: StringResource
    get() = simpleProtoAutoLazy.value

public val ResourceRegistry.simpleProtoAutoText: StringResource
    get() = simpleProtoAutoTextLazy.value

public val ResourceRegistry.simpleProtoText: StringResource
    get() = simpleProtoTextLazy.value

/**
 * The three start_buy getters read three independent holders. Reading one builds only that
 * StringResource; the other two are built when they are first read.
 */
public val ResourceRegistry.startBuyButton: StringResource
    get() = startBuyButtonLazy.value

public val ResourceRegistry.startBuyText: StringResource
    get() = startBuyTextLazy.value

public val ResourceRegistry.startBuyTitle: StringResource
    get() = startBuyTitleLazy.value

public val ResourceRegistry.startOtherText: StringResource
    get() = startOtherTextLazy.value

public val ResourceRegistry.startOtherTitle: StringResource
    get() = startOtherTitleLazy.value

public val ResourceRegistry.startOwnText: StringResource
    get() = startOwnTextLazy.value

public val ResourceRegistry.startOwnTextImage: StringResource
    get() = startOwnTextImageLazy.value

public val ResourceRegistry.startOwnTitle: StringResource
    get() = startOwnTitleLazy.value

public val ResourceRegistry.startText: StringResource
    get() = startTextLazy.value

/**
 * No platform check happens here. This getter returns the same two-item StringResource on every
 * target that compiles this file.
 */
public val ResourceRegistry.startTrialAndroid: StringResource
    get() = startTrialAndroidLazy.value

public val ResourceRegistry.startTrialButton: StringResource
    get() = startTrialButtonLazy.value

public val ResourceRegistry.startTrialText: StringResource
    get() = startTrialTextLazy.value

public val ResourceRegistry.startTrialTitle: StringResource
    get() = startTrialTitleLazy.value

/**
 * The four status getters resolve to four keys. In both tables their byte ranges lie back to back,
 * in the order connected, connecting, disconnected, disconnecting.
 */
public val ResourceRegistry.statusConnected: StringResource
    get() = statusConnectedLazy.value

public val ResourceRegistry.statusConnecting: StringResource
    get() = statusConnectingLazy.value

public val ResourceRegistry.statusDisconnected: StringResource
    get() = statusDisconnectedLazy.value

public val ResourceRegistry.statusDisconnecting: StringResource
    get() = statusDisconnectingLazy.value

public val ResourceRegistry.subErrFormat: StringResource
    get() = subErrFormatLazy.value

public val ResourceRegistry.subErrHttp: StringResource
    get() = subErrHttpLazy.value

public val ResourceRegistry.subErrLink: StringResource
    get() = subErrLinkLazy.value

public val ResourceRegistry.subErrNetwork: StringResource
    get() = subErrNetworkLazy.value

/**
 * sub_interval and sub_interval_seller are distinct entries. As their holders show, the seller
 * entry is stored before the shorter key in both tables.
 */
public val ResourceRegistry.subInterval: StringResource
    get() = subIntervalLazy.value

public val ResourceRegistry.subIntervalSeller: StringResource
    get() = subIntervalSellerLazy.value

public val ResourceRegistry.subName: StringResource
    get() = subNameLazy.value

public val ResourceRegistry.subServers: StringResource
    get() = subServersLazy.value

/**
 * Like every getter here, this one never touches its ResourceRegistry receiver. Calls on different
 * receivers therefore return the identical StringResource object once it has been built.
 */
public val ResourceRegistry.systemShort: StringResource
    get() = systemShortLazy.value

public val ResourceRegistry.tabHome: StringResource
    get() = tabHomeLazy.value

public val ResourceRegistry.tabServers: StringResource
    get() = tabServersLazy.value

public val ResourceRegistry.tabSettings: StringResource
    get() = tabSettingsLazy.value

public val ResourceRegistry.themeDark: StringResource
    get() = themeDarkLazy.value

public val ResourceRegistry.themeLight: StringResource
    get() = themeLightLazy.value

public val ResourceRegistry.themeTitle: StringResource
    get() = themeTitleLazy.value

public val ResourceRegistry.trafficOf: StringResource
    get() = trafficOfLazy.value

public val ResourceRegistry.trafficUnlimited: StringResource
    get() = trafficUnlimitedLazy.value

/**
 * tray_keep and tray_keep_text resolve to separate keys. In both tables the _text entry is stored
 * first.
 */
public val ResourceRegistry.trayKeep: StringResource
    get() = trayKeepLazy.value

public val ResourceRegistry.trayKeepText: StringResource
    get() = trayKeepTextLazy.value

public val ResourceRegistry.trayQuit: StringResource
    get() = trayQuitLazy.value

public val ResourceRegistry.trayShow: StringResource
    get() = trayShowLazy.value

public val ResourceRegistry.trialBuy: StringResource
    get() = trialBuyLazy.value

public val ResourceRegistry.trialCardEnded: StringResource
    get() = trialCardEndedLazy.value

public val ResourceRegistry.trialCardTime: StringResource
    get() = trialCardTimeLazy.value

public val ResourceRegistry.trialCardTitle: StringResource
    get() = trialCardTitleLazy.value

public val ResourceRegistry.trialEndedText: StringResource
    get() = trialEndedTextLazy.value

public val ResourceRegistry.trialEndedTitle: StringResource
    get() = trialEndedTitleLazy.value

/**
 * trial_mb is one of only two keys here, with simple_p2p, whose Russian and default entries have
 * the same byte size. Here that size is 28.
 */
public val ResourceRegistry.trialMb: StringResource
    get() = trialMbLazy.value

public val ResourceRegistry.trialRecheck: StringResource
    get() = trialRecheckLazy.value

public val ResourceRegistry.trialRecheckNone: StringResource
    get() = trialRecheckNoneLazy.value

public val ResourceRegistry.trialTimeText: StringResource
    get() = trialTimeTextLazy.value

public val ResourceRegistry.trialTimeTitle: StringResource
    get() = trialTimeTitleLazy.value

public val ResourceRegistry.trialUsage: StringResource
    get() = trialUsageLazy.value

/**
 * This key is exactly "update", with its own holder, and does not resolve to any updated_ key. In
 * both tables its bytes sit after updated_now.
 */
public val ResourceRegistry.update: StringResource
    get() = updateLazy.value

public val ResourceRegistry.updateAll: StringResource
    get() = updateAllLazy.value

public val ResourceRegistry.updateAllNone: StringResource
    get() = updateAllNoneLazy.value

public val ResourceRegistry.updateAllResult: StringResource
    get() = updateAllResultLazy.value

public val ResourceRegistry.updateAllText: StringResource
    get() = updateAllTextLazy.value

public val ResourceRegistry.updateCheck: StringResource
    get() = updateCheckLazy.value

public val ResourceRegistry.updateCheckFailed: StringResource
    get() = updateCheckFailedLazy.value

public val ResourceRegistry.updateCheckText: StringResource
    get() = updateCheckTextLazy.value

public val ResourceRegistry.updateChecking: StringResource
    get() = updateCheckingLazy.value

public val ResourceRegistry.updateDownload: StringResource
    get() = updateDownloadLazy.value

public val ResourceRegistry.updateFailed: StringResource
    get() = updateFailedLazy.value

public val ResourceRegistry.updateLatest: StringResource
    get() = updateLatestLazy.value

public val ResourceRegistry.updateNewer: StringResource
    get() = updateNewerLazy.value

public val ResourceRegistry.updateNotes: StringResource
    get() = updateNotesLazy.value

public val ResourceRegistry.updateRequiredText: StringResource
    get() = updateRequiredTextLazy.value

public val ResourceRegistry.updateText: StringResource
    get() = updateTextLazy.value

public val ResourceRegistry.updateTitle: StringResource
    get() = updateTitleLazy.value

/**
 * The four updated_ getters (days, hours, min, now) each resolve to their own key. Their ranges
 * run in that order in both tables, with one byte between neighbours.
 */
public val ResourceRegistry.updatedDays: StringResource
    get() = updatedDaysLazy.value

public val ResourceRegistry.updatedHours: StringResource
    get() = updatedHoursLazy.value

public val ResourceRegistry.updatedMin: StringResource
    get() = updatedMinLazy.value

public val ResourceRegistry.updatedNow: StringResource
    get() = updatedNowLazy.value

/**
 * The three vpn_blocked_ getters are the last in this file. Their entries are also the last ones
 * addressed in both tables.
 */
public val ResourceRegistry.vpnBlockedOpen: StringResource
    get() = vpnBlockedOpenLazy.value

public val ResourceRegistry.vpnBlockedText: StringResource
    get() = vpnBlockedTextLazy.value

/**
 * The last getter. Like the rest, it only forwards to its holder's value and adds no caching or
 * fallback of its own.
 */
public val ResourceRegistry.vpnBlockedTitle: StringResource
    get() = vpnBlockedTitleLazy.value

// Each entry points into the compiled string tables: the Russian variant and the default one, by byte offset and size.
private val simpleModeTextLazy: Lazy<StringResource> = lazy {
      // This is the first holder. The ru item covers 228 bytes from 19019, so it stops before
      // 19247. The default item covers 148 bytes from 12076 and stops before 12224. Offsets in the
      // two tables are unrelated, so each must match its own file, never the other.
      StringResource(
    id = "string:simple_mode_text",
    key = "simple_mode_text",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 19019L,
            size = 228L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 12076L,
            size = 148L,
        ),
    ),
  )
}

/**
 * The ru range is 19404 + 22, ending before 19426, and the default range is 12329 + 22, ending
 * before 12351. This entry and trial_mb are the only ones here whose two item sizes are equal. In
 * every other entry the ru size is the larger.
 */
private val simpleP2pLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:simple_p2p",
    key = "simple_p2p",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 19404L,
            size = 22L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 12329L,
            size = 22L,
        ),
    ),
  )
}

/**
 * This entry is declared after simple_p2p but stored before it in both files. The ru range is
 * 19304 + 99 = 19403 and the default is 12261 + 67 = 12328. Each end is one byte below
 * simple_p2p's start, which shows that offsets do not follow declaration order.
 */
private val simpleP2pTextLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:simple_p2p_text",
    key = "simple_p2p_text",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 19304L,
            size = 99L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 12261L,
            size = 67L,
        ),
    ),
  )
}

/**
 * This entry starts one byte after simple_p2p ends in each table (19426 → 19427, 12351 → 12352).
 * It runs 70 and 54 bytes, ending before 19497 and 12406. Because the ranges are packed this way,
 * a longer value for any key could only fit by moving every later offset in that same table.
 */
private val simplePickingLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:simple_picking",
    key = "simple_picking",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 19427L,
            size = 70L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 12352L,
            size = 54L,
        ),
    ),
  )
}

/**
 * This entry is stored after all three simple_proto_ entries. Its ru start, 19849, is one past
 * simple_proto_text's end at 19848, and its default start, 12630, is one past 12629. The ranges
 * are 44 and 32 bytes.
 */
private val simpleProtoLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:simple_proto",
    key = "simple_proto",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 19849L,
            size = 44L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 12630L,
            size = 32L,
        ),
    ),
  )
}

/**
 * The ru range starts at 19681 and runs 37 bytes, ending before 19718. The default range starts at
 * 12510 and runs 33 bytes, ending before 12543. In both files it lies between
 * simple_proto_auto_text and simple_proto_text.
 */
private val simpleProtoAutoLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:simple_proto_auto",
    key = "simple_proto_auto",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 19681L,
            size = 37L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 12510L,
            size = 33L,
        ),
    ),
  )
}

/**
 * This entry directly follows simple_picking (19497 → 19498, 12406 → 12407). At 182 and 102 bytes
 * it is the longest of the simple_proto_ entries, ending before 19680 and 12509.
 */
private val simpleProtoAutoTextLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:simple_proto_auto_text",
    key = "simple_proto_auto_text",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 19498L,
            size = 182L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 12407L,
            size = 102L,
        ),
    ),
  )
}

/**
 * This entry begins one past simple_proto_auto's end in each table. The ru item starts at 19719
 * and runs 129 bytes up to 19848; the default starts at 12544 and runs 85 bytes up to 12629.
 */
private val simpleProtoTextLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:simple_proto_text",
    key = "simple_proto_text",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 19719L,
            size = 129L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 12544L,
            size = 85L,
        ),
    ),
  )
}

/**
 * This is the first start_ entry in both files. The ru start, 19894, is one past simple_proto's
 * end at 19893, and the default start, 12663, is one past 12662. The sizes are 60 and 44.
 */
private val startBuyButtonLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:start_buy_button",
    key = "start_buy_button",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 19894L,
            size = 60L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 12663L,
            size = 44L,
        ),
    ),
  )
}

/**
 * The ru range is 19955 + 70 = 20025 and the default is 12708 + 50 = 12758. Each start is one byte
 * after start_buy_button's end.
 */
private val startBuyTextLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:start_buy_text",
    key = "start_buy_text",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 19955L,
            size = 70L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 12708L,
            size = 50L,
        ),
    ),
  )
}

/**
 * The ru range is 20026 + 63 = 20089 and the default is 12759 + 47 = 12806. It follows
 * start_buy_text in each table. As in every holder, the id is "string:" plus the key string.
 */
private val startBuyTitleLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:start_buy_title",
    key = "start_buy_title",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 20026L,
            size = 63L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 12759L,
            size = 47L,
        ),
    ),
  )
}

/**
 * The ru range runs from 20090 to 20238 (148 bytes) and the default from 12807 to 12903 (96
 * bytes), with exclusive ends. It follows start_buy_title in both tables.
 */
private val startOtherTextLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:start_other_text",
    key = "start_other_text",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 20090L,
            size = 148L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 12807L,
            size = 96L,
        ),
    ),
  )
}

/**
 * The ru range is 20239 + 89 = 20328 and the default is 12904 + 69 = 12973. The next bytes in each
 * file belong to start_own_text_image, not to start_own_text.
 */
private val startOtherTitleLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:start_other_title",
    key = "start_other_title",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 20239L,
            size = 89L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 12904L,
            size = 69L,
        ),
    ),
  )
}

/**
 * This entry is stored after start_own_text_image even though its key is shorter. The ru start,
 * 20526, is one past 20525, and the default start, 13083, is one past 13082. The lengths are 166
 * and 94.
 */
private val startOwnTextLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:start_own_text",
    key = "start_own_text",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 20526L,
            size = 166L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 13083L,
            size = 94L,
        ),
    ),
  )
}

/**
 * The ru range starts at 20329 and runs 196 bytes, ending before 20525. The default starts at
 * 12974 and runs 108 bytes, ending before 13082. Both starts are one past start_other_title's
 * ends.
 */
private val startOwnTextImageLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:start_own_text_image",
    key = "start_own_text_image",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 20329L,
            size = 196L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 12974L,
            size = 108L,
        ),
    ),
  )
}

/**
 * The ru range is 20693 + 75 = 20768 and the default is 13178 + 59 = 13237. It follows
 * start_own_text in both tables.
 */
private val startOwnTitleLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:start_own_title",
    key = "start_own_title",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 20693L,
            size = 75L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 13178L,
            size = 59L,
        ),
    ),
  )
}

/**
 * This entry follows start_own_title. The ru item starts at 20769 and runs 70 bytes; the default
 * starts at 13238 and runs 46 bytes. They end before 20839 and 13284. The key is start_text and
 * resolves to none of the start_trial_ keys.
 */
private val startTextLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:start_text",
    key = "start_text",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 20769L,
            size = 70L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 13238L,
            size = 46L,
        ),
    ),
  )
}

/**
 * The ru range is 20840 + 143 = 20983 and the default is 13285 + 95 = 13380. This is the first of
 * four start_trial_ entries in both tables.
 */
private val startTrialAndroidLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:start_trial_android",
    key = "start_trial_android",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 20840L,
            size = 143L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 13285L,
            size = 95L,
        ),
    ),
  )
}

/**
 * The ru range is 20984 + 82 = 21066 and the default is 13381 + 50 = 13431. Each start is one past
 * start_trial_android's end.
 */
private val startTrialButtonLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:start_trial_button",
    key = "start_trial_button",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 20984L,
            size = 82L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 13381L,
            size = 50L,
        ),
    ),
  )
}

/**
 * The ru item starts at 21067 and runs 140 bytes up to 21207; the default starts at 13432 and runs
 * 88 bytes up to 13520, both exclusive.
 */
private val startTrialTextLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:start_trial_text",
    key = "start_trial_text",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 21067L,
            size = 140L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 13432L,
            size = 88L,
        ),
    ),
  )
}

/**
 * The ru range is 21208 + 81 = 21289 and the default is 13521 + 41 = 13562. The ru size is almost
 * twice the default one, so a size can never be reused from the other item.
 */
private val startTrialTitleLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:start_trial_title",
    key = "start_trial_title",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 21208L,
            size = 81L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 13521L,
            size = 41L,
        ),
    ),
  )
}

/**
 * The ru range is 21290 + 60 = 21350 and the default is 13563 + 44 = 13607. Each start is one past
 * start_trial_title's end.
 */
private val statusConnectedLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:status_connected",
    key = "status_connected",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 21290L,
            size = 60L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 13563L,
            size = 44L,
        ),
    ),
  )
}

/**
 * The ru range is 21351 + 61 = 21412 and the default is 13608 + 45 = 13653. It follows
 * status_connected in both tables.
 */
private val statusConnectingLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:status_connecting",
    key = "status_connecting",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 21351L,
            size = 61L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 13608L,
            size = 45L,
        ),
    ),
  )
}

/**
 * The ru range is 21413 + 63 = 21476 and the default is 13654 + 47 = 13701.
 */
private val statusDisconnectedLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:status_disconnected",
    key = "status_disconnected",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 21413L,
            size = 63L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 13654L,
            size = 47L,
        ),
    ),
  )
}

/**
 * The ru range is 21477 + 60 = 21537 and the default is 13702 + 52 = 13754. This ru entry is three
 * bytes shorter than status_disconnected's 63, so byte sizes do not grow with key length.
 */
private val statusDisconnectingLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:status_disconnecting",
    key = "status_disconnecting",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 21477L,
            size = 60L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 13702L,
            size = 52L,
        ),
    ),
  )
}

/**
 * The ru item starts at 21538 and runs 190 bytes up to 21728; the default starts at 13755 and runs
 * 106 bytes up to 13861. This is the first of the four sub_err_ entries.
 */
private val subErrFormatLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:sub_err_format",
    key = "sub_err_format",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 21538L,
            size = 190L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 13755L,
            size = 106L,
        ),
    ),
  )
}

/**
 * The ru range is 21729 + 252 = 21981 and the default is 13862 + 152 = 14014. Among ru items only
 * vpn_blocked_text, update_required_text and trial_time_text (251 bytes, just below) come close to
 * or exceed this.
 */
private val subErrHttpLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:sub_err_http",
    key = "sub_err_http",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 21729L,
            size = 252L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 13862L,
            size = 152L,
        ),
    ),
  )
}

/**
 * The ru range is 21982 + 156 = 22138 and the default is 14015 + 100 = 14115.
 */
private val subErrLinkLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:sub_err_link",
    key = "sub_err_link",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 21982L,
            size = 156L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 14015L,
            size = 100L,
        ),
    ),
  )
}

/**
 * The ru range is 22139 + 195 = 22334 and the default is 14116 + 123 = 14239. The byte ranges that
 * follow in both tables belong to sub_interval_seller.
 */
private val subErrNetworkLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:sub_err_network",
    key = "sub_err_network",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 22139L,
            size = 195L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 14116L,
            size = 123L,
        ),
    ),
  )
}

/**
 * This entry sits after sub_interval_seller. The ru start, 22407, is one past 22406, and the
 * default start, 14296, is one past 14295. The sizes are 72 and 40.
 */
private val subIntervalLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:sub_interval",
    key = "sub_interval",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 22407L,
            size = 72L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 14296L,
            size = 40L,
        ),
    ),
  )
}

/**
 * The ru item starts at 22335 and runs 71 bytes, ending before 22406. The default starts at 14240
 * and runs 55 bytes, ending before 14295. Both start one past sub_err_network's end.
 */
private val subIntervalSellerLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:sub_interval_seller",
    key = "sub_interval_seller",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 22335L,
            size = 71L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 14240L,
            size = 55L,
        ),
    ),
  )
}

/**
 * The ru range is 22480 + 40 = 22520 and the default is 14337 + 24 = 14361. It comes directly
 * after sub_interval.
 */
private val subNameLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:sub_name",
    key = "sub_name",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 22480L,
            size = 40L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 14337L,
            size = 24L,
        ),
    ),
  )
}

/**
 * The ru range is 22521 + 51 = 22572 and the default is 14362 + 39 = 14401.
 */
private val subServersLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:sub_servers",
    key = "sub_servers",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 22521L,
            size = 51L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 14362L,
            size = 39L,
        ),
    ),
  )
}

/**
 * The ru range is 22573 + 40 = 22613 and the default is 14402 + 28 = 14430. It is the only system_
 * key here and lies between sub_servers and tab_home.
 */
private val systemShortLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:system_short",
    key = "system_short",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 22573L,
            size = 40L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 14402L,
            size = 28L,
        ),
    ),
  )
}

/**
 * The ru range is 22614 + 36 = 22650 and the default is 14431 + 24 = 14455. This is the first of
 * three tab_ entries.
 */
private val tabHomeLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:tab_home",
    key = "tab_home",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 22614L,
            size = 36L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 14431L,
            size = 24L,
        ),
    ),
  )
}

/**
 * The ru range is 22651 + 39 = 22690 and the default is 14456 + 31 = 14487.
 */
private val tabServersLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:tab_servers",
    key = "tab_servers",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 22651L,
            size = 39L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 14456L,
            size = 31L,
        ),
    ),
  )
}

/**
 * The ru range is 22691 + 44 = 22735 and the default is 14488 + 32 = 14520.
 */
private val tabSettingsLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:tab_settings",
    key = "tab_settings",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 22691L,
            size = 44L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 14488L,
            size = 32L,
        ),
    ),
  )
}

/**
 * The ru range is 22736 + 34 = 22770 and the default is 14521 + 26 = 14547.
 */
private val themeDarkLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:theme_dark",
    key = "theme_dark",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 22736L,
            size = 34L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 14521L,
            size = 26L,
        ),
    ),
  )
}

/**
 * The ru range is 22771 + 39 = 22810 and the default is 14548 + 27 = 14575.
 */
private val themeLightLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:theme_light",
    key = "theme_light",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 22771L,
            size = 39L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 14548L,
            size = 27L,
        ),
    ),
  )
}

/**
 * The ru range is 22811 + 31 = 22842 and the default is 14576 + 27 = 14603. The three theme_
 * entries lie one byte apart in both tables.
 */
private val themeTitleLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:theme_title",
    key = "theme_title",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 22811L,
            size = 31L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 14576L,
            size = 27L,
        ),
    ),
  )
}

/**
 * The ru range is 22843 + 58 = 22901 and the default is 14604 + 46 = 14650.
 */
private val trafficOfLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:traffic_of",
    key = "traffic_of",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 22843L,
            size = 58L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 14604L,
            size = 46L,
        ),
    ),
  )
}

/**
 * The ru range is 22902 + 77 = 22979 and the default is 14651 + 57 = 14708. tray_keep_text comes
 * next in both tables.
 */
private val trafficUnlimitedLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:traffic_unlimited",
    key = "traffic_unlimited",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 22902L,
            size = 77L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 14651L,
            size = 57L,
        ),
    ),
  )
}

/**
 * This entry is stored after tray_keep_text. The ru start, 23143, is one past 23142, and the
 * default start, 14812, is one past 14811. It spans 89 and 69 bytes.
 */
private val trayKeepLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:tray_keep",
    key = "tray_keep",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 23143L,
            size = 89L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 14812L,
            size = 69L,
        ),
    ),
  )
}

/**
 * The ru item starts at 22980 and runs 162 bytes up to 23142; the default starts at 14709 and runs
 * 102 bytes up to 14811. Each starts one past traffic_unlimited's end.
 */
private val trayKeepTextLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:tray_keep_text",
    key = "tray_keep_text",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 22980L,
            size = 162L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 14709L,
            size = 102L,
        ),
    ),
  )
}

/**
 * The ru range is 23233 + 33 = 23266 and the default is 14882 + 25 = 14907.
 */
private val trayQuitLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:tray_quit",
    key = "tray_quit",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 23233L,
            size = 33L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 14882L,
            size = 25L,
        ),
    ),
  )
}

/**
 * The ru range is 23267 + 53 = 23320 and the default is 14908 + 33 = 14941.
 */
private val trayShowLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:tray_show",
    key = "tray_show",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 23267L,
            size = 53L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 14908L,
            size = 33L,
        ),
    ),
  )
}

/**
 * The ru range is 23321 + 57 = 23378 and the default is 14942 + 41 = 14983. This is the first
 * trial_ entry in both tables.
 */
private val trialBuyLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:trial_buy",
    key = "trial_buy",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 23321L,
            size = 57L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 14942L,
            size = 41L,
        ),
    ),
  )
}

/**
 * The ru item starts at 23379 and runs 216 bytes up to 23595; the default starts at 14984 and runs
 * 116 bytes up to 15100.
 */
private val trialCardEndedLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:trial_card_ended",
    key = "trial_card_ended",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 23379L,
            size = 216L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 14984L,
            size = 116L,
        ),
    ),
  )
}

/**
 * The ru range is 23596 + 203 = 23799 and the default is 15101 + 111 = 15212.
 */
private val trialCardTimeLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:trial_card_time",
    key = "trial_card_time",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 23596L,
            size = 203L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 15101L,
            size = 111L,
        ),
    ),
  )
}

/**
 * The ru range is 23800 + 60 = 23860 and the default is 15213 + 40 = 15253.
 */
private val trialCardTitleLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:trial_card_title",
    key = "trial_card_title",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 23800L,
            size = 60L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 15213L,
            size = 40L,
        ),
    ),
  )
}

/**
 * The ru item starts at 23861 and runs 248 bytes up to 24109; the default starts at 15254 and runs
 * 152 bytes up to 15406.
 */
private val trialEndedTextLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:trial_ended_text",
    key = "trial_ended_text",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 23861L,
            size = 248L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 15254L,
            size = 152L,
        ),
    ),
  )
}

/**
 * The ru range is 24110 + 97 = 24207 and the default is 15407 + 61 = 15468.
 */
private val trialEndedTitleLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:trial_ended_title",
    key = "trial_ended_title",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 24110L,
            size = 97L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 15407L,
            size = 61L,
        ),
    ),
  )
}

/**
 * Both items are 28 bytes. The ru item runs from 24208 to 24236 and the default from 15469 to
 * 15497, with exclusive ends.
 */
private val trialMbLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:trial_mb",
    key = "trial_mb",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 24208L,
            size = 28L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 15469L,
            size = 28L,
        ),
    ),
  )
}

/**
 * This entry follows trial_recheck_none. The ru start, 24480, is one past 24479, and the default
 * start, 15625, is one past 15624. The sizes are 81 and 57.
 */
private val trialRecheckLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:trial_recheck",
    key = "trial_recheck",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 24480L,
            size = 81L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 15625L,
            size = 57L,
        ),
    ),
  )
}

/**
 * The ru item starts at 24237 and runs 242 bytes up to 24479; the default starts at 15498 and runs
 * 126 bytes up to 15624. Both start one past trial_mb's end.
 */
private val trialRecheckNoneLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:trial_recheck_none",
    key = "trial_recheck_none",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 24237L,
            size = 242L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 15498L,
            size = 126L,
        ),
    ),
  )
}

/**
 * The ru range is 24562 + 251 = 24813 and the default is 15683 + 143 = 15826.
 */
private val trialTimeTextLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:trial_time_text",
    key = "trial_time_text",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 24562L,
            size = 251L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 15683L,
            size = 143L,
        ),
    ),
  )
}

/**
 * The ru range is 24814 + 88 = 24902 and the default is 15827 + 56 = 15883.
 */
private val trialTimeTitleLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:trial_time_title",
    key = "trial_time_title",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 24814L,
            size = 88L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 15827L,
            size = 56L,
        ),
    ),
  )
}

/**
 * The ru range is 24903 + 47 = 24950 and the default is 15884 + 39 = 15923. update_all_none's
 * ranges come next, while the bare update key is stored near the end of both tables.
 */
private val trialUsageLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:trial_usage",
    key = "trial_usage",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 24903L,
            size = 47L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 15884L,
            size = 39L,
        ),
    ),
  )
}

/**
 * The ru item starts at 26910 and runs 38 bytes; the default starts at 17235 and runs 22 bytes.
 * Both start one past updated_now's end (26909, 17234), so this short key is stored after every
 * updated_ key.
 */
private val updateLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:update",
    key = "update",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 26910L,
            size = 38L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 17235L,
            size = 22L,
        ),
    ),
  )
}

/**
 * This is the last update_all_ entry in storage. The ru start, 25149, follows update_all_text's
 * end at 25148, and the default start, 16078, follows 16077. The sizes are 58 and 34.
 */
private val updateAllLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:update_all",
    key = "update_all",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 25149L,
            size = 58L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 16078L,
            size = 34L,
        ),
    ),
  )
}

/**
 * The ru range is 24951 + 67 = 25018 and the default is 15924 + 51 = 15975. It is stored directly
 * after trial_usage in both tables.
 */
private val updateAllNoneLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:update_all_none",
    key = "update_all_none",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 24951L,
            size = 67L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 15924L,
            size = 51L,
        ),
    ),
  )
}

/**
 * The ru range is 25019 + 73 = 25092 and the default is 15976 + 53 = 16029.
 */
private val updateAllResultLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:update_all_result",
    key = "update_all_result",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 25019L,
            size = 73L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 15976L,
            size = 53L,
        ),
    ),
  )
}

/**
 * The ru range is 25093 + 55 = 25148 and the default is 16030 + 47 = 16077.
 */
private val updateAllTextLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:update_all_text",
    key = "update_all_text",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 25093L,
            size = 55L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 16030L,
            size = 47L,
        ),
    ),
  )
}

/**
 * This entry is stored after update_checking. The ru start, 25506, is one past 25505, and the
 * default start, 16319, is one past 16318. The sizes are 72 and 44.
 */
private val updateCheckLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:update_check",
    key = "update_check",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 25506L,
            size = 72L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 16319L,
            size = 44L,
        ),
    ),
  )
}

/**
 * The ru item starts at 25208 and runs 123 bytes up to 25331; the default starts at 16113 and runs
 * 83 bytes up to 16196. It starts right after update_all.
 */
private val updateCheckFailedLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:update_check_failed",
    key = "update_check_failed",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 25208L,
            size = 123L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 16113L,
            size = 83L,
        ),
    ),
  )
}

/**
 * The ru range is 25332 + 121 = 25453 and the default is 16197 + 81 = 16278.
 */
private val updateCheckTextLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:update_check_text",
    key = "update_check_text",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 25332L,
            size = 121L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 16197L,
            size = 81L,
        ),
    ),
  )
}

/**
 * The ru range is 25454 + 51 = 25505 and the default is 16279 + 39 = 16318. It comes before
 * update_check in both tables.
 */
private val updateCheckingLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:update_checking",
    key = "update_checking",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 25454L,
            size = 51L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 16279L,
            size = 39L,
        ),
    ),
  )
}

/**
 * The ru range is 25579 + 43 = 25622 and the default is 16364 + 35 = 16399.
 */
private val updateDownloadLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:update_download",
    key = "update_download",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 25579L,
            size = 43L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 16364L,
            size = 35L,
        ),
    ),
  )
}

/**
 * The ru range is 25623 + 85 = 25708 and the default is 16400 + 53 = 16453.
 */
private val updateFailedLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:update_failed",
    key = "update_failed",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 25623L,
            size = 85L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 16400L,
            size = 53L,
        ),
    ),
  )
}

/**
 * The ru range is 25709 + 77 = 25786 and the default is 16454 + 57 = 16511.
 */
private val updateLatestLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:update_latest",
    key = "update_latest",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 25709L,
            size = 77L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 16454L,
            size = 57L,
        ),
    ),
  )
}

/**
 * The ru item starts at 25787 and runs 124 bytes up to 25911; the default starts at 16512 and runs
 * 76 bytes up to 16588.
 */
private val updateNewerLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:update_newer",
    key = "update_newer",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 25787L,
            size = 124L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 16512L,
            size = 76L,
        ),
    ),
  )
}

/**
 * The ru range is 25912 + 48 = 25960 and the default is 16589 + 36 = 16625.
 */
private val updateNotesLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:update_notes",
    key = "update_notes",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 25912L,
            size = 48L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 16589L,
            size = 36L,
        ),
    ),
  )
}

/**
 * The ru item starts at 25961 and runs 336 bytes up to 26297; the default starts at 16626 and runs
 * 204 bytes up to 16830. In both tables these are the second-largest entries in this file, after
 * vpn_blocked_text.
 */
private val updateRequiredTextLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:update_required_text",
    key = "update_required_text",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 25961L,
            size = 336L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 16626L,
            size = 204L,
        ),
    ),
  )
}

/**
 * The ru range is 26298 + 247 = 26545 and the default is 16831 + 163 = 16994.
 */
private val updateTextLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:update_text",
    key = "update_text",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 26298L,
            size = 247L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 16831L,
            size = 163L,
        ),
    ),
  )
}

/**
 * The ru range is 26546 + 68 = 26614 and the default is 16995 + 56 = 17051. The updated_ entries
 * follow in both tables.
 */
private val updateTitleLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:update_title",
    key = "update_title",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 26546L,
            size = 68L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 16995L,
            size = 56L,
        ),
    ),
  )
}

/**
 * The ru range is 26615 + 72 = 26687 and the default is 17052 + 44 = 17096.
 */
private val updatedDaysLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:updated_days",
    key = "updated_days",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 26615L,
            size = 72L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 17052L,
            size = 44L,
        ),
    ),
  )
}

/**
 * The ru range is 26688 + 73 = 26761 and the default is 17097 + 45 = 17142.
 */
private val updatedHoursLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:updated_hours",
    key = "updated_hours",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 26688L,
            size = 73L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 17097L,
            size = 45L,
        ),
    ),
  )
}

/**
 * The ru range is 26762 + 75 = 26837 and the default is 17143 + 47 = 17190.
 */
private val updatedMinLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:updated_min",
    key = "updated_min",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 26762L,
            size = 75L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 17143L,
            size = 47L,
        ),
    ),
  )
}

/**
 * The ru range is 26838 + 71 = 26909 and the default is 17191 + 43 = 17234. The update entry
 * starts one byte later in each table.
 */
private val updatedNowLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:updated_now",
    key = "updated_now",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 26838L,
            size = 71L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 17191L,
            size = 43L,
        ),
    ),
  )
}

/**
 * The ru range is 26949 + 68 = 27017 and the default is 17258 + 44 = 17302. Each starts one past
 * update's end.
 */
private val vpnBlockedOpenLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:vpn_blocked_open",
    key = "vpn_blocked_open",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 26949L,
            size = 68L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 17258L,
            size = 44L,
        ),
    ),
  )
}

/**
 * These are the largest entries here. The ru item is 660 bytes, from 27018 up to 27678; the
 * default item is 336 bytes, from 17303 up to 17639.
 */
private val vpnBlockedTextLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:vpn_blocked_text",
    key = "vpn_blocked_text",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 27018L,
            size = 660L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 17303L,
            size = 336L,
        ),
    ),
  )
}

/**
 * The ru range is 27679 + 85 = 27764 and the default is 17640 + 69 = 17709. These are the highest
 * end offsets referenced by any holder in this file.
 */
private val vpnBlockedTitleLazy: Lazy<StringResource> = lazy {
      StringResource(
    id = "string:vpn_blocked_title",
    key = "vpn_blocked_title",
    items = setOf(
        ResourceItem(
            qualifiers = setOf(LanguageQualifier("ru")),
            path = "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr",
            offset = 27679L,
            size = 85L,
        ),
        ResourceItem(
            qualifiers = setOf(),
            path = "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr",
            offset = 17640L,
            size = 69L,
        ),
    ),
  )
}

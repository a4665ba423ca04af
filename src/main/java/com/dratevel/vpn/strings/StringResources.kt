/*
 * Declares one lazily built StringResource per string key, each pointing at that string's bytes in
 * two packaged .cvr files: a values-ru file tagged with the ru language qualifier, and a values
 * file with no qualifiers. Every property follows the same pattern. The id is "string:" plus the
 * key, the key equals the property name, and two ResourceItem entries each give a path, a byte
 * offset and a size. The file-level OptIn admits the InternalResourceApi constructors used
 * throughout. Properties share no state, but their offsets must stay in step with the bytes
 * actually stored in the two files.
 */
@file:OptIn(InternalResourceApi::class)

package com.dratevel.vpn.strings

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Each ResourceItem names a byte range by offset and size within its own file. Here the values
 * file holds bytes 86 through 131 (86 + 46 - 1) and the values-ru file holds bytes 217 through 266
 * (217 + 50 - 1). The default file's first span starts at 86, not at byte zero.
 */
public val Res.string.about_core: StringResource by lazy {
  // The lazy delegate runs this constructor only on the first read of Res.string.about_core and
  // returns the same instance afterwards. Kotlin's default lazy mode synchronizes that first run,
  // so concurrent first reads still build a single object.
  StringResource(
    id = "string:about_core",
    key = "about_core",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 217L,
        size = 50L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 86L,
        size = 46L,
      ),
    )
  )
}

/**
 * The default span 133..160 (133 + 28 - 1) starts one byte after about_core's end at 131, and the
 * ru span 268..315 starts one byte after 266. That one-byte spacing holds between consecutive
 * spans in both files, so changing one stored string's length shifts every later offset in that
 * file.
 */
public val Res.string.about_device: StringResource by lazy {
  // The item with LanguageQualifier("ru") is chosen when the resolved language is ru. The item
  // with an empty qualifier set is the fallback for every other language, so removing it would
  // leave other locales with no matching item for this key.
  StringResource(
    id = "string:about_device",
    key = "about_device",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 268L,
        size = 48L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 133L,
        size = 28L,
      ),
    )
  )
}

/**
 * The ru span is 317..374 (58 bytes) and the default span is 162..203 (42 bytes). Sizes are
 * measured per file, so one key's two items usually differ in length and neither can be derived
 * from the other.
 */
public val Res.string.about_hwid: StringResource by lazy {
  // The id "string:about_hwid" is the key with the string: prefix, and the property name repeats
  // the key exactly. All three match in every entry here, so a rename has to change all of them
  // together.
  StringResource(
    id = "string:about_hwid",
    key = "about_hwid",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 317L,
        size = 58L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 162L,
        size = 42L,
      ),
    )
  )
}

/**
 * The default span is 205..241 and the ru span is 376..420. The next ru offset, 422, belongs to
 * add_hint rather than add, so file order and declaration order part ways at this point.
 */
public val Res.string.about_version: StringResource by lazy {
  StringResource(
    id = "string:about_version",
    key = "about_version",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 376L,
        size = 45L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 205L,
        size = 37L,
      ),
    )
  )
}

/**
 * Although declared before add_hint, this key is stored after it in both files. The default span
 * 284..298 follows add_hint's 243..282, and the ru span 487..521 follows add_hint's 422..485.
 * Offsets must therefore be read from the files, not inferred from alphabetical position.
 */
public val Res.string.add: StringResource by lazy {
  // At 15 bytes this default item is the shortest span declared here. A size larger than the
  // stored text would run into ago_days, whose default span starts at 300.
  StringResource(
    id = "string:add",
    key = "add",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 487L,
        size = 35L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 284L,
        size = 15L,
      ),
    )
  )
}

/**
 * add_hint sits ahead of add in both files (default 243, ru 422) despite its longer key. The same
 * ordering recurs wherever one key is a prefix of others: auto_update, autostart, battery_row,
 * delete, hints_again, home_announce and the kill_reset, kill_soft and kill_strict pairs.
 */
public val Res.string.add_hint: StringResource by lazy {
  // Every entry here references the same two paths, which differ only in the values versus
  // values-ru directory. All strings of one language therefore share one file, and their offsets
  // are positions within it.
  StringResource(
    id = "string:add_hint",
    key = "add_hint",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 422L,
        size = 64L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 243L,
        size = 40L,
      ),
    )
  )
}

/**
 * ago_days through ago_now are laid out in declaration order in both files. Their default spans
 * start at 300, 325, 351 and 379, each one byte past the previous end (300 + 24 = 324, so the next
 * starts at 325).
 */
public val Res.string.ago_days: StringResource by lazy {
  // The ru span 523..550 starts one byte after add's ru end at 521. This confirms that add, not
  // add_hint, is the ru entry immediately before this group.
  StringResource(
    id = "string:ago_days",
    key = "ago_days",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 523L,
        size = 28L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 300L,
        size = 24L,
      ),
    )
  )
}

/**
 * The default span is 325..349 and the ru span is 552..580. The ru size of 29 against the default
 * 25 shows that each language's text is measured independently, even for short keys.
 */
public val Res.string.ago_hours: StringResource by lazy {
  StringResource(
    id = "string:ago_hours",
    key = "ago_hours",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 552L,
        size = 29L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 325L,
        size = 25L,
      ),
    )
  )
}

/**
 * The default span is 351..377 and the ru span is 582..612. Both items share the key ago_min and
 * differ only in qualifier set, path and byte range.
 */
public val Res.string.ago_min: StringResource by lazy {
  StringResource(
    id = "string:ago_min",
    key = "ago_min",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 582L,
        size = 31L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 351L,
        size = 27L,
      ),
    )
  )
}

/**
 * The default span is 379..397 (19 bytes) and the ru span is 614..644 (31 bytes). The ru end at
 * 644 is followed by amoled_dark_only at 646, keeping the one-byte spacing.
 */
public val Res.string.ago_now: StringResource by lazy {
  StringResource(
    id = "string:ago_now",
    key = "ago_now",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 614L,
        size = 31L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 379L,
        size = 19L,
      ),
    )
  )
}

/**
 * The default span is 399..458 and the ru span is 646..729. The three amoled_ keys keep
 * declaration order in both files, with ru offsets 646, 731 and 875 and default offsets 399, 460
 * and 552.
 */
public val Res.string.amoled_dark_only: StringResource by lazy {
  StringResource(
    id = "string:amoled_dark_only",
    key = "amoled_dark_only",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 646L,
        size = 84L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 399L,
        size = 60L,
      ),
    )
  )
}

/**
 * The default span is 460..550 (91 bytes) and the ru span is 731..873 (143 bytes). A size smaller
 * than the stored text would truncate it when read.
 */
public val Res.string.amoled_text: StringResource by lazy {
  StringResource(
    id = "string:amoled_text",
    key = "amoled_text",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 731L,
        size = 143L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 460L,
        size = 91L,
      ),
    )
  )
}

/**
 * The default span is 552..587 and the ru span is 875..930. The next ru offset, 932, belongs to
 * auto_update_text, with auto_update stored after it.
 */
public val Res.string.amoled_title: StringResource by lazy {
  StringResource(
    id = "string:amoled_title",
    key = "amoled_title",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 875L,
        size = 56L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 552L,
        size = 36L,
      ),
    )
  )
}

/**
 * This key is stored after auto_update_text in both files. The default span 682..728 follows
 * 589..680, and the ru span 1073..1151 follows 932..1071. If auto_update_text's stored length
 * changes, these offsets move by the same amount.
 */
public val Res.string.auto_update: StringResource by lazy {
  StringResource(
    id = "string:auto_update",
    key = "auto_update",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 1073L,
        size = 79L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 682L,
        size = 47L,
      ),
    )
  )
}

/**
 * The default span is 589..680 (92 bytes) and the ru span is 932..1071 (140 bytes). This is the
 * first span of the auto_update pair in file order, even though it is declared second.
 */
public val Res.string.auto_update_text: StringResource by lazy {
  StringResource(
    id = "string:auto_update_text",
    key = "auto_update_text",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 932L,
        size = 140L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 589L,
        size = 92L,
      ),
    )
  )
}

/**
 * The default span is 821..869 and the ru span is 1272..1384, following autostart_text's spans in
 * both files, the same layout as the auto_update pair.
 */
public val Res.string.autostart: StringResource by lazy {
  StringResource(
    id = "string:autostart",
    key = "autostart",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 1272L,
        size = 113L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 821L,
        size = 49L,
      ),
    )
  )
}

/**
 * The default span 730..819 begins right after auto_update's end at 728, and the ru span
 * 1153..1270 begins right after 1151. The files therefore run auto_update_text, auto_update,
 * autostart_text, autostart.
 */
public val Res.string.autostart_text: StringResource by lazy {
  StringResource(
    id = "string:autostart_text",
    key = "autostart_text",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 1153L,
        size = 118L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 730L,
        size = 90L,
      ),
    )
  )
}

/**
 * The default span is 871..890 and the ru span is 1386..1413, each starting one byte past
 * autostart's ends at 869 and 1384.
 */
public val Res.string.back: StringResource by lazy {
  StringResource(
    id = "string:back",
    key = "back",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 1386L,
        size = 28L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 871L,
        size = 20L,
      ),
    )
  )
}

/**
 * The default span is 892..920 and the ru span is 1415..1459. This is the first battery_ key, and
 * in both files the group runs allow, row_limited, row_ok, row, text, title.
 */
public val Res.string.battery_allow: StringResource by lazy {
  StringResource(
    id = "string:battery_allow",
    key = "battery_allow",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 1415L,
        size = 45L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 892L,
        size = 29L,
      ),
    )
  )
}

/**
 * This key is declared before its suffixed siblings but stored after them, with the default span
 * at 1109..1159 and the ru span at 1808..1858. Both sizes are 51, one of the few keys whose two
 * spans have equal length.
 */
public val Res.string.battery_row: StringResource by lazy {
  StringResource(
    id = "string:battery_row",
    key = "battery_row",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 1808L,
        size = 51L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 1109L,
        size = 51L,
      ),
    )
  )
}

/**
 * The default span is 922..1028 (107 bytes) and the ru span is 1461..1667 (207 bytes). In both
 * files it comes directly after battery_allow and before battery_row_ok.
 */
public val Res.string.battery_row_limited: StringResource by lazy {
  StringResource(
    id = "string:battery_row_limited",
    key = "battery_row_limited",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 1461L,
        size = 207L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 922L,
        size = 107L,
      ),
    )
  )
}

/**
 * The default span is 1030..1107 and the ru span is 1669..1806. battery_row follows at 1109 and
 * 1808, one byte past each end.
 */
public val Res.string.battery_row_ok: StringResource by lazy {
  StringResource(
    id = "string:battery_row_ok",
    key = "battery_row_ok",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 1669L,
        size = 138L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 1030L,
        size = 78L,
      ),
    )
  )
}

/**
 * The ru span covers 476 bytes, 1860..2335 (1860 + 476 - 1), and the default span covers 256
 * bytes, 1161..1416.
 */
public val Res.string.battery_text: StringResource by lazy {
  // If this text's stored length changes, battery_title's offsets 2337 and 1418 move by the same
  // amount and must be updated with it.
  StringResource(
    id = "string:battery_text",
    key = "battery_text",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 1860L,
        size = 476L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 1161L,
        size = 256L,
      ),
    )
  )
}

/**
 * The default span is 1418..1482 and the ru span is 2337..2409, closing the battery_ group in both
 * files.
 */
public val Res.string.battery_title: StringResource by lazy {
  StringResource(
    id = "string:battery_title",
    key = "battery_title",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 2337L,
        size = 73L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 1418L,
        size = 65L,
      ),
    )
  )
}

/**
 * The default span is 1484..1505 and the ru span is 2411..2440. The ru span is 8 bytes longer (30
 * against 22).
 */
public val Res.string.cancel: StringResource by lazy {
  StringResource(
    id = "string:cancel",
    key = "cancel",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 2411L,
        size = 30L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 1484L,
        size = 22L,
      ),
    )
  )
}

/**
 * The default span is 1507..1534 and the ru span is 2442..2485. The check_ keys that follow keep
 * declaration order in both files: button, captive, no_internet, ok, running, server, timeout.
 */
public val Res.string.check_button: StringResource by lazy {
  StringResource(
    id = "string:check_button",
    key = "check_button",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 2442L,
        size = 44L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 1507L,
        size = 28L,
      ),
    )
  )
}

/**
 * The default span is 1536..1648 (113 bytes) and the ru span is 2487..2647 (161 bytes). The ru
 * start, 2487, sits one byte past check_button's end at 2485.
 */
public val Res.string.check_captive: StringResource by lazy {
  StringResource(
    id = "string:check_captive",
    key = "check_captive",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 2487L,
        size = 161L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 1536L,
        size = 113L,
      ),
    )
  )
}

/**
 * The default span is 1650..1742 and the ru span is 2649..2789. Each offset is absolute within its
 * own file, not relative to the previous entry.
 */
public val Res.string.check_no_internet: StringResource by lazy {
  StringResource(
    id = "string:check_no_internet",
    key = "check_no_internet",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 2649L,
        size = 141L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 1650L,
        size = 93L,
      ),
    )
  )
}

/**
 * The default span is 1744..1803 (60 bytes) and the ru span is 2791..2874 (84 bytes).
 */
public val Res.string.check_ok: StringResource by lazy {
  StringResource(
    id = "string:check_ok",
    key = "check_ok",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 2791L,
        size = 84L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 1744L,
        size = 60L,
      ),
    )
  )
}

/**
 * The default span is 1805..1841 and the ru span is 2876..2924. Each property has its own lazy
 * delegate, so reading check_running does not build its neighbours.
 */
public val Res.string.check_running: StringResource by lazy {
  StringResource(
    id = "string:check_running",
    key = "check_running",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 2876L,
        size = 49L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 1805L,
        size = 37L,
      ),
    )
  )
}

/**
 * The default span is 1843..1962 (120 bytes) and the ru span is 2926..3093 (168 bytes).
 */
public val Res.string.check_server: StringResource by lazy {
  StringResource(
    id = "string:check_server",
    key = "check_server",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 2926L,
        size = 168L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 1843L,
        size = 120L,
      ),
    )
  )
}

/**
 * The default span is 1964..2052 and the ru span is 3095..3255. At 161 bytes against 89, the ru
 * span is nearly twice the default length.
 */
public val Res.string.check_timeout: StringResource by lazy {
  StringResource(
    id = "string:check_timeout",
    key = "check_timeout",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 3095L,
        size = 161L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 1964L,
        size = 89L,
      ),
    )
  )
}

/**
 * The default span is 2054..2074 and the ru span is 3257..3289, each starting one byte after
 * check_timeout's ends.
 */
public val Res.string.close: StringResource by lazy {
  StringResource(
    id = "string:close",
    key = "close",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 3257L,
        size = 33L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 2054L,
        size = 21L,
      ),
    )
  )
}

/**
 * The default span is 2076..2102 and the ru span is 3291..3333. The property name, the key and the
 * id suffix are all connect.
 */
public val Res.string.connect: StringResource by lazy {
  StringResource(
    id = "string:connect",
    key = "connect",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 3291L,
        size = 43L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 2076L,
        size = 27L,
      ),
    )
  )
}

/**
 * The default span is 2104..2125 and the ru span is 3335..3380. copied precedes copy in both
 * files, matching declaration order.
 */
public val Res.string.copied: StringResource by lazy {
  StringResource(
    id = "string:copied",
    key = "copied",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 3335L,
        size = 46L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 2104L,
        size = 22L,
      ),
    )
  )
}

/**
 * The default span is 2127..2146 (20 bytes) and the ru span is 3382..3421 (40 bytes), exactly
 * double.
 */
public val Res.string.copy: StringResource by lazy {
  StringResource(
    id = "string:copy",
    key = "copy",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 3382L,
        size = 40L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 2127L,
        size = 20L,
      ),
    )
  )
}

/**
 * The default span is 2148..2184 and the ru span is 3423..3483. The next offsets, 2186 and 3485,
 * belong to delete_sub_text rather than delete.
 */
public val Res.string.days_left: StringResource by lazy {
  StringResource(
    id = "string:days_left",
    key = "days_left",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 3423L,
        size = 61L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 2148L,
        size = 37L,
      ),
    )
  )
}

/**
 * This key is stored last in the delete group. The default span 2387..2408 follows
 * delete_sub_title's end at 2385, and the ru span 3758..3791 follows its end at 3756.
 */
public val Res.string.delete: StringResource by lazy {
  StringResource(
    id = "string:delete",
    key = "delete",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 3758L,
        size = 34L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 2387L,
        size = 22L,
      ),
    )
  )
}

/**
 * The default span is 2186..2328 (143 bytes) and the ru span is 3485..3687 (203 bytes). This is
 * the first of the delete group in file order.
 */
public val Res.string.delete_sub_text: StringResource by lazy {
  StringResource(
    id = "string:delete_sub_text",
    key = "delete_sub_text",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 3485L,
        size = 203L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 2186L,
        size = 143L,
      ),
    )
  )
}

/**
 * The default span is 2330..2385 and the ru span is 3689..3756, placed between delete_sub_text and
 * delete in both files.
 */
public val Res.string.delete_sub_title: StringResource by lazy {
  StringResource(
    id = "string:delete_sub_title",
    key = "delete_sub_title",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 3689L,
        size = 68L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 2330L,
        size = 56L,
      ),
    )
  )
}

/**
 * The default span is 2410..2443 and the ru span is 3793..3834, resuming declaration order after
 * the delete group.
 */
public val Res.string.disconnect: StringResource by lazy {
  StringResource(
    id = "string:disconnect",
    key = "disconnect",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 3793L,
        size = 42L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 2410L,
        size = 34L,
      ),
    )
  )
}

/**
 * The default span is 2445..2496 (52 bytes) and the ru span is 3836..3891 (56 bytes).
 */
public val Res.string.dns_provider: StringResource by lazy {
  StringResource(
    id = "string:dns_provider",
    key = "dns_provider",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 3836L,
        size = 56L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 2445L,
        size = 52L,
      ),
    )
  )
}

/**
 * The default span is 2498..2625 (128 bytes) and the ru span is 3893..4084 (192 bytes).
 */
public val Res.string.dns_text: StringResource by lazy {
  StringResource(
    id = "string:dns_text",
    key = "dns_text",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 3893L,
        size = 192L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 2498L,
        size = 128L,
      ),
    )
  )
}

/**
 * Both spans are 21 bytes: default 2627..2647 and ru 4086..4106. Equal sizes do not tie the two
 * files' offsets together, since each file lays out its spans independently.
 */
public val Res.string.dns_title: StringResource by lazy {
  StringResource(
    id = "string:dns_title",
    key = "dns_title",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 4086L,
        size = 21L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 2627L,
        size = 21L,
      ),
    )
  )
}

/**
 * The default span is 2649..2685 and the ru span is 4108..4168. The elevation_ keys keep
 * declaration order in both files.
 */
public val Res.string.elevation_restart: StringResource by lazy {
  StringResource(
    id = "string:elevation_restart",
    key = "elevation_restart",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 4108L,
        size = 61L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 2649L,
        size = 37L,
      ),
    )
  )
}

/**
 * The default span is 2687..2912 (226 bytes) and the ru span is 4170..4587 (418 bytes).
 */
public val Res.string.elevation_text: StringResource by lazy {
  StringResource(
    id = "string:elevation_text",
    key = "elevation_text",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 4170L,
        size = 418L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 2687L,
        size = 226L,
      ),
    )
  )
}

/**
 * The default span is 2914..2972 and the ru span is 4589..4679, each one byte past
 * elevation_text's ends.
 */
public val Res.string.elevation_title: StringResource by lazy {
  StringResource(
    id = "string:elevation_title",
    key = "elevation_title",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 4589L,
        size = 91L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 2914L,
        size = 59L,
      ),
    )
  )
}

/**
 * The default span is 2974..3024 and the ru span is 4681..4779.
 */
public val Res.string.elevation_use_proxy: StringResource by lazy {
  StringResource(
    id = "string:elevation_use_proxy",
    key = "elevation_use_proxy",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 4681L,
        size = 99L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 2974L,
        size = 51L,
      ),
    )
  )
}

/**
 * At 515 bytes, the ru span 4781..5295 is the largest declared here. The default counterpart is
 * 295 bytes, 3026..3320, also the largest in its file.
 */
public val Res.string.elevation_user_text: StringResource by lazy {
  // Because the ru text takes 515 bytes, any length change to it shifts every later ru offset,
  // starting with empty_servers at 5297.
  StringResource(
    id = "string:elevation_user_text",
    key = "elevation_user_text",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 4781L,
        size = 515L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 3026L,
        size = 295L,
      ),
    )
  )
}

/**
 * The default span is 3322..3390 and the ru span is 5297..5409.
 */
public val Res.string.empty_servers: StringResource by lazy {
  StringResource(
    id = "string:empty_servers",
    key = "empty_servers",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 5297L,
        size = 113L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 3322L,
        size = 69L,
      ),
    )
  )
}

/**
 * The default span is 3392..3559 and the ru span is 5411..5722. The err_ keys from here on are
 * stored in declaration order in both files.
 */
public val Res.string.err_admin_denied: StringResource by lazy {
  StringResource(
    id = "string:err_admin_denied",
    key = "err_admin_denied",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 5411L,
        size = 312L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 3392L,
        size = 168L,
      ),
    )
  )
}

/**
 * The default span is 3561..3698 and the ru span is 5724..5949.
 */
public val Res.string.err_bad_server: StringResource by lazy {
  StringResource(
    id = "string:err_bad_server",
    key = "err_bad_server",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 5724L,
        size = 226L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 3561L,
        size = 138L,
      ),
    )
  )
}

/**
 * The default span is 3700..3781 and the ru span is 5951..6120. The ru span is more than twice the
 * default (170 against 82).
 */
public val Res.string.err_core_files: StringResource by lazy {
  StringResource(
    id = "string:err_core_files",
    key = "err_core_files",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 5951L,
        size = 170L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 3700L,
        size = 82L,
      ),
    )
  )
}

/**
 * The default span is 3783..3821 and the ru span is 6122..6180.
 */
public val Res.string.err_details: StringResource by lazy {
  StringResource(
    id = "string:err_details",
    key = "err_details",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 6122L,
        size = 59L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 3783L,
        size = 39L,
      ),
    )
  )
}

/**
 * The default span is 3823..3932 and the ru span is 6182..6403.
 */
public val Res.string.err_no_network: StringResource by lazy {
  StringResource(
    id = "string:err_no_network",
    key = "err_no_network",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 6182L,
        size = 222L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 3823L,
        size = 110L,
      ),
    )
  )
}

/**
 * The default span is 3934..4030 and the ru span is 6405..6557.
 */
public val Res.string.err_other_vpn: StringResource by lazy {
  StringResource(
    id = "string:err_other_vpn",
    key = "err_other_vpn",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 6405L,
        size = 153L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 3934L,
        size = 97L,
      ),
    )
  )
}

/**
 * The default span is 4032..4126 and the ru span is 6559..6757.
 */
public val Res.string.err_stopped: StringResource by lazy {
  StringResource(
    id = "string:err_stopped",
    key = "err_stopped",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 6559L,
        size = 199L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 4032L,
        size = 95L,
      ),
    )
  )
}

/**
 * The default span is 4128..4182 and the ru span is 6759..6845.
 */
public val Res.string.err_trial_ended: StringResource by lazy {
  StringResource(
    id = "string:err_trial_ended",
    key = "err_trial_ended",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 6759L,
        size = 87L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 4128L,
        size = 55L,
      ),
    )
  )
}

/**
 * The default span is 4184..4274 and the ru span is 6847..7037.
 */
public val Res.string.err_unknown: StringResource by lazy {
  StringResource(
    id = "string:err_unknown",
    key = "err_unknown",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 6847L,
        size = 191L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 4184L,
        size = 91L,
      ),
    )
  )
}

/**
 * The default span is 4276..4385 and the ru span is 7039..7228. This is the last err_ key.
 */
public val Res.string.err_vpn_permission: StringResource by lazy {
  StringResource(
    id = "string:err_vpn_permission",
    key = "err_vpn_permission",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 7039L,
        size = 190L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 4276L,
        size = 110L,
      ),
    )
  )
}

/**
 * The default span is 4387..4425 and the ru span is 7230..7296. fav_add, fav_remove and favourites
 * run in declaration order.
 */
public val Res.string.fav_add: StringResource by lazy {
  StringResource(
    id = "string:fav_add",
    key = "fav_add",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 7230L,
        size = 67L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 4387L,
        size = 39L,
      ),
    )
  )
}

/**
 * The default span is 4427..4476 and the ru span is 7298..7367.
 */
public val Res.string.fav_remove: StringResource by lazy {
  StringResource(
    id = "string:fav_remove",
    key = "fav_remove",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 7298L,
        size = 70L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 4427L,
        size = 50L,
      ),
    )
  )
}

/**
 * The default span is 4478..4511 and the ru span is 7369..7410.
 */
public val Res.string.favourites: StringResource by lazy {
  StringResource(
    id = "string:favourites",
    key = "favourites",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 7369L,
        size = 42L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 4478L,
        size = 34L,
      ),
    )
  )
}

/**
 * The default span is 4513..4604 and the ru span is 7412..7579. The hint_ keys keep declaration
 * order, but the hints_again keys after them do not.
 */
public val Res.string.hint_add: StringResource by lazy {
  StringResource(
    id = "string:hint_add",
    key = "hint_add",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 7412L,
        size = 168L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 4513L,
        size = 92L,
      ),
    )
  )
}

/**
 * The default span is 4606..4655 and the ru span is 7581..7662.
 */
public val Res.string.hint_check: StringResource by lazy {
  StringResource(
    id = "string:hint_check",
    key = "hint_check",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 7581L,
        size = 82L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 4606L,
        size = 50L,
      ),
    )
  )
}

/**
 * The default span is 4657..4708 and the ru span is 7664..7751.
 */
public val Res.string.hint_connect: StringResource by lazy {
  StringResource(
    id = "string:hint_connect",
    key = "hint_connect",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 7664L,
        size = 88L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 4657L,
        size = 52L,
      ),
    )
  )
}

/**
 * The default span is 4710..4732 and the ru span is 7753..7787.
 */
public val Res.string.hint_ok: StringResource by lazy {
  StringResource(
    id = "string:hint_ok",
    key = "hint_ok",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 7753L,
        size = 35L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 4710L,
        size = 23L,
      ),
    )
  )
}

/**
 * The default span is 4734..4799 and the ru span is 7789..7918. The next offsets, 4801 and 7920,
 * go to hints_again_done.
 */
public val Res.string.hint_place: StringResource by lazy {
  StringResource(
    id = "string:hint_place",
    key = "hint_place",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 7789L,
        size = 130L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 4734L,
        size = 66L,
      ),
    )
  )
}

/**
 * This key is stored after both suffixed keys, with the default span at 4939..4981 and the ru span
 * at 8146..8228. Each starts one byte past hints_again_text's end.
 */
public val Res.string.hints_again: StringResource by lazy {
  StringResource(
    id = "string:hints_again",
    key = "hints_again",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 8146L,
        size = 83L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 4939L,
        size = 43L,
      ),
    )
  )
}

/**
 * The default span is 4801..4852 and the ru span is 7920..8007. This is the first of the
 * hints_again group in file order.
 */
public val Res.string.hints_again_done: StringResource by lazy {
  StringResource(
    id = "string:hints_again_done",
    key = "hints_again_done",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 7920L,
        size = 88L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 4801L,
        size = 52L,
      ),
    )
  )
}

/**
 * The default span is 4854..4937 and the ru span is 8009..8144, placed between hints_again_done
 * and hints_again.
 */
public val Res.string.hints_again_text: StringResource by lazy {
  StringResource(
    id = "string:hints_again_text",
    key = "hints_again_text",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 8009L,
        size = 136L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 4854L,
        size = 84L,
      ),
    )
  )
}

/**
 * This key is stored after home_announce_open, with the default span at 5018..5054 and the ru span
 * at 8281..8329.
 */
public val Res.string.home_announce: StringResource by lazy {
  StringResource(
    id = "string:home_announce",
    key = "home_announce",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 8281L,
        size = 49L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 5018L,
        size = 37L,
      ),
    )
  )
}

/**
 * The default span is 4983..5016 and the ru span is 8230..8279, ahead of home_announce in both
 * files.
 */
public val Res.string.home_announce_open: StringResource by lazy {
  StringResource(
    id = "string:home_announce_open",
    key = "home_announce_open",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 8230L,
        size = 50L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 4983L,
        size = 34L,
      ),
    )
  )
}

/**
 * The default span is 5056..5089 and the ru span is 8331..8380. From here the home_ keys are back
 * in declaration order.
 */
public val Res.string.home_connected: StringResource by lazy {
  StringResource(
    id = "string:home_connected",
    key = "home_connected",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 8331L,
        size = 50L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 5056L,
        size = 34L,
      ),
    )
  )
}

/**
 * The default span is 5091..5123 and the ru span is 8382..8426.
 */
public val Res.string.home_download: StringResource by lazy {
  StringResource(
    id = "string:home_download",
    key = "home_download",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 8382L,
        size = 45L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 5091L,
        size = 33L,
      ),
    )
  )
}

/**
 * The default span is 5125..5173 and the ru span is 8428..8496.
 */
public val Res.string.home_empty_button: StringResource by lazy {
  StringResource(
    id = "string:home_empty_button",
    key = "home_empty_button",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 8428L,
        size = 69L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 5125L,
        size = 49L,
      ),
    )
  )
}

/**
 * The default span is 5175..5206 and the ru span is 8498..8545.
 */
public val Res.string.home_expired: StringResource by lazy {
  StringResource(
    id = "string:home_expired",
    key = "home_expired",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 8498L,
        size = 48L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 5175L,
        size = 32L,
      ),
    )
  )
}

/**
 * The default span is 5208..5239 and the ru span is 8547..8590.
 */
public val Res.string.home_support: StringResource by lazy {
  StringResource(
    id = "string:home_support",
    key = "home_support",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 8547L,
        size = 44L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 5208L,
        size = 32L,
      ),
    )
  )
}

/**
 * The default span is 5241..5267 and the ru span is 8592..8626.
 */
public val Res.string.home_upload: StringResource by lazy {
  StringResource(
    id = "string:home_upload",
    key = "home_upload",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 8592L,
        size = 35L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 5241L,
        size = 27L,
      ),
    )
  )
}

/**
 * Both spans are 33 bytes: default 5269..5301 and ru 8628..8660.
 */
public val Res.string.home_web_page: StringResource by lazy {
  StringResource(
    id = "string:home_web_page",
    key = "home_web_page",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 8628L,
        size = 33L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 5269L,
        size = 33L,
      ),
    )
  )
}

/**
 * The default span is 5303..5375 and the ru span is 8662..8770. ipv6_off_text, ipv6_on_text and
 * ipv6_title are stored in declaration order.
 */
public val Res.string.ipv6_off_text: StringResource by lazy {
  StringResource(
    id = "string:ipv6_off_text",
    key = "ipv6_off_text",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 8662L,
        size = 109L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 5303L,
        size = 73L,
      ),
    )
  )
}

/**
 * The default span is 5377..5432 and the ru span is 8772..8831.
 */
public val Res.string.ipv6_on_text: StringResource by lazy {
  StringResource(
    id = "string:ipv6_on_text",
    key = "ipv6_on_text",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 8772L,
        size = 60L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 5377L,
        size = 56L,
      ),
    )
  )
}

/**
 * The default span is 5434..5459 and the ru span is 8833..8858, 26 bytes each.
 */
public val Res.string.ipv6_title: StringResource by lazy {
  StringResource(
    id = "string:ipv6_title",
    key = "ipv6_title",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 8833L,
        size = 26L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 5434L,
        size = 26L,
      ),
    )
  )
}

/**
 * The default span is 5461..5674 (214 bytes) and the ru span is 8860..9229 (370 bytes). The kill_
 * group runs left_text, left_title, left_unblock and off. Then come the reset, soft and strict
 * pairs, each with its _text entry first, and finally kill_text and kill_title.
 */
public val Res.string.kill_left_text: StringResource by lazy {
  StringResource(
    id = "string:kill_left_text",
    key = "kill_left_text",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 8860L,
        size = 370L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 5461L,
        size = 214L,
      ),
    )
  )
}

/**
 * The default span is 5676..5726 and the ru span is 9231..9309.
 */
public val Res.string.kill_left_title: StringResource by lazy {
  StringResource(
    id = "string:kill_left_title",
    key = "kill_left_title",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 9231L,
        size = 79L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 5676L,
        size = 51L,
      ),
    )
  )
}

/**
 * The default span is 5728..5776 and the ru span is 9311..9379.
 */
public val Res.string.kill_left_unblock: StringResource by lazy {
  StringResource(
    id = "string:kill_left_unblock",
    key = "kill_left_unblock",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 9311L,
        size = 69L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 5728L,
        size = 49L,
      ),
    )
  )
}

/**
 * The default span is 5778..5797 and the ru span is 9381..9420.
 */
public val Res.string.kill_off: StringResource by lazy {
  StringResource(
    id = "string:kill_off",
    key = "kill_off",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 9381L,
        size = 40L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 5778L,
        size = 20L,
      ),
    )
  )
}

/**
 * This key is stored after kill_reset_text, with the default span at 5887..5928 and the ru span at
 * 9582..9631.
 */
public val Res.string.kill_reset: StringResource by lazy {
  StringResource(
    id = "string:kill_reset",
    key = "kill_reset",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 9582L,
        size = 50L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 5887L,
        size = 42L,
      ),
    )
  )
}

/**
 * The default span is 5799..5885 and the ru span is 9422..9580, ahead of kill_reset in both files.
 */
public val Res.string.kill_reset_text: StringResource by lazy {
  StringResource(
    id = "string:kill_reset_text",
    key = "kill_reset_text",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 9422L,
        size = 159L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 5799L,
        size = 87L,
      ),
    )
  )
}

/**
 * This key is stored after kill_soft_text, with the default span at 6041..6065 and the ru span at
 * 9820..9852.
 */
public val Res.string.kill_soft: StringResource by lazy {
  StringResource(
    id = "string:kill_soft",
    key = "kill_soft",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 9820L,
        size = 33L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 6041L,
        size = 25L,
      ),
    )
  )
}

/**
 * The default span is 5930..6039 and the ru span is 9633..9818. The default start is one byte past
 * kill_reset's end at 5928.
 */
public val Res.string.kill_soft_text: StringResource by lazy {
  StringResource(
    id = "string:kill_soft_text",
    key = "kill_soft_text",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 9633L,
        size = 186L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 5930L,
        size = 110L,
      ),
    )
  )
}

/**
 * This key is stored after kill_strict_text, with the default span at 6208..6234 and the ru span
 * at 10091..10129.
 */
public val Res.string.kill_strict: StringResource by lazy {
  StringResource(
    id = "string:kill_strict",
    key = "kill_strict",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 10091L,
        size = 39L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 6208L,
        size = 27L,
      ),
    )
  )
}

/**
 * The default span is 6067..6206 (140 bytes) and the ru span is 9854..10089 (236 bytes).
 */
public val Res.string.kill_strict_text: StringResource by lazy {
  StringResource(
    id = "string:kill_strict_text",
    key = "kill_strict_text",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 9854L,
        size = 236L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 6067L,
        size = 140L,
      ),
    )
  )
}

/**
 * The default span is 6236..6320 and the ru span is 10131..10251, directly after kill_strict in
 * both files.
 */
public val Res.string.kill_text: StringResource by lazy {
  StringResource(
    id = "string:kill_text",
    key = "kill_text",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 10131L,
        size = 121L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 6236L,
        size = 85L,
      ),
    )
  )
}

/**
 * Both spans are 34 bytes: default 6322..6355 and ru 10253..10286.
 */
public val Res.string.kill_title: StringResource by lazy {
  StringResource(
    id = "string:kill_title",
    key = "kill_title",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 10253L,
        size = 34L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 6322L,
        size = 34L,
      ),
    )
  )
}

/**
 * Both spans are also 34 bytes: default 6357..6390 and ru 10288..10321.
 */
public val Res.string.language_title: StringResource by lazy {
  StringResource(
    id = "string:language_title",
    key = "language_title",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 10288L,
        size = 34L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 6357L,
        size = 34L,
      ),
    )
  )
}

/**
 * The default span is 6392..6412 and the ru span is 10323..10351. lever_off is stored before
 * lever_on in both files.
 */
public val Res.string.lever_off: StringResource by lazy {
  StringResource(
    id = "string:lever_off",
    key = "lever_off",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 10323L,
        size = 29L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 6392L,
        size = 21L,
      ),
    )
  )
}

/**
 * The default span is 6414..6433 and the ru span is 10353..10376.
 */
public val Res.string.lever_on: StringResource by lazy {
  StringResource(
    id = "string:lever_on",
    key = "lever_on",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 10353L,
        size = 24L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 6414L,
        size = 20L,
      ),
    )
  )
}

/**
 * The default span is 6435..6498 and the ru span is 10378..10509.
 */
public val Res.string.lic_androidx: StringResource by lazy {
  StringResource(
    id = "string:lic_androidx",
    key = "lic_androidx",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 10378L,
        size = 132L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 6435L,
        size = 64L,
      ),
    )
  )
}

/**
 * The default span is 6500..6545 and the ru span is 10511..10572 (10511 + 62 - 1).
 */
public val Res.string.lic_camera: StringResource by lazy {
  // Resolving these items requires the default file to be at least 6546 bytes long and the
  // values-ru file at least 10573 bytes long.
  StringResource(
    id = "string:lic_camera",
    key = "lic_camera",
    items = setOf(
      ResourceItem(
        qualifiers = setOf(LanguageQualifier("ru")),
        path = "composeResources/com.example.vpn.res/values-ru/strings.commonMain.cvr",
        offset = 10511L,
        size = 62L,
      ),
      ResourceItem(
        qualifiers = setOf(),
        path = "composeResources/com.example.vpn.res/values/strings.commonMain.cvr",
        offset = 6500L,
        size = 46L,
      ),
    )
  )
}

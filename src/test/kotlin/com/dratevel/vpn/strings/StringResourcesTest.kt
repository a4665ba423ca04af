/*
 * Checks the generated Compose string accessors against the packed .cvr records on the class path.
 * Every static accessor returning a StringResource is found by reflection and read in English and
 * Russian. Its text must match the record decoded from the matching values folder, and only the
 * three QR camera strings may lack an accessor. Further tests check Russian and English plural
 * forms, that an empty language restores the system locale, and that every licence file loads with
 * a title.
 */
package com.dratevel.vpn.strings

import com.dratevel.vpn.ui.AppLocale
import com.dratevel.vpn.ui.licenses
import java.lang.reflect.Modifier
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getPluralString
import org.jetbrains.compose.resources.getString
import kotlin.io.encoding.Base64
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue

class StringResourcesTest {
    // Every accessor: the getters of Res.string.x, getX(ResourceRegistry) and ResourceRegistry.x.
    private val accessors = listOf("StringResourcesKt", "ComposeStringsKtKt", "StringResourcesKtKt")
        .flatMap { Class.forName("com.dratevel.vpn.strings.$it").methods.toList() }
        .filter { Modifier.isStatic(it.modifiers) && it.returnType == StringResource::class.java && it.parameterTypes.toList() == listOf(Res.string::class.java) }
        .map { it.invoke(null, Res.string) as StringResource }

    /**
     * Drops the header line and splits each record on '|'. For string records, the second field
     * with trailing '~' trimmed is the key, and the last field, Base64-decoded, is the text.
     */
    private fun records(dir: String): Map<String, String> =
        javaClass.classLoader.getResource("composeResources/com.dratevel.vpn.res/$dir/strings.commonMain.cvr")!!.readText()
            .lines().drop(1).map { it.split('|') }.filter { it[0] == "string" }
            .associate { it[1].trimEnd('~') to Base64.decode(it.last()).decodeToString() }

    /**
     * AppLocale is global, so each test ends back on English and later tests start from a known
     * locale.
     */
    @AfterTest
    fun resetLocale() = AppLocale.setLocale("en")

    @Test
    fun everyAccessorReadsItsOwnTextInEnglishAndRussian() = runBlocking {
        for ((code, dir) in listOf("en" to "values", "ru" to "values-ru")) {
            AppLocale.setLocale(code)
            val expected = records(dir)
            val read = accessors.associate { it.key to getString(it) }
            assertEquals(setOf("qr_camera_hint", "qr_camera_title", "qr_gallery"), expected.keys - read.keys)
            assertEquals(expected.filterKeys { it in read }, read)
        }
        assertEquals("Подключить", records("values-ru")["connect"])
    }

    @Test
    fun pluralGivesItsForms() = runBlocking {
        AppLocale.setLocale("ru")
        // Russian takes the one, few and many forms: 1 and 21 use one, 3 uses few and 5 uses many.
        assertEquals(listOf("Остался 1 день", "Осталось 3 дня", "Осталось 5 дней", "Остался 21 день"),
            listOf(1, 3, 5, 21).map { getPluralString(ResourceScope.days_left_short, it, it) })
        AppLocale.setLocale("en")
        assertEquals(listOf("1 day left", "2 days left"), listOf(1, 2).map { getPluralString(ResourceScope.days_left_short, it, it) })
    }

    @Test
    fun clearingTheLanguageRestoresTheSystemLocale() {
        AppLocale.setLocale("ru")
        AppLocale.setLocale("")
        assertEquals(System.getProperty("user.language"), Locale.getDefault().language)
    }

    @Test
    fun everyLicenceTextLoads() = runBlocking {
        for (licence in licenses) {
            assertTrue("License" in ResourceFiles.readFile("files/licenses/${licence.fileName}").decodeToString(), licence.id)
            assertTrue(getString(licence.title).isNotBlank())
        }
    }
}

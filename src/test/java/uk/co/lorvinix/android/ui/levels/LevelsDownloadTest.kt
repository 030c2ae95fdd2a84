package uk.co.lorvinix.android.ui.levels

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.lorvinix.android.AppStart
import uk.co.lorvinix.android.data.database.AppLanguage

/** §10: at the start the levels and the parameter texts of every language the app offers are downloaded from the CDN. */
@RunWith(RobolectricTestRunner::class)
class LevelsDownloadTest {

    @Test
    fun everyLanguagesTextsAreDownloadedEnglishWhereNoneIsTranslated() {
        val activity = AppStart.launch()
        val folder = File(activity.cacheDir, "levels")
        val codes = AppLanguage.languages.filterNot(AppLanguage::isSystem).map { it.code }
        AppStart.eventually(codes) { codes.filter { File(folder, "$it-parameters.json").exists() } }
        val english = File(folder, "en-parameters.json").readText()
        // the assets hold English and German texts only: the other languages get the English file
        assertEquals(english, File(folder, "${codes.first { it != "en" && it != "de" }}-parameters.json").readText())
    }
}

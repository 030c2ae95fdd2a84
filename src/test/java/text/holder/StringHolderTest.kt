/*
 * Robolectric tests for the string holder types, run against the app's real resources. They check
 * that a nested resource holder fills its argument inside a joined text, and that lookup by
 * resource name falls back when the name is unknown. They also check that a joined holder of
 * literal, resource, quantity and by-name holders comes back equal from a Parcel.
 */
package text.holder

import android.content.Context
import android.os.Parcel
import androidx.test.core.app.ApplicationProvider
import app.ui.util.ResourceText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.lorvinix.android.R

@RunWith(RobolectricTestRunner::class)
class StringHolderTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun nestedHoldersResolveAndSeparatorGoesOnlyBetweenItems() {
        val status = ReferenceStringHolder(R.string.base_settings_vpn_status_message, listOf(ResourceText.fromRes(R.string.week)))
        val joined = ResourceText.join(listOf(ResourceText.of("A"), status), ResourceText.of(" | "))
        // The separator appears once, between the two items, and the week text fills the status
        // message's argument.
        assertEquals("A | VPN status: Week", joined.resolve(context))
    }

    @Test
    fun unknownResourceNameFallsBack() {
        // No string resource has this name, so the given fallback text is returned.
        assertEquals("1_2", ReferenceByNameStringHolder("oid_1_2_missing", ResourceText.of("1_2")).resolve(context))
        // An existing name resolves through the resources without any fallback.
        assertEquals("Week", ReferenceByNameStringHolder("week").resolve(context))
    }

    @Test
    fun everyHolderSurvivesAParcel() {
        // Both a null and an empty argument list are included, so the round trip is checked for
        // each form.
        val holder: LocalizedText = JoinedStringHolder(
            listOf(
                LiteralStringHolder("x"),
                ReferenceStringHolder(R.string.week, null),
                ReferenceStringHolder(R.string.week, emptyList()),
                QuantityStringHolder(listOf(3, "y"), 7, 3),
                ReferenceByNameStringHolder("name", LiteralStringHolder("fallback"), null),
            ),
            LiteralStringHolder("-")
        )
        val parcel = Parcel.obtain()
        parcel.writeParcelable(holder, 0)
        parcel.setDataPosition(0)
        // The LocalizedText class loader is passed so the reader can load the concrete holder
        // classes.
        val read = parcel.readParcelable<LocalizedText>(LocalizedText::class.java.classLoader)
        parcel.recycle()
        assertEquals(holder, read)
    }
}

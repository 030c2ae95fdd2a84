/*
 * Renders a Compose preview of one disabled document list row built from the first dummy document,
 * and defines a shared three-dot "more" icon whose tint follows the system dark-theme setting.
 */
package uk.co.lorvinix.android.ui.setting.documents.list.components

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.compose.theme.AppColors
import uk.co.lorvinix.android.ui.setting.documents.list.DocumentState

@Composable
@Preview
fun documentListItemPreview() {
    // first() throws if dummyDocuments is empty, so the preview needs at least one entry.
    val exampleDocument = DocumentState.dummyDocuments.first()
    // The reference time is the current moment in UTC, so the rendered row may vary between
    // preview runs.
    val uploadDate = ZonedDateTime.now(ZoneId.of("UTC"))
    DocumentListItem(
        document = exampleDocument,
        referenceTime = uploadDate,
        onOptionsClick = {},
        onClick = {},
        enabled = false,
    )
}

// "More" icon, tinted by the system theme
internal val moreIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_3dot),
        contentDescription = "more",
        tint = if (isSystemInDarkTheme()) {
            AppColors.theme_brand_secondary
        } else {
            AppColors.brand_charcoalGrey30
        }
    )
}

/*
 * Shows the documents list's empty state: a title, a description and one button that calls
 * onCreateDocument, stacked in a column centered inside the caller's modifier bounds.
 */
package uk.co.lorvinix.android.ui.setting.documents.list.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.add_system.components.MainProgressButtonComposable
import uk.co.lorvinix.android.ui.compose.theme.AppColors

@Composable
fun DocumentListEmpty(
    modifier: Modifier = Modifier,
    onCreateDocument: () -> Unit,
) {
    // The Box only centers the column. Its size comes entirely from modifier, so with the default
    // Modifier it wraps the column and the centering has no visible effect.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // spacedBy puts 16dp between the three children but none before the first or after the
        // last. The 56dp side inset narrows the text, so centered lines wrap sooner.
        Column(
            modifier = Modifier.padding(horizontal = 56.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Title and description share the 14sp size. The title stands apart only by SemiBold
            // weight, the primary color and a 22sp line height against the description's 20sp.
            Text(
                text = stringResource(R.string.documents_empty_title),
                color = AppColors.theme_brand_primary,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                fontSize = 14.sp,
                lineHeight = 22.sp,
            )
            Text(
                text = stringResource(R.string.documents_empty_description),
                color = AppColors.theme_brand_secondary,
                textAlign = TextAlign.Center,
                fontSize = 14.sp,
                lineHeight = 20.sp,
            )
            // showLoading is fixed false, so no progress is ever shown; its 15dp inset adds to
            // the column's 56dp, leaving 71dp per side.
            MainProgressButtonComposable(
                modifier = Modifier.padding(horizontal = 15.dp),
                text = stringResource(R.string.documents_empty_add_document_button),
                showLoading = false,
                elevation = 12f,
                onClick = onCreateDocument,
            )
        }
    }
}

/*
 * Draws one row of the documents list, a swipe-to-delete wrapper around that row, and a plain
 * label for a document type. DocumentListItem reads a DocumentState for the type icon, name,
 * optional visibility badge, size and upload time. It forwards taps to the caller's onClick and
 * onOptionsClick. SwipeableDocumentListItem passes every argument through unchanged and only adds
 * onDelete through SwipeDeleteActionComponent. No state is kept here; the reference time for the
 * elapsed-time text also comes from the caller.
 */
package uk.co.lorvinix.android.ui.setting.documents.list.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.threeten.bp.ZonedDateTime
import uk.co.lorvinix.android.ui.compose.theme.AppColors
import uk.co.lorvinix.android.ui.setting.documents.list.DocumentState
import uk.co.lorvinix.android.ui.setting.documents.list.DocumentType
import uk.co.lorvinix.android.ui.shared.swipe.SwipeDeleteActionComponent
import uk.co.lorvinix.android.ui.shared.text.ElapsedTimeText
import uk.co.lorvinix.android.ui.shared.text.FileSizeText

/**
 * enabled gates only the row's own clickable. The options IconButton and the swipe wrapper's
 * onDelete are not tied to it, so they still respond when enabled is false. Modifier order
 * matters: clip comes first, so the RectangleShape background and the click ripple get rounded
 * corners. padding comes after clickable, so the 16dp/12dp inset is part of the tap target.
 */
@Composable
fun DocumentListItem(
    modifier: Modifier = Modifier,
    document: DocumentState,
    referenceTime: ZonedDateTime,
    onClick: () -> Unit,
    onOptionsClick: () -> Unit,
    enabled: Boolean,
) {
    // TITLE AND OPTIONS
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(10.dp))
            .background(color = AppColors.theme_surface_primary, shape = RectangleShape)
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The same labelRes serves as the icon's content description and as DocumentListType's
        // visible text, so both read alike.
        Icon(
            painter = painterResource(document.type.iconRes),
            contentDescription = stringResource(document.type.labelRes),
            modifier = Modifier.size(24.dp),
            tint = AppColors.brand_fireEngineRed
        )
        // weight(1f) gives the text column all width left after the 24dp icon, the options button
        // and the two 16dp gaps. This keeps the options button pinned to the end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            Text(
                text = document.name,
                color = AppColors.theme_brand_primary,
                fontSize = 16.sp,
                lineHeight = 21.sp,
            )
            // The metadata line runs badge, size, dot, elapsed time, with 5dp between each item.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(5.dp)
            ) {
                // When visibility is null, no badge is drawn and the line starts with the file
                // size. Otherwise the badge fill is the visibility color at 20% alpha behind text
                // in the full color.
                document.visibility?.let { visibility ->
                    Box(
                        modifier = Modifier
                            .background(
                                color = colorResource(visibility.colorRes).copy(alpha = .2f),
                                shape = RoundedCornerShape(10.dp)
                            )
                            .padding(horizontal = 5.dp),
                    ) {
                        Text(
                            text = stringResource(visibility.stringRes),
                            color = colorResource(visibility.colorRes),
                            fontSize = 10.sp,
                            fontWeight = FontWeight.SemiBold,
                            lineHeight = 14.sp
                        )
                    }
                }
                // size is converted with toLong() because FileSizeText takes its bytes as a Long.
                FileSizeText(
                    bytes = document.size.toLong(),
                    color = AppColors.theme_brand_secondary,
                    fontSize = 12.sp,
                    lineHeight = 20.sp
                )
                // Dot separator
                Box(
                    modifier = Modifier
                        .size(2.dp)
                        .clip(CircleShape)
                        .background(
                            color = AppColors.theme_brand_secondary,
                            shape = RectangleShape
                        )
                )
                // now comes from the referenceTime parameter, so every row given the same value
                // measures against one instant.
                ElapsedTimeText(
                    time = document.uploadedAt,
                    now = referenceTime,
                    color = AppColors.theme_brand_secondary,
                    fontSize = 12.sp,
                    lineHeight = 20.sp
                )
            }
        }

        // Options menu
        IconButton(onClick = onOptionsClick) {
            Icon(
                imageVector = Icons.Default.MoreVert,
                contentDescription = null
            )
        }
    }
}

/**
 * Draws only the type's label text in the secondary color. Nothing in this composable is
 * clickable.
 */
@Composable
fun DocumentListType(
    modifier: Modifier = Modifier,
    type: DocumentType,
) {
    Text(
        modifier = modifier,
        text = stringResource(type.labelRes),
        color = AppColors.theme_brand_secondary,
        fontSize = 15.sp,
        lineHeight = 20.sp,
    )
}

/**
 * The modifier goes to the inner DocumentListItem, not to the swipe container around it.
 */
@Composable
fun SwipeableDocumentListItem(
    modifier: Modifier = Modifier,
    document: DocumentState,
    referenceTime: ZonedDateTime,
    onClick: () -> Unit,
    onOptionsClick: () -> Unit,
    onDelete: () -> Unit,
    enabled: Boolean,
) {
    // onDelete is passed as SwipeDeleteActionComponent's first positional argument, and the row is
    // its trailing content lambda.
    SwipeDeleteActionComponent(onDelete) {
        DocumentListItem(
            modifier = modifier,
            document = document,
            referenceTime = referenceTime,
            onClick = onClick,
            onOptionsClick = onOptionsClick,
            enabled = enabled
        )
    }
}

/*
 * Renders single rows of a settings tree in Compose: SettingItemNode is an editable leaf showing a
 * value and an end icon, and SettingItemParent is a group header with a rotating chevron. Both
 * rows indent by depth using a spacer and a vertical bar, and both switch background when
 * highlighted. Their titles come from annotateString, which colours the name and marks matches of
 * the current search string. Every accessibility description in a row shares one prefix, made from
 * the cleaned name plus the id, followed by a per-element suffix. The node's title and value
 * labels are inflated AppCompatTextViews hosted in AndroidView: the factory builds each view once
 * and update reapplies its text and colour.
 */
package uk.co.lorvinix.android.ui.setting.base_settings

import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.add_system.SignalStrength
import uk.co.lorvinix.android.ui.compose.defaultPlaceholder
import uk.co.lorvinix.android.ui.compose.theme.AppColors
import uk.co.lorvinix.android.ui.compose.theme.MyComfortTheme
import uk.co.lorvinix.android.utils.extensions.cleanStringAsId
import uk.co.lorvinix.android.utils.extensions.contentDescription

/**
 * The row is a 60dp ConstraintLayout with three parts: the indent indicator at the start, the
 * title stretching between the indicator and the value block, and the value block at the end.
 * While isLoading is true, both click callbacks are ignored, the value label and icon are hidden,
 * and a placeholder shape appears in their place.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SettingItemNode(
    modifier: Modifier = Modifier, id: String, name: String, value: String, highlight: String,
    depth: Int,
    isLoading: Boolean, isEnabled: Boolean, isHighlighted: Boolean,
    endIconSpec: SettingItemEndIconSpec,
    onEdit: () -> Unit,
    onLongClick: () -> Unit,
) {
    // The id is appended after the cleaned name, so two rows with the same name still get
    // different descriptions when their ids differ.
    val contentDescriptionParent = "${name.cleanStringAsId()}$id"
    val buttonModifier = modifier
        .contentDescription(contentDescriptionParent + "Element")
        .fillMaxWidth()
        .height(60.dp)

    val nodeBackgroundColor = if(isHighlighted)
        AppColors.theme_brand_background_alternating
    else
        MyComfortTheme.colors.surface

    // The background and combinedClickable come before the horizontal padding, so both the colour
    // and the touch area cover the full row width, padding included.
    val backgroundModifier = buttonModifier
        .background(nodeBackgroundColor, RectangleShape)
        .combinedClickable(
            onLongClick = {
                if(!isLoading) {
                    onLongClick.invoke()
                }
            },
            onClick = {
                if(!isLoading)
                    onEdit.invoke()
            }
        )
        .padding(horizontal = 16.dp)

    ConstraintLayout(modifier = backgroundModifier) {
        val (indicator, title, valueElement) = createRefs()

        Row(
            Modifier
                .constrainAs(indicator) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    // wrapContent lets the indicator shrink to zero width when depth is 0, so the
                    // title then starts at the row's start edge.
                    this.width = Dimension.wrapContent
                }
                .padding(vertical = 12.dp)
        ) {
            // Indent example for depth 2: a 16dp spacer, a 4dp bar and a 12dp spacer, 32dp in all
            // before the title.
            if (depth > 0) {

                Spacer(modifier = Modifier.size((8 * depth).dp))
                // fillMaxHeight fills the Row, so the bar spans the row height minus the 12dp
                // vertical padding at top and bottom.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(4.dp)
                        .background(color = AppColors.brand_divider, RoundedCornerShape(4.dp))
                )
                Spacer(modifier = Modifier.size(12.dp))
            }
        }

        val titleColor = if (isEnabled) MyComfortTheme.colors.onSurface else AppColors.theme_text_disabled

        val highlightColor = MyComfortTheme.colors.secondary
        // The match background is the secondary colour at 20% alpha, which keeps the matched
        // letters readable on top of it.
        val highlightBackgroundColor = highlightColor.copy(alpha = 0.2f)

        // The annotated title is rebuilt only when highlight, name or isEnabled changes.
        val annotatedText = remember(highlight, name, isEnabled) {
            highlight.annotateString(name, titleColor, highlightColor, highlightBackgroundColor)
        }

        AndroidView(
            modifier = Modifier
                .contentDescription(contentDescriptionParent + "TitleLabelContainer")
                .constrainAs(title) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    // With fillToConstraints, the title takes exactly the space between the
                    // indicator and 16dp before the value block, so a long name cannot overlap the
                    // value.
                    end.linkTo(valueElement.start, margin = 16.dp)
                    start.linkTo(indicator.end)
                    this.width = Dimension.fillToConstraints
                },
            factory = { context ->
                val textView = LayoutInflater.from(context)
                    .inflate(R.layout.generic_item_node_title_label, null) as AppCompatTextView
                textView.contentDescription = contentDescriptionParent + "TitleLabel"
                textView
            },
            update = { textViewParam ->
                textViewParam.setText(annotatedText)
                textViewParam.setTextColor(titleColor.toArgb())
            },
        )

        ConstraintLayout(
            modifier = Modifier
                .widthIn(min = 50.dp, max = 210.dp)
                .constrainAs(valueElement) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.wrapContent
                }
        ) {
            val (valueLabel, editIcon, loadingPlaceholder) = createRefs()

            AndroidView(
                modifier = Modifier
                    .constrainAs(valueLabel) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.wrapContent
                        // A bias of 1 pushes the label to the right so it sits 8dp before the
                        // icon, whatever the width of the block.
                        linkTo(start = parent.start, end = editIcon.start, endMargin = 8.dp, bias = 1f)
                        // Invisible, unlike Gone, keeps the label's size while loading, so the row
                        // does not change shape when loading ends.
                        visibility = if (!isLoading) Visibility.Visible else Visibility.Invisible
                    }
                    .contentDescription(contentDescriptionParent + "ValueLabelContainer"),
                factory = { context ->
                    val textView = LayoutInflater.from(context)
                        .inflate(R.layout.generic_item_node_value_label, null) as AppCompatTextView
                    textView.contentDescription = contentDescriptionParent + "ValueLabel"
                    textView
                },
                update = { textViewParam ->
                    textViewParam.setText(value)
                    textViewParam.setTextColor(titleColor.toArgb())
                },
            )

            // Drawable resource of the end icon
            val endIconRes = remember(endIconSpec) {
                // None still maps to a drawable because painterResource needs a valid resource;
                // the icon is made Gone for None further down. BAD and WEAK share one drawable.
                when (endIconSpec) {
                    is SettingItemEndIconSpec.ConfirmationIcon -> R.drawable.ic_round_check
                    is SettingItemEndIconSpec.EditIcon, SettingItemEndIconSpec.None -> R.drawable.ic_edit
                    is SettingItemEndIconSpec.WifiIcon -> when (endIconSpec.signalStrength) {
                        SignalStrength.BAD, SignalStrength.WEAK -> R.drawable.ic_wifi_bad
                        SignalStrength.GOOD -> R.drawable.ic_wifi_good
                        SignalStrength.GREAT -> R.drawable.ic_wifi_great
                    }
                }
            }

            // A highlighted confirmation or edit icon turns orange-yellow. Color.Unspecified makes
            // Icon draw the Wi-Fi drawables in their own colours, with no tint.
            val iconTint = when (endIconSpec) {
                is SettingItemEndIconSpec.ConfirmationIcon ->
                    if (endIconSpec.isHighlighted) AppColors.brand_orangeYellow else MyComfortTheme.colors.onSurface
                is SettingItemEndIconSpec.EditIcon ->
                    if (endIconSpec.isHighlighted) AppColors.brand_orangeYellow else MyComfortTheme.colors.onSurface
                SettingItemEndIconSpec.None -> Color.Unspecified
                is SettingItemEndIconSpec.WifiIcon -> Color.Unspecified
            }

            Icon(
                modifier = Modifier
                    .contentDescription(contentDescriptionParent + "EditIcon")
                    .constrainAs(editIcon) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.value(18.dp)
                        height = Dimension.value(18.dp)
                        // Loading takes precedence and keeps the icon's space. Otherwise None sets
                        // the icon to Gone, and the value label's end link then falls back to the
                        // block's end edge.
                        visibility = if (isLoading) Visibility.Invisible
                        else if (endIconSpec != SettingItemEndIconSpec.None) Visibility.Visible
                        else Visibility.Gone
                    },
                painter = painterResource(id = endIconRes),
                contentDescription = null,
                tint = iconTint,
            )

            // The placeholder is a fixed 50x25dp shape at the block's end, shown only while
            // loading, when the label and icon beside it are invisible.
            Spacer(
                modifier = Modifier
                    .constrainAs(loadingPlaceholder) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                        width = Dimension.value(50.dp)
                        height = Dimension.value(25.dp)
                        visibility = if (isLoading) Visibility.Visible else Visibility.Gone
                    }
                    .defaultPlaceholder(true, 1f)
            )
        }
    }

}


/**
 * The group header is a plain Row with no loading state. Its click always calls onClick, the title
 * takes the free width, and a chevron at the end animates to show whether the group is open.
 */
@Composable
fun SettingItemParent(
    modifier: Modifier = Modifier,
    id: String, name: String, highlight: String,
    depth: Int,
    isEnabled: Boolean,  isHighlighted: Boolean,
    isCentered : Boolean,
    isExpanded : Boolean,
    isChildVisible: Boolean = false,
    onClick: () -> Unit,
) {
    val contentDescriptionParent = "${name.cleanStringAsId()}$id"
    // The clickable comes before the background and padding, so the whole 60dp row, padding
    // included, responds to taps.
    val groupItemModifier = modifier
        .clickable { onClick.invoke() }
        .contentDescription(contentDescriptionParent + "GroupItem")
        .fillMaxWidth()
        .height(height = 60.dp)

    val backgroundColor = if(isHighlighted)
        AppColors.theme_brand_background_alternating
    else
        MyComfortTheme.colors.surface

    Row(
        modifier = groupItemModifier
            .background(backgroundColor, RectangleShape)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Same indent as in SettingItemNode: 8dp per depth level, then a 4dp bar and a 12dp gap.
        Row(Modifier.padding(vertical = 12.dp)) {
            if (depth > 0) {

                Spacer(modifier = Modifier.size((8 * depth).dp))
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(4.dp)
                        .background(color = AppColors.brand_divider, RoundedCornerShape(4.dp))
                )
                Spacer(modifier = Modifier.size(12.dp))
            }
        }

        val titleColor = if (isEnabled) MyComfortTheme.colors.onSurface else AppColors.theme_text_disabled

        val highlightColor = MyComfortTheme.colors.secondary
        val highlightBackgroundColor = highlightColor.copy(alpha = 0.2f)

        val annotatedText = remember(highlight, name, isEnabled) {
            highlight.annotateString(name, titleColor, highlightColor, highlightBackgroundColor)
        }

        // weight(1f) gives the title all the width the chevron does not use, which keeps the
        // chevron at the end. isCentered switches the title between bold and normal.
        Text(
            text = annotatedText,
            modifier = Modifier
                .contentDescription(contentDescriptionParent + "GroupTitleLabel")
                .weight(1f)
                .padding(end = 8.dp),
            fontSize = 16.sp,
            fontWeight = if (isCentered) FontWeight.Bold else FontWeight.Normal,
        )

        // isExpanded wins over isChildVisible. For example, expanded gives 180°, collapsed with a
        // visible child gives -90°, and neither gives 0°. animateFloatAsState tweens between these
        // angles, so the chevron turns smoothly.
        val rotation by animateFloatAsState(if(isExpanded) 180f else if(isChildVisible) -90f else 0f)

        Icon(
            painter = painterResource(id = R.drawable.chevron),
            null,
            modifier = Modifier
                .contentDescription(contentDescriptionParent + "GroupExpandIcon")
                .size(12.dp)
                .alpha(if( isEnabled )1f else 0.5f)
                .rotate(rotation),
            )
    }

}

/**
 * Colours [text] with [textColor] and marks every case-insensitive occurrence of this search
 * string with [highlightColor] on [highlightBackgroundColor]. A blank search string marks nothing.
 */
internal fun String.annotateString(
    text: String,
    textColor: Color,
    highlightColor: Color,
    highlightBackgroundColor: Color,
): AnnotatedString = buildAnnotatedString {
    // Text that is not matched gets textColor from this outer span. Each match gets a nested span
    // that sets both the highlight colour and the background.
    withStyle(SpanStyle(color = textColor)) {
        var start = 0
        // The blank check also stops an endless loop: indexOf with an empty needle returns the
        // start position, so start would never move forward.
        if (this@annotateString.isNotBlank()) {
            // Example with the search string "an" in "Banana": a match at 1 appends "B" and a
            // marked "an", and start becomes 3. The next match at 3 appends "" and a marked "an",
            // and start becomes 5. No further match is found, so "a" is appended after the loop.
            var index = text.indexOf(this@annotateString, ignoreCase = true)
            while (index >= 0) {
                append(text.substring(start, index))
                // end is measured by the search string's length, so the marked span covers exactly
                // the matched characters and the next search starts after them. Overlapping
                // matches are therefore not marked.
                val end = index + this@annotateString.length
                withStyle(SpanStyle(color = highlightColor, background = highlightBackgroundColor)) {
                    append(text.substring(index, end))
                }
                start = end
                index = text.indexOf(this@annotateString, start, ignoreCase = true)
            }
        }
        // This appends the text after the last match, or the whole text when nothing matched or
        // the search string was blank.
        append(text.substring(start))
    }
}

/*
 * Composables that show a system: its name with search matches emphasised, and a check mark that
 * appears only for the active system.
 */
package uk.co.lorvinix.android.ui.system_overview.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.compose.theme.AppColors
import uk.co.lorvinix.android.ui.compose.theme.MyComfortTheme

/**
 * System name with every occurrence of the search text (ignoring case) set in bold.
 */
@Composable
fun SystemTitle(
    name: String,
    searchText: String,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) {
    // Keyed on name and searchText, so the annotated string is rebuilt only when one of them
    // changes.
    val text = remember(name, searchText) {
        buildAnnotatedString {
            var start = 0
            // An empty search is skipped; indexOf of an empty string returns start each time, and
            // start would never advance.
            if (searchText.isNotEmpty()) {
                var match = name.indexOf(searchText, ignoreCase = true)
                while (match >= 0) {
                    append(name.substring(start, match))
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                        // The bold part is cut from name, so it keeps the name's casing. For
                        // example, "Home home" with search "HOME" gives bold "Home", plain " ",
                        // bold "home".
                        append(name.substring(match, match + searchText.length))
                    }
                    start = match + searchText.length
                    // The search resumes after the previous match, so matches never overlap: in
                    // "aaa" with search "aa", only the first two letters are bold.
                    match = name.indexOf(searchText, start, ignoreCase = true)
                }
            }
            // Appends what follows the last match, or the whole name when nothing matched or the
            // search was empty.
            append(name.substring(start))
        }
    }
    Text(
        text = text,
        modifier = modifier,
        maxLines = maxLines,
        overflow = overflow,
        style = MyComfortTheme.typography.body1,
    )
}

/**
 * Check mark of the selected system; other rows keep the same space empty.
 */
@Composable
fun SelectedSystemIcon(
    modifier: Modifier = Modifier,
    activeSystem: Boolean,
) {
    // contentDescription is null, so the selected state is not announced through this icon.
    Icon(
        painter = painterResource(R.drawable.ic_round_check),
        contentDescription = null,
        tint = AppColors.brand_green,
        modifier = modifier
            .size(24.dp)
            .alpha(if (activeSystem) 1f else 0f),
    )
}

/*
 * Classifies documents as image, video or other file, each with label and icon resources, by
 * matching a content type against per-type extension lists.
 */
package uk.co.lorvinix.android.ui.setting.documents.list

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import uk.co.lorvinix.android.R

enum class DocumentType(
    @StringRes val labelRes: Int,
    @DrawableRes val iconRes: Int,
    val extensions: List<String>
) {
    IMAGE(
        extensions = listOf("jpg", "jpeg", "png", "heic"),
        labelRes = R.string.FIELD_IMG_LBL,
        iconRes = R.drawable.ic_image
    ),
    VIDEO(
        extensions = listOf("mp4", "m4v", "mov", "quicktime"),
        labelRes = R.string.FIELD_VID_LBL,
        iconRes = R.drawable.ic_video
    ),
    FILE(
        extensions = emptyList(),
        labelRes = R.string.FIELD_FILE_LBL,
        iconRes = R.drawable.ic_file
    );

    companion object {
        /**
         * Uses the lowercased text after the last slash, so "video/quicktime" gives VIDEO and
         * "application/pdf" falls back to FILE, whose empty list never matches.
         */
        fun fromContentType(contentType: String): DocumentType {
            val extension = contentType.split("/").last().lowercase()
            return DocumentType.entries.firstOrNull { extension in it.extensions } ?: FILE
        }
    }
}

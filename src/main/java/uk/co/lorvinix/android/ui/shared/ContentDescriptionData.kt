/*
 * Builds accessibility labels from one tag: tag "save" gives "saveTitleLabel", "saveValueLabel",
 * "saveMainIcon" and "saveArrowIcon" unless overridden, and plus appends any suffix.
 */
package uk.co.lorvinix.android.ui.shared

data class ContentDescriptionData(
    private val tag: String,
    val titleContentDescription: String = "${tag}TitleLabel",
    val valueContentDescription: String = "${tag}ValueLabel",
    val mainIconContentDescription: String = "${tag}MainIcon",
    val arrowIconContentDescription: String = "${tag}ArrowIcon",
) {
    operator fun plus(suffix: String) = "$tag$suffix"
}

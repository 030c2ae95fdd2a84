package uk.co.lorvinix.android.ui.shared

data class ContentDescriptionData(
    private val contentType: String,
    val titleContentDescription: String = "${contentType}TitleLabel",
    val valueContentDescription: String = "${contentType}ValueLabel",
    val mainIconContentDescription: String = "${contentType}MainIcon",
    val arrowIconContentDescription: String = "${contentType}ArrowIcon",
) {
    /**
     * Joins type and suffix with no separator, e.g. "save" plus "Icon" gives "saveIcon".
     */
    operator fun plus(suffix: String) = "$contentType$suffix"
}

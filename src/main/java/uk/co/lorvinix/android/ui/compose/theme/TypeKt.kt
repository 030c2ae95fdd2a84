@file:JvmName("TypeKt")

package uk.co.lorvinix.android.ui.compose.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import uk.co.lorvinix.android.R

/**
 * The Bold, SemiBold and Normal weights used by LorvinixTypography each resolve to their own font
 * file here.
 */
val MontserratFontFamily: FontFamily = FontFamily(
    Font(R.font.montserrat_regular, FontWeight.Normal),
    Font(R.font.montserrat_medium, FontWeight.Medium),
    Font(R.font.montserrat_semi_bold, FontWeight.SemiBold),
    Font(R.font.montserrat_bold, FontWeight.Bold)
)

/**
 * All Material text styles inherit Montserrat as their font family.
 */
val MontserratTextTypography: Typography = Typography(defaultFontFamily = MontserratFontFamily)

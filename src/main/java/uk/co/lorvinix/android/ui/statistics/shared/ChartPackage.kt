/*
 * Models the chart packages a user can choose: either a premade StatisticsPackage or one
 * user-defined package of picked oids. Both kinds expose an id, a localized name, a selected flag
 * and an icon resource, so callers can treat them alike.
 */
package uk.co.lorvinix.android.ui.statistics.shared

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.DrawableRes
import app.ui.util.ResourceText
import text.holder.LocalizedText
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.statistics.domain.model.QualifiedStatisticsOid
import uk.co.lorvinix.android.data.statistics.domain.model.StatisticsPackage

interface ChartPackage {
    val id: String
    val name: LocalizedText
    val selected: Boolean

    @DrawableRes
    fun getIconRes(context: Context): Int

    data class PremadePackage(
        val statisticsPackage: StatisticsPackage,
        override val selected: Boolean,
    ) : ChartPackage {
        override val id = statisticsPackage.identifier
        override val name = statisticsPackage.name

        @SuppressLint("DiscouragedApi")
        override fun getIconRes(context: Context): Int {
            // Finds the icon by name at runtime. For example, id "a-b" becomes drawable
            // statistics_package_a_b. getIdentifier returns 0 if no such drawable exists.
            return context.resources.getIdentifier(
                "statistics_package_${statisticsPackage.id.replace("-", "_")}",
                "drawable",
                context.packageName
            )
        }
    }

    data class UserDefinedPackage(
        override val selected: Boolean,
        val selectedOids: List<QualifiedStatisticsOid> = emptyList()
    ) : ChartPackage {
        /**
         * The id is constant, so every user-defined package shares it, whatever oids it holds.
         */
        override val id = "user-defined-package"
        override val name = ResourceText.fromResource(R.string.label_user_defined_selected_charts)

        override fun getIconRes(context: Context): Int {
            return R.drawable.selected_statistics_package
        }

        companion object
    }
}

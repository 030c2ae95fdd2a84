/*
 * Statistics tab entries, each with a string resource for its label, plus a conversion from the
 * domain date frame to the matching entry.
 */
package uk.co.lorvinix.android.ui.statistics.screen

import androidx.annotation.StringRes
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.statistics.domain.model.StatisticsDateFrame
import uk.co.lorvinix.android.ui.statistics.components.StatisticsTabRowEntry

enum class TimePeriod(
    @StringRes override val stringRes: Int,
) : StatisticsTabRowEntry {
    DAY(stringRes = R.string.single_day),
    WEEK(stringRes = R.string.statistics_week),
    MONTH(stringRes = R.string.single_month),
    YEAR(stringRes = R.string.statistics_year),
    ;

    companion object {
        /**
         * The mapping is one to one by name. The when expression has no else branch, so any new
         * StatisticsDateFrame value needs a case added here before this compiles.
         */
        fun fromDateFrame(
            dateFrame: StatisticsDateFrame,
        ): TimePeriod =
            when (dateFrame) {
                StatisticsDateFrame.DAY -> DAY
                StatisticsDateFrame.WEEK -> WEEK
                StatisticsDateFrame.MONTH -> MONTH
                StatisticsDateFrame.YEAR -> YEAR
            }
    }
}

@file:JvmName("StatisticsKt")

package uk.co.lorvinix.android.data.statistics.domain.model

import tariff.Loadable
import uk.co.lorvinix.android.utils.extensions.toInternalException

/**
 * Transforms a generic `Loadable<StatisticsValuePoints>` into a `Loadable<MultipleStatisticsValuePoints>`,
 * ensuring proper exception handling.
 *
 * If the transformation fails, the error is wrapped into a [Loadable.Failure].
 */
fun Loadable<StatisticsValuePoints>.asMultipleStatisticsValuePointsLoadableData(): Loadable<StatisticsValuePoints.MultipleStatisticsValuePoints> =
    kotlin.runCatching {
        // A value of another subtype makes this cast throw. runCatching turns any Throwable thrown
        // during the mapping into a failed Loadable instead of propagating it.
        map { it as StatisticsValuePoints.MultipleStatisticsValuePoints }
    }.getOrElse {
        // The caught Throwable is converted with toInternalException before it is wrapped.
        Loadable.Failure(it.toInternalException())
    }

/**
 * Transforms a generic `Loadable<StatisticsValuePoints>` into a `Loadable<SingleStatisticsValuePoint>`,
 * ensuring proper exception handling.
 *
 * If the transformation fails, the error is wrapped into a [Loadable.Failure].
 */
fun Loadable<StatisticsValuePoints>.asSingleStatisticsValuePointLoadableData(): Loadable<StatisticsValuePoints.SingleStatisticsValuePoint> =
    kotlin.runCatching {
        // Same handling as the multiple-points variant: a wrong subtype yields a Loadable.Failure.
        map { it as StatisticsValuePoints.SingleStatisticsValuePoint }
    }.getOrElse {
        Loadable.Failure(it.toInternalException())
    }

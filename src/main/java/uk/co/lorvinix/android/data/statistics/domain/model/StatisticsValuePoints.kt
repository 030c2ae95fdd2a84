package uk.co.lorvinix.android.data.statistics.domain.model

/* Value point shapes: a single point or a series of points. */
sealed interface StatisticsValuePoints {
  data class SingleStatisticsValuePoint(val value: ValuePoint) : StatisticsValuePoints
  /**
   * StatesCard merges neighbours, so the order of values matters.
   */
  data class MultipleStatisticsValuePoints(val values: List<ValuePoint>) : StatisticsValuePoints
}

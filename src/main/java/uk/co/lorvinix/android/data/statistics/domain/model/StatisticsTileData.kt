/*
 * Turns a statistics oid and its loadable value points into a typed tile model, or null for graph
 * charts. The companion factory picks the card from the oid's chart type and narrows the data to a
 * single point or a series. Each card computes its display values in getters through data.map, so
 * they are rebuilt on every access. ProgressCard and WaterCard scale one value to a percent, and
 * StatesCard folds a series into runs of equal values with localized titles.
 */
package uk.co.lorvinix.android.data.statistics.domain.model

import app.ui.util.ResourceText
import tariff.Loadable
import text.holder.JoinedStringHolder
import text.holder.LiteralStringHolder
import text.holder.LocalizedText
import text.holder.ReferenceByNameStringHolder
import kotlin.math.roundToInt
import org.threeten.bp.LocalDateTime
import uk.co.lorvinix.android.data.statistics.domain.model.StatisticsValuePoints.MultipleStatisticsValuePoints
import uk.co.lorvinix.android.data.statistics.domain.model.StatisticsValuePoints.SingleStatisticsValuePoint

sealed interface StatisticsTileData {
  val data: Loadable<*>
  val oid: StatisticsOid

  /** ───── Tile Card Data Models ───── */

  data class ProgressCard(
    override val data: Loadable<SingleStatisticsValuePoint>,
    override val oid: StatisticsOid,
    val min: Int? = null,
    val max: Int? = null,
  ) : StatisticsTileData {
    /** Progress percent (0..100). If min/max exist, they define the scale; otherwise treat value as percent. */
    val percent: Loadable<Int>
      get() = data.map {
        // Rounds before scaling and uses integer division, so the result truncates: value 7.6 with
        // min 0 and max 30 gives 8*100/30 = 26.
        val v = it.value.value.roundToInt()
        val mn = min
        val mx = max
        // Scaling needs both bounds; with either missing, the rounded value passes through
        // unclamped, so 140.4 gives 140.
        if (mn != null && mx != null) {
          ((v - mn) * 100 / (mx - mn)).coerceIn(0, 100)
        } else v
      }

    /** Human label: the rounded value followed by "%". */
    val value: Loadable<LocalizedText>
      get() = data.map {
        // Only the rounded value is shown, so 42.6 is labelled as 43 followed by "%".
        val v = it.value.value.roundToInt()
        ResourceText.join(
          listOfNotNull(
            LiteralStringHolder(v.toString()),
            ResourceText.of("%"),
          ),
          ResourceText.of(""),
        )
      }
  }

  data class WaterCard(
    override val data: Loadable<SingleStatisticsValuePoint>,
    override val oid: StatisticsOid,
    val min: Int? = null,
    val max: Int? = null,
  ) : StatisticsTileData {

    /** Progress percent (0..100). If min/max exist, they define the scale; otherwise treat value as percent. */
    val percent: Loadable<Int>
      get() = data.map {
        // Keeps the double until after scaling and rounds once: value 7.6 with min 0 and max 30
        // gives 25.33, then 25, where ProgressCard gives 26.
        val v = it.value.value
        val mn = min
        val mx = max
        if (mn == null || mx == null) {
          v.roundToInt()
        } else {
          val pct = (((v - mn) / (mx - mn)) * 100.0).coerceIn(0.0, 100.0)
          pct.roundToInt()
        }
      }

    /** Human label: the rounded value followed by the oid's unit. */
    val value: Loadable<LocalizedText>
      get() = data.map {
        // listOfNotNull drops a null unit, leaving only the number.
        val v = it.value.value.roundToInt()
        ResourceText.join(
          listOfNotNull(
            LiteralStringHolder(v.toString()),
            oid.unit
          ),
          ResourceText.of("")
        )
      }
  }

  /**
   * Data defaults to Loadable.Loading(), so the card can be built from an oid alone.
   */
  data class StatesCard(
    override val data: Loadable<MultipleStatisticsValuePoints> = Loadable.Loading(),
    override val oid: StatisticsOid
  ) : StatisticsTileData {
    /** Distinct consecutive value sections with their first timestamp (consecutive duplicates are skipped). */
    val sections: Loadable<List<Section>>
      get() = data.map {
        // Each point is compared only with the last section, so values 1, 1, 2, 1 at t1 to t4 give
        // sections (1, t1), (2, t3), (1, t4). toInt truncates, so 1.9 and 1.2 both count as 1. An
        // empty series gives an empty list.
        it.values.fold(emptyList<Section>()) { acc, point: ValuePoint ->
          val last = acc.lastOrNull()
          if (last == null || last.value != point.value.toInt()) {
            acc + Section(
              value = point.value.toInt(),
              date = point.timestamp,
              oid = oid,
            )
          } else acc
        }
      }

    data class Section(
      val value: Int,
      val date: LocalDateTime,
      val oid: StatisticsOid
    ) {
      val title: LocalizedText
        get() = run {
          // The oid "a/b" with value 2 gives the key "a_b_2". It is looked up by the name
          // "enum_a_b_2", with the bare key passed as the second argument.
          val key = "${oid.oid.replace("/", "_")}_$value"
          ReferenceByNameStringHolder("enum_$key", ResourceText.of(key))
        }
    }
  }

  companion object {
    /**
     * A single entry point that routes QualifiedStatisticsOid + Loadable into a typed StatisticsTileData.
     * - Single-value trackers  -> ProgressCard / WaterCard
     * - Discrete/states-like    -> StatesCard
     * - Graph charts            -> null
     */
    fun fromQualifiedStatisticsOid(
      source: QualifiedStatisticsOid,
      data: Loadable<StatisticsValuePoints>,
    ): StatisticsTileData? {
      // The when has no else branch, so every chart type needs its own branch here. Line and bar
      // charts return null, and callers must handle that.
      return when (source.oid.chartType) {
        // Tiles
        StatisticsChartType.TileChart.StatesCard -> StatesCard(
          data = data.asMultipleStatisticsValuePointsLoadableData(),
          oid = source.oid,
        )

        StatisticsChartType.TileChart.ProgressCard -> ProgressCard(
          data = data.asSingleStatisticsValuePointLoadableData(),
          oid = source.oid,
          min = source.oid.min,
          max = source.oid.max,
        )

        StatisticsChartType.TileChart.WaterCard -> WaterCard(
          data = data.asSingleStatisticsValuePointLoadableData(),
          oid = source.oid,
          min = source.oid.min,
          max = source.oid.max,
        )

        //Graphs
        StatisticsChartType.GraphChart.LineChart -> null
        StatisticsChartType.GraphChart.BarChart -> null
      }
    }
  }
}

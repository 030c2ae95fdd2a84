package uk.co.lorvinix.android.ui.statistics.screen.components

import androidx.paging.PagingSource
import androidx.paging.PagingState
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit
import uk.co.lorvinix.android.ui.statistics.shared.TimeSlotUiElement
import uk.co.lorvinix.android.utils.logd

/**
 * Pages run backwards in time from the current step unit. Page 0 ends at the current unit, each
 * later page is older, and nothing before the step unit of cappedMinDate is produced.
 */
abstract class TimeSlotPagingSource(
    private val cappedMinDate: LocalDate,
) : PagingSource<Int, TimeSlotUiElement>() {

    abstract val stepUnit: ChronoUnit

    abstract fun generateTimeSlot(localDate: LocalDate): TimeSlotUiElement.TimeSlot

    abstract fun generateDivider(previousDate: LocalDate, nextDate: LocalDate): TimeSlotUiElement.TimeSlotDivider?

    abstract fun getDateAtStartOfStepUnit(localDate: LocalDate): LocalDate

    /**
     * The cappedMinDate, trimmed back to the beginning of its step unit (which could be a day, week or year).
     */
    val cappedMinDateAtStartOfStepUnit: LocalDate
        get() = getDateAtStartOfStepUnit(cappedMinDate)

    /**
     * The current date, trimmed back to the beginning of its step unit (which could be a day, week or year).
     */
    val currentDateAtStartOfStepUnit: LocalDate
        get() = getDateAtStartOfStepUnit(LocalDate.now())

    /**
     * A null refresh key makes a refresh load with a null key, so it restarts at page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, TimeSlotUiElement>): Int? = null

    /**
     * Page p covers pageSize units and ends p * pageSize units before the current unit. With
     * pageSize 10, page 0 starts 9 units back and page 1 starts 19 units back.
     */
    fun getStartDateForPage(pageSize: Int, page: Int): LocalDate =
        currentDateAtStartOfStepUnit.minus((page + 1) * pageSize - 1L, stepUnit)


    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TimeSlotUiElement> {
        val page = params.key ?: 0
        logd("paging with loadsize: ${params.loadSize}")
        val startDate = getStartDateForPage(params.loadSize, page)
        val rawEndDate: LocalDate = startDate.plus(params.loadSize.toLong() - 1, stepUnit)

        // Dates before the capped minimum are clamped to it
        val dateMin = when {
            startDate.isAfter(cappedMinDateAtStartOfStepUnit) || startDate.isEqual(cappedMinDateAtStartOfStepUnit) -> startDate
            else -> null
        } ?: cappedMinDateAtStartOfStepUnit
        val dateMax = when {
            rawEndDate.isAfter(cappedMinDateAtStartOfStepUnit) || rawEndDate.isEqual(cappedMinDateAtStartOfStepUnit) -> rawEndDate
            else -> null
        } ?: cappedMinDateAtStartOfStepUnit
        // A later page whose range ends before the cap, with the following page also starting
        // at or before the cap, yields no items.
        val daysToDisplay = if (page != 0 && dateMin.isEqual(dateMax) && rawEndDate.isBefore(cappedMinDateAtStartOfStepUnit) && !getStartDateForPage(
                params.loadSize,
                page + 1
            ).isAfter(cappedMinDateAtStartOfStepUnit)
        ) {
            emptyList()
        } else {
            generateSequence(seed = dateMin) { it.plus(1, stepUnit) }
                .takeWhile { !it.isAfter(dateMax) }
                .toList().let {
                    it.mapIndexed { index, localDate ->
                        buildList {
                            // Slots are built oldest first, so a divider lands between the two
                            // dates it separates.
                            if (index > 0) {
                                generateDivider(
                                    previousDate = it[index - 1],
                                    nextDate = localDate
                                )?.let { divider ->
                                    add(divider)
                                }
                            }
                            add(generateTimeSlot(localDate = localDate))
                        }
                    }.flatten()
                }
        }

        logd("adding the following days: ${daysToDisplay.joinToString(separator = ", ", transform = TimeSlotUiElement::id)}")
        // The list is reversed so that the newest slot comes first. Because the "now" used by
        // getStartDateForPage is read again on each load, page boundaries move if the date changes
        // between loads.
        return LoadResult.Page(
            data = daysToDisplay.reversed(),
            prevKey = if (page == 0) null else page - 1,
            // No further page once both ends are clamped to the same date
            nextKey = if (dateMin.isEqual(dateMax)) null else page + 1,
        )
    }
}

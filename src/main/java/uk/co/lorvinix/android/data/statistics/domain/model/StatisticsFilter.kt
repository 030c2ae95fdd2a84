package uk.co.lorvinix.android.data.statistics.domain.model

import org.threeten.bp.ZoneId

/**
 * Represents a filter for statistics data, allowing selection of specific time frames and statistics parameters.
 *
 * @property dateFrame A [StatisticsDateFrameFilter] instance (Day, Week, Month, or Year) representing the selected time period.
 * @property selectedOids A list of qualified OIDs for filtering specific statistics parameters.
 * @property selectedPackageIdentifier The identifier of the selected statistics package.
 * @property customSelectedOids A list of user-customized statistics parameters.
 * @property zoneId The time zone applied to the statistics calculation.
 */
data class StatisticsFilter(
    val dateFrame: StatisticsDateFrameFilter? = null,
    val selectedOids: List<QualifiedStatisticsOid>? = null,
    val selectedPackageIdentifier: String? = null,
    val customSelectedOids: List<QualifiedStatisticsOid>? = null,
    val zoneId: ZoneId = ZoneId.of("Europe/Vienna"),
) {
    /**
     * Cached list of available time frames based on the custom or selected OIDs.
     */
    val availableDateFrames: List<StatisticsDateFrame> = with(customSelectedOids ?: selectedOids) {
        // A non-null custom list takes precedence even when empty, giving no frames rather than
        // falling back to selectedOids.
        this?.let { oids ->
            buildList {
                // distinct keeps first-seen order, so the first OID's frames come first and decide
                // the default frame.
                oids.forEach { oid -> addAll(oid.oid.dateFrames) }
            }.distinct()
        } ?: emptyList()
    }

    /**
     * Sanitizes the date frame selection by ensuring that only valid frames are used.
     * If the current `dateFrame` is not available, it defaults to the first available frame.
     *
     * @return An updated `StatisticsFilter` with a valid date frame.
     */
    fun withSanitizedDateFrame(): StatisticsFilter =
        if (dateFrame == null || !availableDateFrames.contains(dateFrame.dateFrame)) {
            // This is computed from the current OIDs. It is null when no OID offers any frame.
            val firstAvailableDateFrame = availableDateFrames.firstOrNull()
            // The replacement frame is dated today, and the previous frame's date is dropped. With
            // no available frames it becomes a Day frame even though Day is not in
            // availableDateFrames.
            copy(
                dateFrame = firstAvailableDateFrame
                    ?.let { StatisticsDateFrameFilter.fromDateFrame(it) }
                    ?: StatisticsDateFrameFilter.Day()
            )
        } else {
            // Returns the same instance, keeping the selected date.
            this
        }

    /**
     * Updates the statistics filter with a new [StatisticsPackage].
     *
     * @param statisticsPackage The package containing the relevant statistics OIDs.
     * @return A new `StatisticsFilter` instance with the updated package details.
     */
    fun withStatisticsPackage(statisticsPackage: StatisticsPackage) = copy(
        selectedOids = statisticsPackage.oids,
        selectedPackageIdentifier = statisticsPackage.identifier,
        customSelectedOids = null
    )

    /**
     * Toggles the selection of a specific OID, either adding or removing it from the list of selected OIDs.
     *
     * @param oid The OID to be toggled.
     * @return An updated `StatisticsFilter` with the modified selection.
     */
    fun withToggledOid(oid: QualifiedStatisticsOid) = copy(
        selectedOids = if (selectedOids?.contains(oid) == true)
            selectedOids.orEmpty() - oid
        else
            selectedOids.orEmpty() + oid
    )

    /**
     * Checks if a specific OID is currently selected.
     *
     * @param oid The OID to check.
     * @return `true` if the OID is selected, otherwise `false`.
     */
    fun isOidSelected(oid: QualifiedStatisticsOid) = selectedOids?.contains(oid) == true
}

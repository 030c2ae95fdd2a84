/*
 * Defines the one-shot events the actuator test overview screen reacts to, each of them
 * parcelable. OpenActuatorTest can also travel as a navigation route argument. asNavigationData
 * writes it to a Parcel and Base64-encodes the bytes, and fromNavigationArgument decodes them and
 * rebuilds the event through the parcelize creator. Both conversions return null on any exception
 * instead of throwing, and both recycle their Parcel in finally.
 */
package uk.co.lorvinix.android.ui.actuator_tests.overview

import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.parcelableCreator
import uk.co.lorvinix.android.data.system.component.SystemComponent
import uk.co.lorvinix.android.data.system.model.ActuatorTest

/**
 * Events the view model sends to the overview screen. Parcelable, so the dialog they open
 * survives recreation (rememberSaveable).
 */
sealed interface OverviewScreenEvent : Parcelable {

    @Parcelize
    data class OpenActuatorTest(
        val component: SystemComponent,
        val actuatorTests: List<ActuatorTest>,
        val actuatorTest: ActuatorTest
    ) : OverviewScreenEvent {

        /**
         * The event as one route segment: the parcel bytes in URL-safe Base64, so no "/" occurs.
         */
        fun asNavigationData(): String? {
            // Parcels come from a shared pool, so the finally block hands this one back however
            // the encoding ends.
            val parcel = Parcel.obtain()
            return try {
                writeToParcel(parcel, 0)
                // NO_WRAP and NO_PADDING drop line breaks and trailing '=' characters, so the
                // result is a single run of characters with nothing to escape.
                Base64.encodeToString(parcel.marshall(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
            } catch (e: Exception) {
                null
            } finally {
                parcel.recycle()
            }
        }

        companion object {
            /**
             * Reverse of asNavigationData; null when the text is no such event.
             */
            fun fromNavigationArgument(data: String): OpenActuatorTest? {
                val parcel = Parcel.obtain()
                return try {
                    // The flags must match those of asNavigationData. Text that is not valid
                    // Base64 throws here, and the catch turns that into null.
                    val bytes = Base64.decode(data, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
                    parcel.unmarshall(bytes, 0, bytes.size)
                    // unmarshall leaves the read position at the end of the data, so the position
                    // is rewound before reading.
                    parcel.setDataPosition(0)
                    // This reads the fields back in the order writeToParcel wrote them; bytes of
                    // any other shape fail and give null.
                    parcelableCreator<OpenActuatorTest>().createFromParcel(parcel)
                } catch (e: Exception) {
                    null
                } finally {
                    parcel.recycle()
                }
            }
        }
    }

    @Parcelize
    data class ShowRiskWarning(val component: SystemComponent, val actuatorTest: ActuatorTest) : OverviewScreenEvent

    @Parcelize
    data class ShowError(val error: Exception) : OverviewScreenEvent

    @Parcelize
    object ShowExitWarning : OverviewScreenEvent

    @Parcelize
    object ShowLoading : OverviewScreenEvent

    @Parcelize
    object HideLoading : OverviewScreenEvent

    @Parcelize
    object OnExit : OverviewScreenEvent
}

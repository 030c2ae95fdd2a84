/*
 * Retrofit endpoint that fetches a supplier's tariff list, with the supplier as a path segment and
 * the day as a query parameter.
 */
package uk.co.lorvinix.android.data.energypilot.repo

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import uk.co.lorvinix.android.data.energypilot.model.ElectricityTariffListResponse

interface ElectricityTariffsConnectApi {
    @GET("electricitytariff/{supplier}")
    suspend fun getElectricityTariffList(@Path("supplier") supplier: String, @Query("day") day: String): ElectricityTariffListResponse
}

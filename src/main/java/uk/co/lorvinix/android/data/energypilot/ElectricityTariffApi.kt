/*
 * Declares a Retrofit suspend call that returns one Float tariff for a supplier path segment and a
 * day query string.
 */
package uk.co.lorvinix.android.data.energypilot

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ElectricityTariffApi {

    @GET("/api/v1/electricitytariff/{supplier}")
    suspend fun getTariff(@Path("supplier") supplier: String, @Query("day") day: String): Float
}

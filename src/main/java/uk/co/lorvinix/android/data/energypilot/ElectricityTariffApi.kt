package uk.co.lorvinix.android.data.energypilot

import va.f
import va.s_2
import va.t_2

interface ElectricityTariffApi {

    /**
     * Returns a single Float, while ElectricityTariff keeps its price as a Double.
     */
    @f("/api/v1/electricitytariff/{supplier}")
    suspend fun getTariff(@s_2("supplier") supplier: String, @t_2("day") day: String): Float
}

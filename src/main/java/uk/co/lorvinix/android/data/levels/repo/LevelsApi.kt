/*
 * Retrofit GET calls to a caller-supplied URL: one returns the raw body, the other a parsed
 * LevelOidResponse.
 */
package uk.co.lorvinix.android.data.levels.repo

import okhttp3.ResponseBody

import uk.co.lorvinix.android.data.levels.model.LevelOidResponse

import retrofit2.http.GET
import retrofit2.http.Url

interface LevelsApi {

    @GET
    suspend fun download(@Url url: String): ResponseBody

    @GET
    suspend fun advancedOid(@Url url: String): LevelOidResponse
}

package uk.co.lorvinix.android.data.levels.repo

import u9.T_2

import uk.co.lorvinix.android.data.levels.model.LevelOidResponse

import va.f
import va.y_2

interface LevelsApi {

    @f
    suspend fun download(@y_2 url: String): T_2

    @f
    suspend fun advancedOid(@y_2 url: String): LevelOidResponse
}

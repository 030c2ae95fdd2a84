package uk.co.lorvinix.android.data.demo.repo

import u9.T_2
import va.f
import va.y_2

interface DemoSystemsApi {
    /**
     * Callers may omit assetUrl, which then defaults to the demo parameters JSON.
     */
    @f
    suspend fun getDemoSystemsJson(
        @y_2 assetUrl: String = "https://demo-assets.example/parameters/demo.json"
    ): T_2
}

package uk.co.lorvinix.android.data.statistics.repo

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import uk.co.lorvinix.android.data.statistics.repo.model.StatisticsDatapointsResponse
import uk.co.lorvinix.android.data.statistics.repo.model.StatisticsResponse

/**
 * Paths start with "/", so Retrofit resolves them from the host of the base URL and drops any path
 * the base URL carries.
 */
interface StatisticsApi{

    @GET("/api/v1/systems/{system_id}/datapoints")
    suspend fun getDatapoints(
        @Path("system_id") systemId: String
    ): StatisticsDatapointsResponse

    /**
     * Returns the recorded series of one datapoint, picked by node_id, function_id and oid.
     */
    @GET("/api/v1/systems/{system_id}/datapoint/history")
    suspend fun getDatapointHistory(
        @Path("system_id") systemId: String,
        @Query(value = "node_id") nodeId: String,
        @Query(value = "function_id") functionId: String,
        @Query(value = "oid") oid: String,
        /*Specifies the earliest time limit of recorded data that should be received.*/
        @Query(value = "from") from: String,
        /*Specifies the latest time limit of recorded data that should be received.*/
        @Query(value = "to") to: String
    ): StatisticsResponse.MultiValueStatisticsResponse

    /**
     * Same parameters as history; a null interval is left out of the query string.
     */
    @GET("/api/v1/systems/{system_id}/datapoint/spread")
    suspend fun getDatapointSpread(
        @Path("system_id") systemId: String,
        @Query(value = "node_id") nodeId: String,
        @Query(value = "function_id") functionId: String,
        @Query(value = "oid") oid: String,
        /*Specifies the earliest time limit of recorded data that should be received.*/
        @Query(value = "from") from: String,
        /*Specifies the latest time limit of recorded data that should be received.*/
        @Query(value = "to") to: String,
        @Query(value = "interval") interval: String? = null
    ): StatisticsResponse.MultiValueStatisticsResponse

    /**
     * Returns one value rather than a series, still bounded by from and to.
     */
    @GET("/api/v1/systems/{system_id}/datapoint/last")
    suspend fun getLastDatapoint(
        @Path("system_id") systemId: String,
        @Query(value = "node_id") nodeId: String,
        @Query(value = "function_id") functionId: String,
        @Query(value = "oid") oid: String,
        /*Specifies the earliest time limit of recorded data that should be received.*/
        @Query(value = "from") from: String,
        /*Specifies the latest time limit of recorded data that should be received.*/
        @Query(value = "to") to: String
    ): StatisticsResponse.SingleValueStatisticsResponse
}

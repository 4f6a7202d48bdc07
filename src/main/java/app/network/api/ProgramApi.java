/*
 * Retrofit declarations for program, channel, search, schedule, info and homepage lookups. Most
 * return the raw Gson JsonElement inside ApiResponse, wrapped in an RxJava Single, so parsing is
 * left to callers; the live-channel list comes back as a ResponsePayload instead. Each Single
 * makes its request only when subscribed. getPrograms puts programId and type into the path and
 * sends page and nTemporada as query parameters; Retrofit leaves a null nTemporada out of the URL.
 */
package app.network.api;

import com.google.gson.JsonElement;

import io.reactivex.Single;

import http.ApiResponse;
import http.ResponsePayload;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ProgramApi {

    // Programs / Channels
    @GET("programas/{programId}/{type}")
    Single<ApiResponse<JsonElement>> getPrograms(
            @Path("programId") String programId,
            @Path("type") String type,
            @Query("page") int page,
            @Query("nTemporada") String nTemporada
    );

    /**
     * channelId replaces the path segment and is URL-encoded, so a value containing a slash stays
     * a single segment.
     */
    @GET("channelInfo/{channelId}")
    Single<ApiResponse<JsonElement>> getChannelInfo(
            @Path("channelId") String channelId
    );

    // Search
    @GET("search/programas")
    Single<ApiResponse<JsonElement>> searchPrograms(
            @Query("query") String query,
            @Query("page") int page
    );

    /**
     * The only search call that sets fixed JSON Accept and Content-Type headers; it takes just the
     * query and has no paging.
     */
    @Headers({"Accept: application/json", "Content-Type: application/json; charset=utf-8"})
    @GET("search")
    Single<ApiResponse<JsonElement>> search(
            @Query("query") String query
    );

    /**
     * Paged like searchPrograms; page is a primitive int, so it is sent on every call.
     */
    @GET("search/vod")
    Single<ApiResponse<JsonElement>> searchVod(
            @Query("query") String query,
            @Query("page") int page
    );

    // Schedule
    @GET("emissao/dia/{canal}")
    Single<ApiResponse<JsonElement>> getSchedule(
            @Path("canal") String channelId,
            @Query("data") String date
    );

    // Info
    @GET("vod/{vodId}/info")
    Single<ApiResponse<JsonElement>> getVodInfo(
            @Path("vodId") String vodId
    );

    /**
     * Same shape as getVodInfo but under the programas path, keyed by program id.
     */
    @GET("programas/{programId}/info")
    Single<ApiResponse<JsonElement>> getProgramInfo(
            @Path("programId") String programId
    );

    // Homepage
    @GET("apptv/homepage")
    Single<ApiResponse<JsonElement>> getHomepage();

    /**
     * The live channels, {"elems": [...]}, read as text.
     */
    @GET("lives")
    Single<ResponsePayload> getLiveChannels();

}

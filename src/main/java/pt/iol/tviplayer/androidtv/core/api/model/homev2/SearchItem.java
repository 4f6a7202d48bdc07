/*
 * Paging metadata for search results: total results, current page, page size and total pages. All
 * four are kept as strings, so callers must parse them before doing arithmetic.
 * SearchItemMultimedia inherits these fields.
 */
package pt.iol.tviplayer.androidtv.core.api.model.homev2;

import com.google.gson.annotations.SerializedName;

public class SearchItem {

    @SerializedName("totalResults")
    private String totalResults;
    @SerializedName("currentPage")
    private String currentPage;
    @SerializedName("currentPageSize")
    private String currentPageSize;
    @SerializedName("totalPages")
    private String totalPages;

    public String getCurrentPage() {
        return currentPage;
    }

    public String getCurrentPageSize() {
        return currentPageSize;
    }

    public String getTotalPages() {
        return totalPages;
    }

    public String getTotalResults() {
        return totalResults;
    }
}

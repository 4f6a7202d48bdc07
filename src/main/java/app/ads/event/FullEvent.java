/*
 * Stores a subset of a long constructor argument list in final fields, pairing each kept argument
 * with a field by position rather than by matching name.
 */
package app.ads.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import ads.schedule.Tag;
import base.ClientScope;
import client.ClientHost;
import ads.Creative;
import cast.CastManager;

public class FullEvent extends ClientScope {

    public final int id;
    public final String title;
    public final String description;
    public final String url;
    public final int rank;
    public final String label;
    public final String source;
    public final int start;
    public final int end;
    /**
     * Filled from a raw List argument, so the element types are not checked when it is assigned.
     */
    public final List<Tag> tags;
    /**
     * Boxed and nullable, unlike the int fields.
     */
    public final Integer count;

    public FullEvent(@NonNull ClientHost clientHost, @NonNull int age, @Nullable String job,
                     @Nullable String startTime, @Nullable String lastName, @Nullable String timeOut,
                     @NonNull int pollingInterval, @Nullable String endTime,
                     @Nullable String note, @Nullable CastManager castManager,
                     @NonNull String baseUrl, @Nullable String httpUserName,
                     @Nullable String httpPassword, @Nullable Creative creative,
                     @Nullable String slateMediaName, @Nullable String slateMediaType,
                     @Nullable Boolean slateVisibility, @Nullable String[] customProperties,
                     @Nullable Boolean sslPinningEnabled, @Nullable String[] sslPinCertificates,
                     @Nullable String minStartDate, @Nullable String maxStartDate, int startYear,
                     int endYear, @Nullable List startFormats,
                     @Nullable Integer minOccurrences) {
        // The kept arguments map as follows: age to id, startTime to title, lastName to
        // description, timeOut to url, pollingInterval to rank, endTime to label, baseUrl to
        // source, and startYear and endYear to start and end. The rest, including castManager and
        // creative, are not stored.
        super(clientHost);
        this.id = age;
        this.title = startTime;
        this.description = lastName;
        this.url = timeOut;
        this.rank = pollingInterval;
        this.label = endTime;
        this.source = baseUrl;
        this.start = startYear;
        this.end = endYear;
        this.tags = startFormats;
        this.count = minOccurrences;
    }
}

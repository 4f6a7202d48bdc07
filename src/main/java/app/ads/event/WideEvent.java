/*
 * Accepts thirty-six constructor arguments but keeps only the integer mode, beyond the client host
 * that ClientScope receives.
 */
package app.ads.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import base.ClientScope;
import client.ClientHost;
import cast.CastManager;

public class WideEvent extends ClientScope {

    public final int mode;

    /**
     * The other arguments, including the required CastManager and ArrayList, are never read, so
     * nothing here depends on their contents, and a null in any of the nullable ones has no
     * effect.
     */
    public WideEvent(@NonNull ClientHost clientHost, @NonNull int rate, @NonNull String direction,
                     @NonNull String startTime, @NonNull String lastName, @Nullable String dailyStartTime,
                     @Nullable String dailyEndTime, @NonNull int minDailyEntries, int maxDailyEntries,
                     int minWeeklyEntries, int maxWeeklyEntries, @Nullable String weekdays,
                     int mode, @Nullable Marker monthly, @Nullable String minVacationDays,
                     @Nullable String maxVacationDays, @Nullable String source,
                     @Nullable String userName, @Nullable String password,
                     @Nullable Boolean enableTls, int imapPort, @Nullable String smtpHost,
                     @Nullable String smtpPort, @Nullable Boolean smtpTlsEnabled,
                     @Nullable String[] smtpRecipients,
                     @NonNull final CastManager castManager, boolean checkInbox,
                     @Nullable String inboxFolder, @Nullable String[] archiveFolders,
                     @Nullable String outputFolder, @NonNull final ArrayList timeWindows,
                     @Nullable String timeZoneId, @Nullable String storeTimeZoneId,
                     @NonNull String startTime1, @Nullable String applySwitch,
                     @Nullable String baseUrl) {
        super(clientHost);
        // mode is the thirteenth argument, between weekdays and monthly, so callers must place it
        // by position; as an int, it cannot be null.
        this.mode = mode;
    }
}

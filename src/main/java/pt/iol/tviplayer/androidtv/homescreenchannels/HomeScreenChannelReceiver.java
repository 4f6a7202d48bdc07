/*
 * Broadcast receiver whose onReceive does nothing, so any intent delivered to it has no effect.
 */
package pt.iol.tviplayer.androidtv.homescreenchannels;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HomeScreenChannelReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
    }

}

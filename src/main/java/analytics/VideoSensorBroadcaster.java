/*
 * Builds a broadcast Intent with a fixed action for each analytics event and limits delivery to
 * the app's own package. The Intent carries the event name, client and session ids, then app,
 * video and stream details as far as the session is configured and the fields are non-null. Player
 * model and framework details and per-type parameters from the data map follow. The context is
 * held weakly, so after it is collected, events are built but not sent. Any exception, including a
 * malformed data value, is printed and swallowed, and nothing is sent.
 */
package analytics;

import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import enumutil.FlagsFactory;
import model.ProbeConfig;
import session.SessionImpl;
import session.SessionWrapper;

/**
 * Interface to send events out via IPC (Intent)
 */
public class VideoSensorBroadcaster {

  public static VideoSensorBroadcaster sInstance = null;
  public final WeakReference<Context> contextRef;

  public VideoSensorBroadcaster(Context context) {
    contextRef = new WeakReference<>(context);
  }
  public void sendEvent(int type, HintedClient client, SessionWrapper session, int status) {
    // Without a data map, no per-type parameters are added.
    sendEventDetails(type, client, session, status,null);
  }

  public void sendEventDetails(int type, HintedClient client, SessionWrapper session, int status,
      Map data) {
    try {
      Intent intent = new Intent("com.conviva.apptracker.VIDEO_SENSOR_INTENT");

      // event type
      intent.putExtra("name", android.support.v4.media.EnumNames.sensorEventName(type));

      // client/session info
      if (client != null) {
        intent.putExtra("iid", client.instanceId);
        intent.putExtra("clid", client.clientId());
      }
      ProbeConfig probeConfig = null;
      if (session != null) {
        intent.putExtra("sid", session.id);
        // A negative status leaves "st" out; 0 and above are sent.
        if (status >= 0) {
          intent.putExtra("st", status);
        }
        intent.putExtra("sst", session.startTime);

        // probe info
        probeConfig = session.config;
        if (probeConfig != null) {
          // App, video, stream and client-level fields need full configuration; tags are added
          // below for full or partial configuration.
          if (session.isFullyConfigured()) {
            // app info
            if (probeConfig.applicationName != null) {
              intent.putExtra("an", probeConfig.applicationName);
            }
            if (probeConfig.packageName != null) {
              intent.putExtra("pn", probeConfig.packageName);
            }
            // video info
            if (probeConfig.assetId != null) {
              intent.putExtra("vid", probeConfig.assetId);
            }
            if (probeConfig.streamUrl != null) {
              intent.putExtra("url", probeConfig.streamUrl);
            }
            // stream info
            if (!FlagsFactory.matches(probeConfig.streamType, 1)) {
              if (FlagsFactory.matches(probeConfig.streamType, 3)) {
                intent.putExtra("lv", false);
              } else if (FlagsFactory.matches(probeConfig.streamType, 2)) {
                intent.putExtra("lv", true);
              }
            }
            // A clientLevel of -1 or lower is left out.
            if (probeConfig.clientLevel > -1) {
              intent.putExtra("cl", probeConfig.clientLevel);
            }
          }

          // custom tags
          if (session.isFullyConfigured() || session.isPartiallyConfigured()) {
            if (probeConfig.tags != null
                && !probeConfig.tags.isEmpty()) {
              // The cast needs tags to be a HashMap at runtime; any other Map throws
              // ClassCastException, which is caught below, so the event is dropped.
              intent.putExtra("tags", (HashMap<String, String>) probeConfig.tags);
            }
          }
        }

        // player info
        SessionImpl impl = session.impl;
        if (impl != null && impl.playerState != null) {
          PlayerStateBase state = impl.playerState;
          if (state.modelName != null) {
            intent.putExtra("mn", state.modelName);
          }
          if (state.modelVersion != null) {
            intent.putExtra("mv", state.modelVersion);
          }
          if (state.frameworkName != null) {
            intent.putExtra("fw", state.frameworkName);
          }
          if (state.frameworkVersion != null) {
            intent.putExtra("fwv", state.frameworkVersion);
          }
        }
      }

      // event param list
      if (data != null && !data.isEmpty()) {
        // event types are numbered from 1, so 0 stands for no type
        if (type == 0) {
          // With a non-empty data map, type 0 ends in the catch below, so nothing is broadcast.
          throw new NullPointerException();
        }
        // Cases are offset by one, so type 8 reaches case 7 (error text and fatal flag) and type 9
        // reaches case 8 (bitrates and resolutions).
        switch (type - 1) {
          case 7:
            if (data.containsKey("err")) {
              String errorMessage = data.get("err").toString();
              intent.putExtra("err", errorMessage);
            }
            if (data.containsKey("ft")) {
              // parseBoolean gives true only for the text "true" in any letter case; any other
              // value, such as "yes", gives false.
              boolean fatalError = Boolean.parseBoolean(String.valueOf(data.get("ft")));
              intent.putExtra("ft", fatalError);
            }
            break;
          case 8:
            if (data.containsKey("br")) {
              // A non-numeric "br", such as "4.5", throws NumberFormatException, and the whole
              // event is dropped.
              int bitrate = Integer.parseInt(String.valueOf(data.get("br")));
              intent.putExtra("br", bitrate);
            }
            if (data.containsKey("avgbr")) {
              int avgbitrate = Integer.parseInt(String.valueOf(data.get("avgbr")));
              intent.putExtra("avgbr", avgbitrate);
            }
            if (data.containsKey("new")) {
              HashMap resc = (HashMap) data.get("new");
              intent.putExtra("newsc", resc);
              // "old" is read only when "new" is present.
              if (data.containsKey("old")) {
                HashMap resc2 = (HashMap) data.get("old");
                intent.putExtra("oldsc", resc2);
              }
            }
            break;
          case 9:
            if (data.containsKey("new")) {
              HashMap resc = (HashMap) data.get("new");
              intent.putExtra("newsc", resc);
              if (data.containsKey("old")) {
                HashMap resc2 = (HashMap) data.get("old");
                intent.putExtra("oldsc", resc2);
              }
            }
            break;
          // Types 2, 11, 12 and 13 carry a custom event name as "cen" and its attributes as "ced".
          case 1:
          case 10:
          case 11:
          case 12:
            if (data.containsKey("name")) {
              String aetName  = data.get("name").toString();
              intent.putExtra("cen", aetName);
            }
            if (data.containsKey("attr")) {
              HashMap ceda  = (HashMap) data.get("attr");
              intent.putExtra("ced", ceda);
            }
            break;
          default:
            break;
        }
      }

      // send the intent if we have the app context
      if (contextRef != null && contextRef.get() != null) {
        // setPackage keeps the broadcast inside this app's package.
        intent.setPackage(contextRef.get().getPackageName());
        contextRef.get().sendBroadcast(intent);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}

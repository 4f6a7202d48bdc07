/*
 * Reads ad settings from a JSON config and loads raw resources as UTF-8 text; the JSON helpers
 * fall back to fixed codes when keys are missing or empty.
 */
package app.media2;

import android.content.res.Resources;
import android.text.TextUtils;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

import ads.AdClientTypes;
import analytics.EnumConverters;

public final class AdConfigUtils {
   public static int getClientType(JSONObject config) {
      String client = config.optString("client");
      // optString yields an empty string for a missing key, so an absent or empty client both give
      // 1.
      return TextUtils.isEmpty(client) ? 1 : AdClientTypes.fromName(client);
   }

   public static String readRawResource(Resources resources, int resId) throws Exception {
      InputStream inputStream = resources.openRawResource(resId);
      Throwable primaryException = null;

      String result;
      try {
         // The buffer is sized by available() and filled by one read call, so the text holds only
         // the bytes that call returned.
         byte[] buffer = new byte[inputStream.available()];
         int bytesRead = inputStream.read(buffer);
         result = new String(buffer, 0, bytesRead, StandardCharsets.UTF_8);
      } catch (Throwable e) {
         primaryException = e;
         throw e;
      } finally {
         // This mirrors try-with-resources: a close failure after an earlier error is attached as
         // suppressed, so the original exception is the one thrown.
         if (inputStream != null) {
            if (primaryException != null) {
               try {
                  inputStream.close();
               } catch (Throwable closeException) {
                  primaryException.addSuppressed(closeException);
               }
            } else {
               inputStream.close();
            }
         }

      }

      return result;
   }

   public static int getAdPosition(JSONObject config) {
      String adPositionStr = config.optString("adposition");
      if (adPositionStr.isEmpty()) {
         adPositionStr = config.optString("offset");
      }

      // Examples: {"offset":"pre"} parses "pre"; {"adposition":""} gives 5; {} gives 1.
      if (!adPositionStr.isEmpty() || config.has("adposition")) {
         return adPositionStr.isEmpty() ? 5 : EnumConverters.parseAdPositionOffset(adPositionStr);
      } else {
         return 1;
      }
   }
}

/*
 * Lists two optional modules, each declared with a display name, artifact name and indicator class
 * name.
 */
package app.media2;

public enum ModuleType {
   IMA("IMA advertising", "jwplayer-ima", "com.jwplayer.modules.ImaModuleIndicator"),
   CHROMECAST("Chromecast", "jwplayer-chromecast", "com.jwplayer.modules.ChromecastModuleIndicator");

   public boolean available;

   private ModuleType(String displayName, String imaPackage, String debugMessage) {
   }
}

/*
 * Carries playback and page metadata that AnalyticsTracker copies into analytics bundles, plus
 * static helpers that cut URLs and titles to at most 99 characters. Most fields start as "", but
 * category, contentType, videoType and live start null; AnalyticsTracker treats null and "" alike.
 */
package app.tvi.player;

public class PlaybackInfo {

    public String platform = "";
    public String url = "";
    public String title = "";
    public String category;
    public String contentType;
    public String multimediaTitle = "";
    public String action = "";
    public String label = "";
    public String programName = "";
    public String multimediaId = "";
    public String simultaneousVideo = "";
    public String videoType;
    public String live;
    public String adUnit = "";
    public String playerVersion = "";

    /**
     * Sets only four fields, so the others keep their defaults and videoType and live stay null.
     */
    public PlaybackInfo(String title, String contentType, String category, String platform) {
        this.title = title;
        this.contentType = contentType;
        this.category = category;
        this.platform = platform;
    }

    /**
     * The software argument is stored as contentType.
     */
    public PlaybackInfo( String url, String title, String software, String multimediaTitle, String category, String action, String label,
                         String programName, String multimediaId, String simultaneousVideo, String videoType, String live,
                         String adUnit, String playerVersion, String tags, String platform) {
        this.url = url;
        this.title = title;
        this.contentType = software;
        this.multimediaTitle = multimediaTitle;
        this.category = category;
        this.action = action;
        this.label = label;
        this.programName = programName;
        this.multimediaId = multimediaId;
        this.simultaneousVideo = simultaneousVideo;
        this.videoType = videoType;
        this.live = live;
        this.adUnit = adUnit;
        this.playerVersion = playerVersion;
        this.platform = platform;
    }

    //extract the adUnit from the url, limited to 99 characters
    public static String extractAdUnit(String url){
        // The URL is only rewritten when it is longer than 99 characters and contains "&iu=/".
        // Shorter URLs, and null, come back unchanged.
        if(url != null && url.length() > 99 && url.contains("&iu=/")){
            String[] target = url.split("&iu=");
            // For example, a long URL with "...&iu=/a/b&ciu_szs=..." yields target[1] =
            // "/a/b&ciu_szs=...", which is cut at "&ciu" to "/a/b" and then truncated.
            return target.length > 1 ? truncate(url.contains("&") ? target[1].split("&ciu")[0] : target[1]) : url;
        }else{
            return url;
        }
    }

    public static String truncate(String value){
        // Keeps at most the first 99 characters: "abc" stays "abc", and a 120-character string
        // loses its last 21. Null passes through as null.
        return value != null ? value.substring(0, Math.min(value.length(), 99)) : value;
    }

    //path after ".pt/" without the auth signature, limited to 99 characters
    public static String extractStreamPath(String url){

        if(url != null && url.contains(".pt/")){
            // The dot is escaped because split takes a regex. Only target[1] is used, so if ".pt/"
            // appears twice, just the text between the first and second occurrence survives.
            String[] target = url.split("\\.pt/");
            // For a value ending "X.pt/live/a.m3u8?wmsAuthSign=S", the result is "live/a.m3u8". If
            // nothing follows ".pt/", split drops the trailing empty part, so the URL is returned
            // whole.
            return target.length > 1 ?truncate(url.contains("?wmsAuthSign") ? target[1].split("\\?wmsAuthSign")[0] : target[1]) : url;
        }
        return url;

    }
}

/*
 * Sends Firebase Analytics events built from a PlaybackInfo. The constructor sets consent once on
 * the supplied instance. After that, logPlayerEvent and logPageView each copy chosen PlaybackInfo
 * fields into a Bundle under fixed keys and log it as "eventPlayer" or "Pageview". A null or empty
 * field becomes "", except platform, which falls back to "TV", and title, which is cut to 99
 * characters by PlaybackInfo.truncate. Both methods skip logging entirely while the analytics
 * field is null.
 */
package app.tvi.player;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.EnumMap;
import java.util.Map;

public class AnalyticsTracker {

    /**
     * Public and mutable: both log methods test it for null, so setting it to null later turns
     * them into no-ops.
     */
    public FirebaseAnalytics analytics;

    /**
     * setConsent is called on the argument without a null check, so construction needs a real
     * FirebaseAnalytics instance.
     */
    public AnalyticsTracker(FirebaseAnalytics analytics) {
        this.analytics = analytics;
        //Grant all consent types
        Map<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> consentSettings =
                new EnumMap<>(FirebaseAnalytics.ConsentType.class);
        // An EnumMap keyed by ConsentType holds one status per type; each of the four types listed
        // here is set to GRANTED.
        consentSettings.put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE,
                FirebaseAnalytics.ConsentStatus.GRANTED);
        consentSettings.put(FirebaseAnalytics.ConsentType.AD_STORAGE,
                FirebaseAnalytics.ConsentStatus.GRANTED);
        consentSettings.put(FirebaseAnalytics.ConsentType.AD_USER_DATA,
                FirebaseAnalytics.ConsentStatus.GRANTED);
        consentSettings.put(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION,
                FirebaseAnalytics.ConsentStatus.GRANTED);
        this.analytics.setConsent(consentSettings);

    }

    /**
     * Every key is written on every call, so each logged event carries the same set of 16 keys.
     * The argument itself is dereferenced without a check, so it must not be null.
     */
    public void logPlayerEvent(PlaybackInfo e ){
        if(analytics != null){
            Bundle bundle = new Bundle();
            // Each field follows this pattern: a null or empty value is logged as "", so a
            // PlaybackInfo with url null yields "Url" = "".
            if(e.url!= null && !e.url.isEmpty()){
                bundle.putString("Url", e.url);
            }else{
                bundle.putString("Url", "");
            }
            if(e.title!= null && !e.title.isEmpty()){
                // For example, a 150-character title is logged as its first 99 characters, while a
                // 20-character title is logged whole.
                bundle.putString("title", PlaybackInfo.truncate(e.title));
            }else{
                bundle.putString("title", "");
            }
            if(e.contentType != null && !e.contentType.isEmpty()){
                bundle.putString("Tipo_Conteudo", e.contentType);
            }else{
                bundle.putString("Tipo_Conteudo", "");
            }
            if(e.multimediaTitle != null && !e.multimediaTitle.isEmpty()){
                bundle.putString("Titulo_Multimedia", e.multimediaTitle);
            }else{
                bundle.putString("Titulo_Multimedia", "");
            }
            if(e.platform != null && !e.platform.isEmpty()){
                bundle.putString("Plataforma", e.platform);
            }else{
                // An unset platform is reported as "TV" rather than left blank.
                bundle.putString("Plataforma", "TV");
            }
            if(e.category != null && !e.category.isEmpty()){
                bundle.putString("Category", e.category);
            }else{
                bundle.putString("Category", "");
            }
            if(e.action != null && !e.action.isEmpty()){
                bundle.putString("Action", e.action);
            }else{
                bundle.putString("Action", "");
            }
            if(e.label != null && !e.label.isEmpty()){
                bundle.putString("Label", e.label);
            }else{
                bundle.putString("Label", "");
            }
            if(e.programName != null && !e.programName.isEmpty()){
                bundle.putString("Programa_Nome", e.programName);
            }else{
                bundle.putString("Programa_Nome", "");
            }
            if(e.multimediaId != null && !e.multimediaId.isEmpty()){
                bundle.putString("Multimedia_Id", e.multimediaId);
            }else{
                bundle.putString("Multimedia_Id", "");
            }
            if(e.simultaneousVideo != null && !e.simultaneousVideo.isEmpty()){
                bundle.putString("Video_Simultaneo", e.simultaneousVideo);
            }else{
                bundle.putString("Video_Simultaneo", "");
            }
            if(e.videoType != null && !e.videoType.isEmpty()){
                bundle.putString("Tipo_Video", e.videoType);
            }else{
                bundle.putString("Tipo_Video", "");
            }
            if(e.live != null && !e.live.isEmpty()){
                bundle.putString("direto", e.live);
            }else{
                bundle.putString("direto", "");
            }
            if(e.adUnit != null && !e.adUnit.isEmpty()){
                // adUnit is logged as stored, with no extractAdUnit call here, so any shortening
                // must already have been applied to the field.
                bundle.putString("Adunit",e.adUnit);
            }else{
                bundle.putString("Adunit", "");
            }
            if(e.playerVersion != null && !e.playerVersion.isEmpty()){
                bundle.putString("Versao_player",e.playerVersion);
            }else{
                bundle.putString("Versao_player", "");
            }
            // Fixed tag value attached to every player event.
            bundle.putString("Tags","Example App - Android TV");

            if(e.platform != null && !e.platform.isEmpty()){
                bundle.putString("Plataforma",e.platform);
            }else{
                bundle.putString("Plataforma", "TV");
            }
            analytics.logEvent("eventPlayer", bundle);

        }
    }

    /**
     * Page views report only url, title, contentType, multimediaTitle and platform, plus a
     * constant Autor and Tags. All other PlaybackInfo fields are ignored.
     */
    public void logPageView(PlaybackInfo e ){
        if(analytics != null){
            Bundle bundle = new Bundle();
            if(e.url!= null && !e.url.isEmpty()){
                bundle.putString("Url", e.url);
            }else{
                bundle.putString("Url", "");
            }
            if(e.title!= null && !e.title.isEmpty()){
                bundle.putString("title", PlaybackInfo.truncate(e.title));
            }else{
                bundle.putString("title", "");
            }
            if(e.contentType != null && !e.contentType.isEmpty()){
                bundle.putString("Tipo_Conteudo", e.contentType);
            }else{
                bundle.putString("Tipo_Conteudo", "");
            }
            if(e.multimediaTitle != null && !e.multimediaTitle.isEmpty()){
                bundle.putString("Titulo_Multimedia", e.multimediaTitle);
            }else{
                bundle.putString("Titulo_Multimedia", "");
            }
            if(e.platform != null && !e.platform.isEmpty()){
                bundle.putString("Plataforma", e.platform);
            }else{
                bundle.putString("Plataforma", "TV");
            }
            // Autor is always sent as an empty string.
            bundle.putString("Autor", "");
            bundle.putString("Tags","Example App - Android TV");
            analytics.logEvent("Pageview", bundle);

        }
    }
}

/*
 * Background job that fills the app's Android TV home-screen preview channel with popular items.
 * It makes sure the default channel exists and clears its old programs. It then reads the popular
 * map cached under "tv_popular_v2", writes it back keyed by id, and publishes each entry as a
 * preview program.
 */
package pt.iol.tviplayer.androidtv.homescreenchannels;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.tvprovider.media.tv.PreviewChannel;
import androidx.tvprovider.media.tv.PreviewChannelHelper;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.reflect.TypeToken;

import di.AppComponent;
import cache.JsonCache;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import pt.iol.tviplayer.androidtv.AppApplication;
import pt.iol.tviplayer.androidtv.core.api.manager.TVIPlayerManager;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.Multimedia;

public class HomeScreenChannelWorker extends Worker {

    public Context context;

    public TVIPlayerManager tviPlayerManager;
    public JsonCache cache;

    /**
     * Dependencies come from the application's component; when that component is null,
     * tviPlayerManager and cache both remain null.
     */
    public HomeScreenChannelWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
        if(((AppApplication) getApplicationContext()).appComponent!=null) {
            AppComponent component = (AppComponent) ((AppApplication) getApplicationContext()).appComponent;
            tviPlayerManager = component.tviPlayerManagerProvider.get();
            cache = component.jsonCacheProvider.get();
        }
    }

    @NonNull
    @Override
    public Result doWork() {
        // Preview channels and the program queries in PreviewChannelManager need API 26, so older
        // devices report success without touching anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return Result.success();
        }
        tviPlayerManager.loadHomePage(true);
        PreviewChannelHelper previewChannelHelper = new PreviewChannelHelper(context);
        PreviewChannelManager previewChannelManager = new PreviewChannelManager(previewChannelHelper);

        PreviewChannel defaultChannel = previewChannelManager.findDefaultChannel();

        long channelId;

        // With no channel tagged as default, one is created and its new id is used; the -1 start
        // value never reaches publishing, because a failed creation returns first.
        if(defaultChannel == null) {
            channelId = -1;
            try {
                channelId = previewChannelManager.createDefaultChannel(context);
            } catch (IOException e) {
                // the channel could not be published, so the work is run again later
                return Result.retry();
            }
        } else {
            channelId = defaultChannel.getId();

            // Existing programs are removed before republishing, so each run replaces the
            // channel's contents instead of adding a second copy of every item.
            if(previewChannelManager.getProgramIds(context, channelId).size() > 0) {
                previewChannelManager.deletePrograms(context, channelId);
            }
        }

        previewChannelHelper.getAllChannels();

        Type type = new TypeToken<LinkedHashMap<String, Multimedia>>() {}.getType();
        LinkedHashMap<String, Multimedia> programViews = (LinkedHashMap<String, Multimedia>) cache.get("tv_popular_v2", type);

        if(programViews != null) {
            programViews.size();
            List<Multimedia> programViewsList = new ArrayList<>(programViews.values());
            // The rebuilt map follows list order and is keyed by each item's id, with null entries
            // dropped; when two items share an id, the later one replaces the value but keeps the
            // earlier position, as LinkedHashMap does on re-insertion.
            LinkedHashMap<String, Multimedia> programViewsReversed = new LinkedHashMap<>();
            for (Multimedia item : programViewsList){
                if(item != null) {
                    programViewsReversed.put(item.getId(), item);
                }
            }
            cache.put("tv_popular_v2", programViewsReversed, type);

            // The list still holds any null entries, and publishPrograms skips them.
            previewChannelManager.publishPrograms(programViewsList, channelId);
            programViewsList.size();
        }

        return Result.success();
    }
}

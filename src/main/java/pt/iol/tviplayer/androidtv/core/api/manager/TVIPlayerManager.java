/*
 * Wraps the catalogue API (programApi) and the rights API (streamApi) in RxJava chains. Each chain
 * sends its request on the io scheduler and then switches to the main thread, so the Gson parsing
 * in the map steps also runs there. The outcome is reported by posting an event on the shared
 * EventBus or by passing the failure to an error consumer. No method returns network data
 * directly: callers must subscribe to the events. Every subscription goes into the injected
 * CompositeDisposable, so disposing that container cancels pending requests. loadHomePage also
 * writes parsed rails into JsonCache under fixed keys, and getHomeRails reads them back without
 * any network call.
 */
package pt.iol.tviplayer.androidtv.core.api.manager;

import android.text.TextUtils;

import androidx.leanback.widget.Presenter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import app.net.ErrorAction;
import app.network.api.ProgramApi;
import app.network.api.RightsAndUserApi;
import cache.JsonCache;
import dispatch.ChannelPostCallback;
import events.AllowPlayerEvent;
import events.BlockVideoPlayerEvent;
import events.HomeContentEvent;
import events.LiveDetailEvent;
import events.MultimediaElemsEvent;
import events.VodInfoEvent;
import http.ApiResponse;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import pt.iol.tviplayer.androidtv.core.api.model.homev2.DestaqueItem;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.HomePageContentArrayResponse;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.HomePageContentElem;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.HomeRailItem;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.LiveItem;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.LiveItemDetail;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.Multimedia;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.MultimediaElems;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.MultimediaItem;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.NewProgramModel;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.SeasonModel;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.VodInfo;

public class TVIPlayerManager {

  /**
   * Shared Gson that parses top-level response bodies; the per-rail parsing in loadHomePage uses
   * fresh default GsonBuilder instances instead.
   */
  public final Gson gson;

  /**
   * Source of the homepage, channel info, programme list, VOD info and programme info requests.
   */
  public final ProgramApi catalogApi;

  /**
   * Receives every successful result, and the home page failure, as an event; subscribers must be
   * registered on this bus to see any result.
   */
  public final EventBus eventBus;

  /**
   * Receives the failures of loadLiveDetail, loadMultimediaElems, loadVodInfo and requestPlayback;
   * loadHomePage reports its failure inside a HomeContentEvent instead.
   */
  public final ErrorAction errorHandler;

  /**
   * Holds the home page results under the keys tv_homerails_v1, tv_multimedias_v3 and
   * tv_popular_v2; only tv_homerails_v1 is read back here, by getHomeRails.
   */
  public final JsonCache cache;

  /**
   * Answers the country code, live rights and VOD rights requests used by the playback methods.
   */
  public final RightsAndUserApi streamApi;

  /**
   * Collects every subscription made here; it is injected rather than created, so its owner
   * decides when pending requests are cancelled.
   */
  public final CompositeDisposable disposables;

  /**
   * Only stores the collaborators; no request starts until a load, open, fetch or request method
   * is called.
   */
  public TVIPlayerManager(ProgramApi programApi, RightsAndUserApi streamApi, JsonCache cache,
      EventBus eventBus, Gson gson, ErrorAction errorAction, CompositeDisposable disposable) {
    this.catalogApi = programApi;
    this.cache = cache;
    this.errorHandler = errorAction;
    this.eventBus = eventBus;
    this.gson = gson;
    this.disposables = disposable;
    this.streamApi = streamApi;
  }

//---------------------------- Home Rails ----------------------------

  // region

  public List<HomeRailItem> getHomeRails() {
    // Returns the rails that the last successful loadHomePage cached, in the order the server sent
    // them, because the cached map is a LinkedHashMap. The token must describe the same map type
    // that loadHomePage uses when it writes this key.
    Type listType = new TypeToken<LinkedHashMap<String, HomeRailItem>>() {
    }.getType();

    LinkedHashMap<String, HomeRailItem> savedList =
        (LinkedHashMap<String, HomeRailItem>) cache.get("tv_homerails_v1", listType);
    // Before the first home page load, or when the cache holds nothing under the key, an empty
    // list is returned rather than null.
    if (savedList == null) {
      savedList = new LinkedHashMap<>();
    }

    // Copies the values into a new list, so callers can change the list without touching the map.
    return new ArrayList<>(savedList.values());
  }

  /**
   * Downloads the home page, refreshes the three cache entries and posts a HomeContentEvent with
   * the parsed response; animate is only passed through to that event.
   */
  public void loadHomePage(final boolean animate) {
    final Disposable d = catalogApi.getHomepage()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map(new Function<ApiResponse<JsonElement>, HomePageContentArrayResponse>() {
          @Override
          public HomePageContentArrayResponse apply(ApiResponse<JsonElement> jsonElementApiResponse)
              throws Exception {

            Type listRail = new TypeToken<HomePageContentArrayResponse>() { }.getType();

            final HomePageContentArrayResponse homePageContentResponse =
                gson.fromJson(jsonElementApiResponse.body, listRail);

            // Keeps only elements whose rail type is VOD in any letter case and that have a title;
            // only these feed the multimedia and popular caches below.
            LinkedList<HomePageContentElem> filteredHomeContentElems = new LinkedList<>();

            if (homePageContentResponse != null) {

              if (homePageContentResponse.getHomePageContentElem() != null) {
                for (HomePageContentElem homePageContentElem : homePageContentResponse
                    .getHomePageContentElem()) {
                  if (homePageContentElem != null) {
                    if (homePageContentElem.getRailType() != null) {

                      // toUpperCase lets "vod" and "Vod" match here, whereas the switch further
                      // down compares the exact string and only matches "VOD".
                      if ("VOD".equals(homePageContentElem.getRailType().toUpperCase())) {
                        if (homePageContentElem.getRailTitle() != null) {
                          filteredHomeContentElems.add(homePageContentElem);
                        }
                      }
                    }
                  }
                }
              }
              /*
               * Cache popular multimedias and rails
               */
              final Gson multimediaGson = new GsonBuilder().create();

              Type multimediaListType = new TypeToken<List<Multimedia>>() { }.getType();

              final LinkedList<MultimediaItem> homeMultimediaItems = new LinkedList<>();

              Type popularMultimediasType =
                  new TypeToken<LinkedHashMap<String, Multimedia>>() { }.getType();
              final LinkedHashMap<String, Multimedia> newPopularVideo = new LinkedHashMap<>();

              // Each kept element's elems JSON becomes a list of Multimedia, wrapped together with
              // the rail's title and type.
              for (HomePageContentElem homePageContentElem : filteredHomeContentElems) {
                List<Multimedia> multimedias =
                    multimediaGson.fromJson(homePageContentElem.getElems(), multimediaListType);

                MultimediaItem multimediaItem = new MultimediaItem(homePageContentElem.getRailTitle(),
                    homePageContentElem.getRailType(), multimedias);
                homeMultimediaItems.add(multimediaItem);
              }

              // Keyed by rail title: when two VOD rails share a title, the later one's value is
              // kept but stays in the first one's position, because LinkedHashMap keeps the
              // original insertion order when a key is re-put.
              LinkedHashMap<String, MultimediaItem> filteredMultimedias = new LinkedHashMap<>();

              for (MultimediaItem multimediaItem : homeMultimediaItems) {
                if (multimediaItem != null) {

                  filteredMultimedias.put(multimediaItem.getRailTitle(), multimediaItem);

                  if (multimediaItem.getRailTitle() != null) {
                    // A rail titled POPULARES in any case also has its items stored by id, and an
                    // item with a repeated id keeps only the last one. newPopularVideo is shared
                    // across rails, so a second POPULARES rail adds to the first rail's entries.
                    if ((multimediaItem.getRailTitle().toUpperCase().equals("POPULARES"))
                        && multimediaItem.getMultimedias() != null) {

                      for (Multimedia multimedia : multimediaItem.getMultimedias()) {
                        if (multimedia != null) {
                          newPopularVideo.put(multimedia.getId(), multimedia);
                        }
                      }

                      // Written inside the loop, so the cache ends up holding the map as it stands
                      // after the last matching rail; with no POPULARES rail, this key is not
                      // touched.
                      cache.put("tv_popular_v2", newPopularVideo, popularMultimediasType);
                    }
                  }
                }
              }

              Type listType =
                  new TypeToken<LinkedHashMap<String, MultimediaItem>>() { }.getType();
              // Written even when no VOD rail came back, in which case the previously cached map
              // is replaced by an empty one.
              cache.put("tv_multimedias_v3", filteredMultimedias, listType);

              /*
               * Cache new rails
               */
              final Gson railsGson = new GsonBuilder().create();

              Type listHomeRailsType =
                  new TypeToken<LinkedHashMap<String, HomeRailItem>>() { }.getType();
              // Unlike the multimedia cache, this map takes every rail that has a non-null type,
              // not only VOD rails.
              LinkedHashMap<String, HomeRailItem> filteredHomeRails = new LinkedHashMap<>();

              if (homePageContentResponse.getHomePageContentElem() != null) {
              for (HomePageContentElem homePageContentElem : homePageContentResponse
                  .getHomePageContentElem()) {
                if (homePageContentElem == null || homePageContentElem.getRailType() == null) {
                  continue;
                }
                Type type;
                HomeRailItem rail;
                // Exact-case switch: each case reads elems into the element type for that rail and
                // puts the list into its own slot of HomeRailItem, leaving the other slots null.
                // For example, a LIVE rail becomes HomeRailItem(title, "LIVE", null, lives, null,
                // null, null), and a TEMPORADA rail fills only the last slot.
                switch (homePageContentElem.getRailType()) {
                  case "VODHORIZONTAL":
                    type = new TypeToken<List<Multimedia>>() { }.getType();
                    List<Multimedia> horizontalVods =
                        railsGson.fromJson(homePageContentElem.getElems(), type);
                    rail = new HomeRailItem(homePageContentElem.getRailTitle(),
                        homePageContentElem.getRailType(), horizontalVods, null, null, null, null);
                    break;
                  case "VOD":
                    type = new TypeToken<List<Multimedia>>() { }.getType();
                    List<Multimedia> vods = railsGson.fromJson(homePageContentElem.getElems(), type);
                    rail = new HomeRailItem(homePageContentElem.getRailTitle(),
                        homePageContentElem.getRailType(), vods, null, null, null, null);
                    break;
                  case "PROGRAMA":
                    type = new TypeToken<List<NewProgramModel>>() { }.getType();
                    List<NewProgramModel> progs =
                        railsGson.fromJson(homePageContentElem.getElems(), type);
                    rail = new HomeRailItem(homePageContentElem.getRailTitle(),
                        homePageContentElem.getRailType(), null, null, null, progs, null);
                    break;
                  case "LIVE":
                    type = new TypeToken<List<LiveItem>>() { }.getType();
                    List<LiveItem> lives = railsGson.fromJson(homePageContentElem.getElems(), type);
                    rail = new HomeRailItem(homePageContentElem.getRailTitle(),
                        homePageContentElem.getRailType(), null, lives, null, null, null);
                    break;
                  case "DESTAQUE":
                    type = new TypeToken<List<DestaqueItem>>() { }.getType();
                    List<DestaqueItem> programmas =
                        railsGson.fromJson(homePageContentElem.getElems(), type);
                    rail = new HomeRailItem(homePageContentElem.getRailTitle(),
                        homePageContentElem.getRailType(), null, null, programmas, null, null);
                    break;
                  case "TEMPORADA":
                    type = new TypeToken<List<SeasonModel>>() { }.getType();
                    List<SeasonModel> seasons =
                        railsGson.fromJson(homePageContentElem.getElems(), type);
                    rail = new HomeRailItem(homePageContentElem.getRailTitle(),
                        homePageContentElem.getRailType(), null, null, null, null, seasons);
                    break;
                  default:
                    // unknown rail types are still cached, without content
                    rail = new HomeRailItem(homePageContentElem.getRailTitle(),
                        homePageContentElem.getRailType(), null, null, null, null, null);
                    break;
                }

                // Keyed by title, so rails that share a title collapse into the last one; a null
                // title is allowed as a single key.
                filteredHomeRails.put(homePageContentElem.getRailTitle(), rail);
              }
              }

              // Replaces the whole cached rail map on each successful parse; getHomeRails sees the
              // new map from then on.
              cache.put("tv_homerails_v1", filteredHomeRails, listHomeRailsType);
            }
            // In RxJava 2, returning null from map is an error, so a body that parses to null
            // skips every cache write and reaches the error consumer below.
            return homePageContentResponse;
          }
        })
        .subscribe(new Consumer<HomePageContentArrayResponse>() {
          @Override
          public void accept(@NonNull HomePageContentArrayResponse resp) throws Exception {

            eventBus.post(new HomeContentEvent(resp, animate));
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(@NonNull Throwable throwable) throws Exception {
            // The failure event carries a null response and animate false, whatever animate was
            // requested; subscribers tell it apart from a success by its error field.
            HomeContentEvent event = new HomeContentEvent(null, false);
            event.error = throwable;
            eventBus.post(event);
          }
        });
    // Tracked so that disposing the shared container stops the request, and with it the cache
    // writes done in map.
    disposables.add(d);
  }

  // endregion

//---------------------------- Live Details Info ----------------------------

  // region

  public void loadLiveDetail(final String liveId, final Presenter.ViewHolder h) {
    // Fetches one channel's details and posts them in a LiveDetailEvent together with the view
    // holder h, so the subscriber knows which card to update; a failure goes to errorHandler and
    // posts no event.
    Disposable d = catalogApi.getChannelInfo(liveId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map(new Function<ApiResponse<JsonElement>, LiveItemDetail>() {
          @Override
          public LiveItemDetail apply(ApiResponse<JsonElement> response) throws Exception {
            Type type = new TypeToken<LiveItemDetail>() { }.getType();
            return gson.fromJson(response.body, type);
          }
        })
        .subscribe(new Consumer<LiveItemDetail>() {
          @Override
          public void accept(@NonNull LiveItemDetail liveItemDetail) throws Exception {
            eventBus.post(new LiveDetailEvent(liveItemDetail, h));
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(@NonNull Throwable throwable) throws Exception {
            errorHandler.accept(throwable);
          }
        });
    disposables.add(d);
  }

  // endregion

//---------------------------- Multimedia Elements ----------------------------

  // region

  public void loadMultimediaElems(final boolean more, String key, final String multimediaId,
      final int pageNum, String packetCode) {
    // Fetches one page of programme elements; key, pageNum and packetCode go straight to the API.
    // more and multimediaId are only echoed into the MultimediaElemsEvent, so the subscriber can
    // tell an appended page from a fresh list and which item the page belongs to.
    Disposable d =
        catalogApi.getPrograms(key, multimediaId, pageNum, packetCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(new Function<ApiResponse<JsonElement>, MultimediaElems>() {
              @Override
              public MultimediaElems apply(ApiResponse<JsonElement> response) throws Exception {
                Type type = new TypeToken<MultimediaElems>() { }.getType();
                return gson.fromJson(response.body, type);
              }
            })
            .subscribe(new Consumer<MultimediaElems>() {
              @Override
              public void accept(@NonNull MultimediaElems multimediaElems) throws Exception {

                eventBus.post(new MultimediaElemsEvent(more, multimediaId, multimediaElems));
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(@NonNull Throwable throwable) throws Exception {
                errorHandler.accept(throwable);
              }
            });
    disposables.add(d);
  }

  // endregion

//---------------------------- Vod helpers ----------------------------

  // region

  public void loadVodInfo(final String vodId) {
    // Fetches the info for one video and posts it as a VodInfoEvent; a failure goes to
    // errorHandler and posts no event.
    Disposable d = catalogApi.getVodInfo(vodId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map(new Function<ApiResponse<JsonElement>, VodInfo>() {
          @Override
          public VodInfo apply(ApiResponse<JsonElement> response) throws Exception {
            Type type = new TypeToken<VodInfo>() { }.getType();
            VodInfo vodInfo = gson.fromJson(response.body, type);
            return vodInfo;
          }
        })
        .subscribe(new Consumer<VodInfo>() {
          @Override
          public void accept(@NonNull VodInfo vodInfo) throws Exception {

            eventBus.post(new VodInfoEvent(vodInfo));
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(@NonNull Throwable throwable) throws Exception {
            errorHandler.accept(throwable);
          }
        });
    disposables.add(d);
  }

  // endregion

//---------------------------- Playback Helpers ----------------------------

  // region

  /**
   * Opens a live channel chosen on the home screen, once the channel list has come: the country
   * the back-end sees goes to ChannelPostCallback, which asks for the player's rights through
   * AllowPlayerEvent.
   */
  public void openLiveChannel(Object lives, LiveItem liveItem, Presenter.ViewHolder h) {
    // The country code response is mapped by ResponseBodyMapper.PRIMARY on the main thread and
    // then handed to ChannelPostCallback, together with this manager, the channel and the view
    // holder.
    Disposable d = streamApi.getCountryCode()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map(ResponseBodyMapper.PRIMARY)
        .subscribe(new ChannelPostCallback(this, liveItem, h));
    disposables.add(d);
  }

  /** Opens the live channel of a live highlight: the channel of the list with its id. */
  public void openHighlightLive(Object lives, DestaqueItem destaque) {
    // Precondition: lives must be a String holding a JSON object with an elems array of channels,
    // because the cast throws ClassCastException for any other type.
    JsonElement elems = gson.fromJson((String) lives, JsonObject.class).get("elems");
    List<LiveItem> channels = gson.fromJson(elems, new TypeToken<List<LiveItem>>() { }.getType());
    // Every channel whose id equals the highlight's id is opened with no view holder, and if none
    // matches nothing happens; each channel's getId must be non-null, because equals is called on
    // it.
    for (LiveItem liveItem : channels) {
      if (liveItem.getId().equals(destaque.getId())) {
        openLiveChannel(lives, liveItem, null);
      }
    }
  }

  public void fetchLiveStream(String authToken, LiveItem liveItem, Presenter.ViewHolder h) {
    // Asks for the rights to play liveItem, using the token and the fixed string androidtviplayer
    // as the third argument; LiveRightsConsumer receives this manager, the channel and h so it can
    // act on the answer.
    Disposable d = streamApi.getLiveRights(authToken, liveItem.getId(), "androidtviplayer")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new com.google.android.exoplayer2.analytics.LiveRightsConsumer(this, liveItem, h));

    disposables.add(d);
  }

  /**
   * Asks whether a video may be played and posts either AllowPlayerEvent or BlockVideoPlayerEvent;
   * when both multimedia and vodInfo are non-null, multimedia is used for the id and for the
   * event.
   */
  public void requestPlayback(String authToken, final Multimedia multimedia,
      final VodInfo vodInfo) {

    // The id comes from multimedia first, then from vodInfo; when both are null the request goes
    // out with an empty id, and no allow event can follow because there is nothing to allow.
    String multimediaId = multimedia != null ? multimedia.getId() : vodInfo != null ? vodInfo.getId() : "";

    Disposable disposable = streamApi.getVodRights(authToken, multimediaId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<ApiResponse<Object>>() {
          @Override
          public void accept(ApiResponse<Object> objectApiResponse) throws Exception {

            // Playback is allowed outright only when all three conditions hold: isSuccessful, a
            // non-null body and status exactly 200.
            if (objectApiResponse.isSuccessful() && objectApiResponse.body != null
                && objectApiResponse.response.code() == 200) {

              if (multimedia != null) {
                eventBus.post(new AllowPlayerEvent(multimedia));
              } else if (vodInfo != null) {
                eventBus.post(new AllowPlayerEvent(vodInfo));
              }
            } else if (objectApiResponse.response.code() == 403
                && objectApiResponse.errorBody != null) {
              // A 403 with an error body is read as JSON whose code field picks the block reason.
              // For example, code "201" posts BlockVideoPlayerEvent("subscribe") and code "100"
              // posts "geoblock0".
              try {
                // getString throws JSONException when the code field is absent; the catch below
                // then passes it to errorHandler, and no event is posted.
                String code =
                    new JSONObject(objectApiResponse.errorBody.string()).getString("code");

                if (!TextUtils.isEmpty(code)) {
                  if ("100".equals(code)) {
                    eventBus.post(new BlockVideoPlayerEvent("geoblock0"));
                  } else if ("101".equals(code)) {
                    eventBus.post(new BlockVideoPlayerEvent("geoblock1"));
                  } else if ("200".equals(code)) {
                    eventBus.post(new BlockVideoPlayerEvent("login"));
                  } else if ("201".equals(code)) {
                    eventBus.post(new BlockVideoPlayerEvent("subscribe"));
                  } else if ("300".equals(code)) {
                    eventBus.post(new BlockVideoPlayerEvent("block"));
                  } else {
                    // Any code outside the five known ones is not treated as a block, so playback
                    // is allowed.
                    if (multimedia != null) {
                      eventBus.post(new AllowPlayerEvent(multimedia));
                    } else if (vodInfo != null) {
                      eventBus.post(new AllowPlayerEvent(vodInfo));
                    }
                  }
                } else {

                  // An empty code also allows playback.
                  if (multimedia != null) {
                    eventBus.post(new AllowPlayerEvent(multimedia));
                  } else if (vodInfo != null) {
                    eventBus.post(new AllowPlayerEvent(vodInfo));
                  }
                }
              } catch (Exception e) {
                // an unreadable error body is passed to the error handler
                errorHandler.accept(e);
              }
            } else {

              // Every remaining response allows playback, including a 403 without an error body
              // and statuses such as 404 or 500; only a parsed 403 code can block.
              if (multimedia != null) {
                eventBus.post(new AllowPlayerEvent(multimedia));
              } else if (vodInfo != null) {
                eventBus.post(new AllowPlayerEvent(vodInfo));
              }
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(@NonNull Throwable throwable) throws Exception {
            errorHandler.accept(throwable);
          }
        });
    disposables.add(disposable);
  }

  public void loadProgramDetails(String programId, String sectionId) {
    // There is no map step here, unlike the other catalogue calls: ProgramDetailsConsumer receives
    // the raw response together with this manager and both ids, and ProgramErrorConsumer handles
    // failures.
    Disposable disposable = catalogApi.getProgramInfo(programId).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ProgramDetailsConsumer(this, programId, sectionId),
            new ProgramErrorConsumer(this));
    disposables.add(disposable);
  }

  // endregion
}

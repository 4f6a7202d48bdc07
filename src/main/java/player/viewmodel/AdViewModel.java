package player.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.ads.event.ActiveEvent;
import app.ads.event.CodedEvent;
import app.ads.event.CoordinateEvent;
import app.ads.event.FullEvent;
import app.ads.event.OffsetEvent;
import app.ads.event.ProbeEvent;
import app.ads.event.TaggedEvent;
import app.ads.event.TitleEvent;
import app.events.AdEvent2;
import app.events.VolumeEvent;
import app.player2.PlayerScriptCommands;
import event.dispatch.AdEventDispatcher;
import event.dispatch.SyncDispatcher;
import event.dispatch.TrackDispatcher;
import pt.iol.tviplayer.androidtv.R;
import ui.controls.ControlsVisibilityManager;
import visitors.OnAdBreakEndListener;
import visitors.OnAdCompleteListener;
import visitors.OnAdImpressionListener;
import visitors.OnAdPauseListener;
import visitors.OnAdPlayListener;
import visitors.OnAdSkippedListener;
import visitors.OnAdTimeListener;
import visitors.OnMuteListener;

/**
 * The VAST ads' view model: the native controls over an ad of the web player's own VAST client,
 * fed by the ad events, and shown and hidden by {@link ControlsVisibilityManager} apart from the
 * content controls. The ad shows (visible) from its impression to its end; the skip button shows
 * for a skippable ad and is enabled once the ad's time passes its skip offset; M tells whether the
 * ad plays (a pause click pauses it, else resumes it); clickThrough opens the ad's click-through; y shows the
 * overlay with the play/pause and extra controls.
 */
public final class AdViewModel extends BaseControlViewModel implements ControlsVisibilityManager.ControlsListener,
        OnAdImpressionListener, OnAdTimeListener, OnAdPlayListener, OnAdPauseListener, OnAdCompleteListener,
        OnAdSkippedListener, OnAdBreakEndListener, OnMuteListener {
    public static final String CLIENT = "vast";

    public final PlayerScriptCommands i;
    public final ControlsVisibilityManager L;
    public final d1.VastClickThrough clickThrough;
    public boolean M;
    public double skipOffset = -1;
    public final MutableLiveData<Boolean> isExtraControlEnabled = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> y = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> playing = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> muted = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> skippable = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> skipEnabled = new MutableLiveData<>(false);
    public final MutableLiveData<String> skipText = new MutableLiveData<>("");
    public final MutableLiveData<String> message = new MutableLiveData<>("");
    public final MutableLiveData<String> clickThroughUrl = new MutableLiveData<>("");
    public final MutableLiveData<Double> position = new MutableLiveData<>(0d);
    public final MutableLiveData<Double> duration = new MutableLiveData<>(0d);

    public AdViewModel(@NonNull TrackDispatcher eventBus, AdEventDispatcher adEvents, SyncDispatcher volumeEvents,
                       PlayerScriptCommands scripts, ControlsVisibilityManager controls, d1.VastClickThrough clickHandler) {
        super(eventBus);
        this.i = scripts;
        this.L = controls;
        this.clickThrough = clickHandler;
        adEvents.addListener(AdEvent2.AD_IMPRESSION, this);
        adEvents.addListener(AdEvent2.AD_TIME, this);
        adEvents.addListener(AdEvent2.AD_PLAY, this);
        adEvents.addListener(AdEvent2.AD_PAUSE, this);
        adEvents.addListener(AdEvent2.AD_COMPLETE, this);
        adEvents.addListener(AdEvent2.AD_SKIPPED, this);
        adEvents.addListener(AdEvent2.AD_BREAK_END, this);
        volumeEvents.addListener(VolumeEvent.MUTE, this);
        controls.listeners.add(this);
    }

    /**
     * A VAST ad shows: its skip offset (-1 for none) and click-through come with its impression.
     */
    @Override
    public void onAdImpression(FullEvent event) {
        if (!CLIENT.equals(event.source)) {
            return;
        }
        skipOffset = event.rank;
        clickThrough.clickUrl = event.url;
        clickThrough.clickEnabled = true;
        clickThroughUrl.setValue(event.url);
        skippable.setValue(skipOffset >= 0);
        skipEnabled.setValue(false);
        setVisible(true);
    }

    @Override
    public void onAdTime(CoordinateEvent event) {
        if (!Boolean.TRUE.equals(visible.getValue())) {
            return;
        }
        double time = event.latitude;
        position.setValue(time);
        duration.setValue(event.longitude);
        message.setValue(clickThrough.context.getString(R.string.vast_ad_message, (int) Math.ceil(Math.max(0, event.longitude - time))));
        if (skipOffset >= 0) {
            int left = (int) Math.ceil(skipOffset - time);
            skipEnabled.setValue(left <= 0);
            skipText.setValue(left <= 0 ? clickThrough.context.getString(R.string.vast_skip) : clickThrough.context.getString(R.string.vast_skip_in, left));
        }
    }

    @Override
    public void onAdPlay(TaggedEvent event) {
        M = true;
        playing.setValue(true);
    }

    @Override
    public void onAdPause(ProbeEvent event) {
        M = false;
        playing.setValue(false);
    }

    @Override
    public void onAdComplete(CodedEvent event) {
        end();
    }

    @Override
    public void onAdSkipped(TitleEvent event) {
        end();
    }

    @Override
    public void onAdBreakEnd(OffsetEvent event) {
        end();
    }

    @Override
    public void onMute(ActiveEvent event) {
        muted.setValue(event.active);
    }

    private void end() {
        M = false;
        clickThrough.clickEnabled = false;
        skipOffset = -1;
        setVisible(false);
        y.setValue(false);
    }

    @Override
    public void show() {
        y.setValue(true);
    }

    @Override
    public void hide() {
        y.setValue(false);
    }
}

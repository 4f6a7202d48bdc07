/*
 * Sets up a details screen: it takes shared dependencies from the application's component, then
 * shows the "programImage" intent extra as a blurred background or hides its container when no
 * image URL is given. The activity listens on an event bus only while in the foreground. It
 * registers in onResume and unregisters in onPause, so events posted while it is paused are not
 * delivered to it.
 */
package pt.iol.tviplayer.androidtv.ui.base.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;

import cache.JsonCache;
import di.AppComponent;
import app.net.ErrorAction;
import pt.iol.tviplayer.androidtv.AppApplication;
import pt.iol.tviplayer.androidtv.R;
import pt.iol.tviplayer.androidtv.core.api.manager.TokenHolder;

public class DetailsActivity extends BaseActivity {

    /**
     * Bus taken from the same provider as the inherited eventBus field; this is the instance that
     * the lifecycle methods below register and unregister.
     */
    public EventBus eventBus5;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_detail);
        // The cast requires the running Application to be AppApplication; any other Application
        // class throws ClassCastException here.
        AppComponent appComponent = (AppComponent) ((AppApplication) getApplication()).appComponent;
        Gson gson = appComponent.gsonProvider.get();
        // Fields assigned without a local type are declared in the superclass, so they are ready
        // for any superclass code that runs after onCreate.
        preferences = appComponent.getPreferences();
        eventBus = appComponent.eventBusProvider.get();
        ErrorAction errorAction = appComponent.errorActionProvider.get();
        sessionManager = appComponent.userSessionManagerProvider.get();
        tviPlayerManager = appComponent.playerManagerProvider.get();
        TokenHolder tokenHolder = appComponent.tokenHolderProvider.get();
        JsonCache jsonCache = appComponent.jsonCacheProvider.get();
        eventBus5 = appComponent.eventBusProvider.get();
        final Intent intent = getIntent();
        if (intent != null) {
            String programImage = intent.getStringExtra("programImage");
            ImageView programImageView = (ImageView) findViewById(R.id.program_image);
            ConstraintLayout programImageLayout = (ConstraintLayout) findViewById(R.id.program_image_layout);
            // The container becomes visible only when both views exist and the URL is non-null and
            // non-empty. BlurTransformation(8, 3) blurs with radius 8 after downsampling the image
            // by 3.
            if (programImageView != null && programImageLayout != null && (programImage != null && !programImage.isEmpty())) {
                programImageLayout.setVisibility(View.VISIBLE);
                // Blurred program image as background
                Glide.with(this).load(programImage).apply(RequestOptions.bitmapTransform(new BlurTransformation(8, 3))).into(programImageView);
            } else if (programImageLayout != null) {
                // Reached whenever the image view or the URL is missing but the container exists.
                programImageLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPause() {
        // The isRegistered check lets onPause run even if registration never happened.
        if (eventBus5.isRegistered(this)) {
            eventBus5.unregister(this);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // EventBus throws if a subscriber registers twice, so the check guards repeated resumes.
        if (!eventBus5.isRegistered(this)) {
            eventBus5.register(this);
        }
    }
}

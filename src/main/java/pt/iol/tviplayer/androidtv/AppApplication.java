/*
 * Sets up the application at startup: it publishes the instance, creates the Firebase analytics
 * tracker, and builds the dependency component from hand-made helpers. It also gives WorkManager
 * its configuration.
 */
package pt.iol.tviplayer.androidtv;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.google.firebase.analytics.FirebaseAnalytics;

import di.AppComponent;
import di.DaggerAppComponent;

import k6.CrashReporter;
import k6.Preferences;

import app.di.NetworkMonitor;

import app.tvi.player.AnalyticsTracker;

import y5.CastManager;

public class AppApplication extends Application implements Configuration.Provider {
    /**
     * Static handle to the running application; it stays null until onCreate assigns it.
     */
    public static AppApplication App;
    public AppComponent appComponent;
    public AnalyticsTracker analyticsTracker;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        App = this;
        // obtain the FirebaseAnalytics instance.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this.getApplicationContext());
        analyticsTracker = new AnalyticsTracker(firebaseAnalytics);
        CrashReporter crashReporter = new CrashReporter(this);
        Preferences preferences = new Preferences();
        NetworkMonitor networkMonitor = new NetworkMonitor();
        CastManager castManager = new CastManager();
        // The component is built directly from these instances instead of through a generated
        // builder, and its last argument is passed as null.
        appComponent = new DaggerAppComponent(preferences, crashReporter, networkMonitor, castManager, null);

    }

    /** WorkManager starts on demand with this configuration (the home screen's channel worker). */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // A default configuration with no custom worker factory or executor.
        return new Configuration.Builder().build();
    }

}

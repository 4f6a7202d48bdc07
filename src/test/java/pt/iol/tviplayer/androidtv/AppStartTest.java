package pt.iol.tviplayer.androidtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import di.AppComponent;
import pt.iol.tviplayer.androidtv.ui.base.activities.SplashScreenActivity;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationBuildsItsComponentAndTheLauncherOpens() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, AppApplication.App);
        AppComponent component = AppApplication.App.appComponent;
        assertNotNull(component.preferences());
        assertSame(component.eventBusProvider.get(), component.eventBusProvider.get());

        Intent launch = app.getPackageManager().getLeanbackLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        assertFalse(splash.isFinishing());
    }
}

/*
 * Runs JavaScript for the web player by posting an AdRequestTask to a main-looper handler, after
 * two gates. Scripts sent with block true wait in the queue's pending list while ready is false,
 * and each script's capabilities must be enabled for the licence edition. setLicenseInfo supplies
 * the edition and runs the single setup group parked in the queue.
 */
package player.events;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;

import java.util.List;

import pt.iol.tviplayer.androidtv.R;

import app.queue.Annotation;
import app.licensing.LicenseInfo;
import app.license.Capability;
import app.license.Edition;
import app.license.LicenseChecker;
import ima.bridge.AdRequestTask;

public final class ScriptExecutor extends JsEvaluator {

    public final Context context;
    public final WebView webView;
    public LicenseInfo licenseInfo;
    public boolean ready;

    public final Handler handler;

    public final Annotation queue;

    public ScriptExecutor(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
        this.handler = new Handler(Looper.getMainLooper());
        this.queue= new Annotation(this);
    }

    @Override
    public final void evaluate(String content, boolean deferred, boolean block, Capability... capabilities) {
        // Scripts that must wait for the player are queued until it is ready
        if (!ready && block) {
            ((List) queue.pending).add(new SourceGroup(content, deferred, capabilities));
            return;
        }
        // An INVALID edition skips the check. Otherwise the first disabled capability logs an
        // error and drops the whole script. licenseInfo must be set before any script gets past
        // the queue check.
        if (licenseInfo.edition != Edition.INVALID) {
            for (Capability feature : capabilities) {
                Edition licenseEdition = licenseInfo.edition;
                Context appContext = context;
                boolean valid = LicenseChecker.isEnabled(feature, licenseEdition);
                if (!valid) {
                    Log.e("LICENSE ERROR", appContext.getString(R.string.invalid_key_edition, licenseEdition));
                }
                if (!valid) return;
            }
        }
        handler.post(new AdRequestTask(this, deferred, content));
    }

    /**
     * Runs the setup script that waited for the licence.
     */
    public final void setLicenseInfo(LicenseInfo licenseInfo) {
        this.licenseInfo = licenseInfo;
        SourceGroup group = queue.pendingGroup;
        if (group != null) {
            // The group is cleared before evaluation so it runs once, and block false lets it past
            // the readiness queue.
            queue.pendingGroup = null;
            evaluate(group.name, group.preload, false, group.sources);
        }
    }
}

/*
 * Runnable with two jobs, chosen by which constructor was used. Kind 0 parses a JSON ad list,
 * loads it through the bridge's ads controller and records the resulting session on the bridge.
 * Kind 1 runs a script string in a ScriptExecutor's WebView. The target field holds the bridge or
 * the executor to match.
 */
package ima.bridge;

import java.util.List;
import java.util.Objects;

import json.AdJsonMapper;
import org.json.JSONArray;
import org.json.JSONException;

import player.events.ScriptExecutor;

public final class AdRequestTask implements Runnable
{
    public final int kind;
    public final Object target;
    public final boolean flag;
    public final String payload;

    @Override
    public void run()
    {
        switch (this.kind)
        {
            case 0:
                ImaJsBridge bridge = (ImaJsBridge) this.target;
                String json = this.payload;
                boolean showLoading = this.flag;
                Objects.requireNonNull(bridge);

                try
                {
                    AdJsonMapper mapper = bridge.vmapParser;
                    Objects.requireNonNull(mapper);
                    // A null payload is passed on as a null list rather than being parsed.
                    List ads = null;
                    if (json != null)
                    {
                        ads = mapper.parseAds(new JSONArray(json));
                    }

                    // With no controller, the parsed ads are dropped and the bridge's adSession is
                    // left unchanged.
                    if (bridge.adsController == null)
                    {
                        return;
                    }
                    bridge.adsController.loadAds(ads, false, showLoading);
                    // Read after loadAds, so the bridge holds the session the controller has after
                    // this load. AdErrorLogger forwards errors to this field.
                    bridge.adSession = bridge.adsController.adSession;
                }
                catch (JSONException e)
                {
                    // Malformed JSON only prints a stack trace, and nothing is loaded.
                    e.printStackTrace();
                }
                return;

            case 1:
            {
                ScriptExecutor executor = (ScriptExecutor) this.target;
                // No result callback is given, so whatever the script returns is discarded.
                executor.webView.evaluateJavascript(this.payload, null);
            }
        }
    }

    public AdRequestTask(ImaJsBridge bridge, String payload, boolean flag)
    {
        this.kind = 0;
        this.target = bridge;
        this.payload = payload;
        this.flag = flag;


    }

    public AdRequestTask(ScriptExecutor scriptExecutor, boolean flag, String script)
    {
        this.kind = 1;
        this.target = scriptExecutor;
        this.flag = flag;
        this.payload = script;
    }
}

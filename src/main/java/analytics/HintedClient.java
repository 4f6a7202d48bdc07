/*
 * ClientInstance whose constructor links its session manager back to itself and then runs
 * IpFamilyProbeTask through the task runner. An exception from that step is logged rather than
 * thrown, so construction still succeeds.
 */
package analytics;

import model.ClientConfig;
import model.ClientSettings;

public class HintedClient extends ClientInstance {
    public HintedClient(ClientConfig config, ClientSettings settings, String customerKey) {
        super(config, settings, customerKey);
        this.sessionManager.client = this;
        try {
            this.taskRunner.run(new IpFamilyProbeTask(this), "Client.createHintedGlobalSession");
        } catch (Exception e) {
            this.logger.log("Failed to create Hinted Global session", 2);
        }
    }

}

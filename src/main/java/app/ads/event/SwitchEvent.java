/*
 * Carries one boolean, taken from the isChecked argument and fixed at construction.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import base.ClientScope;
import client.ClientHost;

public class SwitchEvent extends ClientScope {

    public final boolean enabled;

    public SwitchEvent(@NonNull ClientHost clientHost, boolean isChecked) {
        super(clientHost);
        enabled = isChecked;
    }
}

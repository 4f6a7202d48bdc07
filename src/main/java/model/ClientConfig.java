package model;

import platform.AndroidSystemInterface;

/**
 * What the client needs from the device: the system interface with the app's context.
 */
public class ClientConfig {
    public final Object systemInterface;

    public ClientConfig(AndroidSystemInterface systemInterface) {
        this.systemInterface = systemInterface;
    }
}

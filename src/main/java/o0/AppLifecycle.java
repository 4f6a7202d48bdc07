package o0;

import q0.LifecycleDispatcher;

/**
 * The app process's lifecycle dispatcher, where the host installs one.
 */
public class AppLifecycle {
    public static LifecycleDispatcher dispatcher;
}

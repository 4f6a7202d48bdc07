/*
 * Wraps a web view lifecycle call in a Runnable so it can be posted to another thread or handler;
 * the host and the action code are fixed at construction.
 */
package player.events;

public final class LifecycleRunnable implements Runnable {
    public final PlayerWebBridge host;
    public final int action;

    public LifecycleRunnable(PlayerWebBridge host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void run() {
        // Action 0 pauses the web view; any other action resumes it.
        switch(this.action) {
            case 0:
                this.host.webView.onPause();
                return;
            default:
                this.host.webView.onResume();
                return;
        }
    }
}

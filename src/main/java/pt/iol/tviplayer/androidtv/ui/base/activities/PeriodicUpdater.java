package pt.iol.tviplayer.androidtv.ui.base.activities;

/**
 * Class to update a player periodically
 */
public class PeriodicUpdater implements Runnable {

	public final PlayerActivity activity;

	/**
	 * Creates an instance of this class
	 * @param activity PlayerActivity
	 */
	public PeriodicUpdater(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.updateTimeDisplay();
		activity.handler.postDelayed(activity.progressRunnable, 250);
	}

}

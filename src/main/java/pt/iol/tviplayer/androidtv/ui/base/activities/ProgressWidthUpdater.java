package pt.iol.tviplayer.androidtv.ui.base.activities;

/**
 * Class to update the player progress bar width
 */
public class ProgressWidthUpdater implements Runnable {

	public final PlayerActivity activity;

	/**
	 * Creates an instance of this class
	 * @param activity Activity
	 */
	public ProgressWidthUpdater(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.progressWidth =  activity.playerProgressMax.getWidth();
	}

}

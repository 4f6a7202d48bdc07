package pt.iol.tviplayer.androidtv.ui.base.activities;

import com.github.florent37.viewanimator.AnimationListener;

/**
 * Class to listen to animation stop events
 */
public class AnimationStopListener implements AnimationListener.Stop {

	public final PlayerActivity activity;

	/**
	 * Creates an instance of this class
	 * @param activity PlayerActivity
	 */
	public AnimationStopListener(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStop() {
		activity.infoAnimating = false;
		activity.infoHidden = false;
	}
}

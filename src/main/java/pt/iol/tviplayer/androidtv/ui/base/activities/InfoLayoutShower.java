package pt.iol.tviplayer.androidtv.ui.base.activities;

import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;

/**
 * Class to animate the player info layout out of view
 */
public class InfoLayoutShower implements Runnable {

	public final PlayerActivity activity;

	/**
	 * Creates an instance of this class
	 * @param activity PlayerActivity
	 */
	public InfoLayoutShower(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.infoAnimating = true;
		if (!activity.inAdBreak) {
			ViewAnimator.animate(activity.playerInfoLayout).translationY(0f, 200f).alpha(1f, 0f).duration(500).onStop(new AnimationListener.Stop() {
				@Override
				public void onStop() {
					activity.infoAnimating = false;
					activity.infoHidden = true;
				}
			}).start();
		}
	}

}

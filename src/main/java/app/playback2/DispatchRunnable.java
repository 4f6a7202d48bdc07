package app.playback2;

import java.util.List;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final PlayerController owner;

    public DispatchRunnable(final PlayerController owner, final List list, final int kind) {
    	this.kind = kind;
    	this.owner = owner;
    }

	@Override
	public final void run() {
		// Every kind reaches the default branch, which hands the owner null cues.
		int kind = this.kind;
		switch(kind) {
		default:
			PlayerController.applyCues(owner, null);
		}
	}
}

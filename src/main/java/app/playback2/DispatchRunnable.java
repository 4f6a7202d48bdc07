package app.playback2;

import java.util.List;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final PlayerController owner;
    private final List list;

    public DispatchRunnable(final PlayerController owner, final List list, final int kind) {
    	this.kind = kind;
    	this.owner = owner;
    	this.list = list;
    }

	@Override
	public final void run() {
		// Every kind reaches the default branch, which hands the owner the stored cues.
		int kind = this.kind;
		switch(kind) {
		default:
			PlayerController.applyCues(owner, list);
		}
	}
}

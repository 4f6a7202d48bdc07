/*
 * A Runnable that ControlsVisibilityManager posts on its handler; when it runs it calls
 * showControls on the stored manager, which checks active, lock and cast state at that moment.
 */
package ui.controls;

public final class DelayedVisibilityTask implements Runnable {

  // Task variant; every variant runs the same action.
  public final int kind;
  public final ControlsVisibilityManager controls;

  public DelayedVisibilityTask(ControlsVisibilityManager controls, int kind) {
    this.kind = kind;
    this.controls = controls;
  }

  @Override
  public final void run() {
    ControlsVisibilityManager.showControls(controls);

  }
}

/*
 * A deferred action that makes one control view model visible when run, and does nothing for
 * either kind if the target is null.
 */
package ui.controls;

import player.viewmodel.BaseControlViewModel;
import player.viewmodel.PlayerViewModel2;

import app.components.ComponentType;

public final class SetVisibleTask implements Runnable
{
  // Task variant: 0 only shows the target, any other value also opens the captions submenu.
  public final int kind;
  public final BaseControlViewModel target;
  
  public SetVisibleTask(BaseControlViewModel target, int kind)
  {
    this.kind = kind;
    this.target = target;
  }
  
  @Override
  public final void run()
  {
    switch (kind) {
      case 0: {
        BaseControlViewModel controlVm = this.target;
        if (controlVm != null) {
          controlVm.setVisible(Boolean.TRUE);
        }
        return;
      }
      default: {
        BaseControlViewModel controlVm = this.target;
        if (controlVm != null) {
          controlVm.setVisible(Boolean.TRUE);
          // The target must be a PlayerViewModel2 for this cast; any other BaseControlViewModel
          // throws ClassCastException here, after setVisible has already run.
          PlayerViewModel2 menuViewModel = (PlayerViewModel2) controlVm;
          ComponentType submenu = ComponentType.SETTINGS_CAPTIONS_SUBMENU;
          menuViewModel.currentModule.setValue(submenu);
        }
        return;
      }
    }
  }
}

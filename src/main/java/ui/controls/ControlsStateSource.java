/*
 * Exposes a control's component type and its visibility as observable LiveData.
 */
package ui.controls;

import androidx.lifecycle.LiveData;

import app.components.ComponentType;

public interface ControlsStateSource
{
  ComponentType getState();
  
  LiveData<Boolean> getVisibilityData();
}

/*
 * Holds the seven collaborators given to the constructor in public, mutable fields and sets
 * initialized once every field is assigned. Because initialized is volatile and written last, a
 * thread that reads it as true also sees the field values the constructor stored before it.
 */
package app.components;

import ads.ui.AdUiHost;
import base.ClientScope;

import cast.CastManager;

@Deprecated
public class PlayerComponents
{
  public CastManager player = null;
  public ClientScope eventSource = null;
  public AdUiHost playerModel = null;
  public PlayerSettings settings = null;
  public PlayerTracker tracker = null;
  public PlayerViewBinder viewBinder = null;
  public PlayerSession session = null;
  public volatile boolean initialized = false;
  
  @Deprecated
  public PlayerComponents(CastManager player, ClientScope eventSource, AdUiHost playerModel, PlayerSettings settings, PlayerTracker tracker, PlayerViewBinder viewBinder, PlayerSession session)
  {
    this.player = player;
    this.eventSource = eventSource;
    this.playerModel = playerModel;
    this.settings = settings;
    this.tracker = tracker;
    this.viewBinder = viewBinder;
    this.session = session;
    this.initialized = true;
  }
}

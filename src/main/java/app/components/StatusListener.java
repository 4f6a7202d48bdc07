/*
 * Callback that reports an outcome as a success flag and a message.
 */
package app.components;

public interface StatusListener
{
  void onStatus(boolean success, String message);
}

/*
 * Repeats a held touch zone of GameSurfaceView on its own thread. It first waits in 50 ms steps
 * while the press lasts. After 500 ms it sets holdTimedOut and calls onTouchZone every 30 ms until
 * release or a false return. It shares repeatStop, released and holdTimedOut with the view's touch
 * handler.
 */
package com.lanverel.tetris.view;

final class HoldRunnable
  implements Runnable
{
  private GameSurfaceView view;

  HoldRunnable(GameSurfaceView view)
  {
    this.view = view;
  }

  public final void run()
  {
    int timeElapsed = 0;
    this.view.holdTimedOut = false;
    // Leaving this loop early (release, repeatStop or a state other than 0) leaves holdTimedOut
    // false, so ACTION_UP treats the press as a single tap.
    while ((GameSurfaceView.gameState == 0) && (!this.view.repeatStop) && (!this.view.released))
    {
      try
      {
        Thread.sleep(50L);
      }
      catch (Exception e)
      {
      }
      timeElapsed += 50;
      if (timeElapsed >= 500)
      {
        this.view.holdTimedOut = true;
        break;
      }
    }
    while ((this.view.holdTimedOut) && (!this.view.released))
    {
      if (this.view.onTouchZone())
        try
        {
          Thread.sleep(30L);
        }
        catch (Exception e)
        {
        }
      else
      {
        this.view.repeatStop = true;
        break;
      }
    }
  }
}

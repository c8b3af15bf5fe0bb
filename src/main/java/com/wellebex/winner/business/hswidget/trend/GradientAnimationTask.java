/*
 * Timer task that pulses a radial gradient on bringPaint at the touch point while both touch
 * coordinates are non-negative. It redraws through postInvalidate because timer runs happen off
 * the UI thread.
 */
package com.wellebex.winner.business.hswidget.trend;

import android.graphics.RadialGradient;
import android.graphics.Shader;

import java.util.TimerTask;

final class GradientAnimationTask extends TimerTask
{
  final FenshiView view;

  GradientAnimationTask(FenshiView fenshiView)
  {
    super();
    this.view = fenshiView;
  }

  public final void run()
  {
    if ((this.view.touchX >= 0) && (this.view.touchY >= 0))
    {
      this.view.longPressDelay = (this.view.longPressDelay - 50);
      this.view.touchRadius = (5 + this.view.touchRadius);
      // From the reset state the alpha runs 150, 100, 50, 0, then -50 triggers the reset to 200
      // with radius 10.
      if (this.view.longPressDelay < 0)
      {
        this.view.longPressDelay = 200;
        this.view.touchRadius = 10;
      }
      this.view.bringPaint.setShader(new RadialGradient(this.view.touchX, this.view.touchY, this.view.touchRadius, 2147483647, -13464085, Shader.TileMode.REPEAT));
      this.view.bringPaint.setAlpha(this.view.longPressDelay);
      this.view.postInvalidate();
    }
  }
}

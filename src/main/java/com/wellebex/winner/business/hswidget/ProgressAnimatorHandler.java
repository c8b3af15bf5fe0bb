/*
 * Drives the ProgressAnimator frame loop on message 18, which setProgress starts. Each frame grows
 * the bar toward the current queued target and posts the next frame 1 ms later, until every queued
 * target is consumed.
 */
package com.wellebex.winner.business.hswidget;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

final class ProgressAnimatorHandler extends Handler
{
	final ProgressAnimator animator;

	ProgressAnimatorHandler(ProgressAnimator progressanimator)
	{
		super();
		animator = progressanimator;
	}

	public final void handleMessage(Message message)
	{
		super.handleMessage(message);
		switch (message.what)
		{
		case 18:
			//当前宽度达到目标值时，转换到下一个目标值。
			//所有目标值都已完成时，结束消息
			if (animator.currentWidth >= animator.currentTarget)
			{
				// When every queued target has been consumed, the loop stops. The bar is hidden
				// only if the last target was the full width (progress 100).
				if (animator.positions.size() == animator.listIndex)
				{
					if (animator.currentTarget >= animator.totalWidth)
					{
						animator.view.setVisibility(View.INVISIBLE);
					}
					animator.running = false;
					break;
				}
				animator.currentTarget = animator.positions
						.get(animator.listIndex);
				animator.currentStep = animator.steps
						.get(animator.listIndex);
				animator.listIndex += 1;
			}
			// Width is frameCount times the step, with the step capped at 9 px per frame. For
			// example, totalWidth 300 and progress 50 give target 150 and step 3, which is reached
			// at frame 50.
			int currentStep = animator.currentStep > 9 ? 9 : animator.currentStep;
			animator.currentWidth = animator.frameCount * currentStep;

			if (animator.currentWidth >= animator.view.getLayoutParams().width)//仅当当前进度不小于已经有的进度时，才提交更改View
			{
				// Height is three times barHeight, so 9 px with the default of 3.
				RelativeLayout.LayoutParams progressViewLayoutParams = new RelativeLayout.LayoutParams(
						animator.currentWidth, animator.barHeight * 3);
				animator.view.setLayoutParams(progressViewLayoutParams);
				animator.view.setVisibility(View.VISIBLE);
			}

			animator.frameCount++;
			animator.handler.sendEmptyMessageDelayed(18, 1L);
		}
	}
}

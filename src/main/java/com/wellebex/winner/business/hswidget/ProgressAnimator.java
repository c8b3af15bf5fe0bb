package com.wellebex.winner.business.hswidget;

import android.os.Handler;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 带有动态效果的进度条
 */
public final class ProgressAnimator
{

	int			currentTarget	= 0;					//当前刷新的第一个目的地
	int			currentStep		= 0;					//当前刷新的第一个步幅
	int			currentWidth	= 0;					//当前进度条的宽度
	int			frameCount		= 0;					//当前的帧数
	private int	targetPosition	= 10;					//滑块的目标位置
	int			barHeight		= 3;					//滑块的高度
	boolean		running			= false;				// 是否正在动画播放
	int			totalWidth		= 0;					//进度条的总长度
	int			listIndex		= 0;					//当前的偏移量
	List<Integer> positions		= new ArrayList<Integer>();
	List<Integer> steps			= new ArrayList<Integer>();
	Handler		handler			= new ProgressAnimatorHandler(this);
	View		view;									// 进度条布局

	/**
	 * @param progressView
	 *            The View controls the progress bar; It only supports
	 *            RelativeLayout.LayoutParams.
	 * @param totalWidth
	 *            the total width of the progress.
	 */
	public ProgressAnimator(View progressView, int totalWidth)
	{
		this.totalWidth = totalWidth;
		this.view = progressView;
	}

	/**
	 * Release the resources of ProgressAnimator
	 */
	public final void release()
	{
		if (positions != null)
		{
			positions.clear();
			positions = null;
		}
		if (steps != null)
		{
			steps.clear();
			steps = null;
		}
		view = null;
		// Nothing else may be called after release, because positions, steps and handler are left
		// null.
		handler.removeCallbacksAndMessages(null);
		handler = null;
	}

	/**
	 * 将progressView设置为指定的进度
	 * @param progress
	 * (0,100]; 进度值不在此范围内时，无效
	 */
	public final void setProgress(int progress)
	{

		if (progress > 100 || progress <= 0)
		{
			return;
		}
		// For example, totalWidth 600 and progress 50 give a 300 px target.
		this.targetPosition = totalWidth * progress / 100;
		int lastTarget = positions.size() != 0 ? positions.get(positions
				.size() - 1) : 0;
		int totalStep = targetPosition - lastTarget;	// params总步幅

		// Pixels per frame: 2 for distances up to 100, otherwise 2% of the distance, so 300 px
		// gives 6. A lower progress gives a negative distance and so also 2.
		int currentStep = totalStep <= 100 ? 2 : (int) (totalStep * 2 / 100.0);
		// Targets queue up here, and the handler consumes them in order through listIndex.
		positions.add(targetPosition);
		steps.add(currentStep);

		// 如果滑动条没有运行，启动滑动条。  
		if (!running)
		{
			running = true;
			// Message 18 drives the frame loop. running stays true until every queued target has
			// been reached.
			handler.sendEmptyMessage(18); //开启定时器
		}
	}

	/**
	 * Reset the bar's height to the default 3px
	 */
	public final ProgressAnimator resetBarHeight()
	{
		barHeight = 3;
		return this;
	}
}

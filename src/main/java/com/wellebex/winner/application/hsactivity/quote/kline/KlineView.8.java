package com.wellebex.winner.application.hsactivity.quote.kline;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.os.Handler;
import android.os.Message;
import android.util.FloatMath;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import com.wellebex.armo.sdk.common.busi.quote.QuoteKlinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.hsinterface.KlineHistroyListener;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateComponent;
import com.wellebex.winner.application.hsactivity.quote.main.view.ShapeDrawer;
import com.wellebex.winner.data.runtimeconfig.RuntimeConfig;
import com.wellebex.winner.model.Stock;
import com.wellebex.winner.tools.ColorUtils;
import com.wellebex.winner.tools.Tool;

/**
 * Draws K-line indicator panes and turns D-pad keys, drags, pinches and long presses into
 * scrolling, zooming and cursor moves.
 */
public class KlineView extends View implements ColligateComponent {
	
	public boolean isDrawIn;
	public enum PaintType {
		NORMAL, SHAPE, 
	}
	private ShapeDrawer mShapeDrawer;
	private PaintType mPaintType;
	private Handler msgHandler;
	private Stock mStock;
	private Handler touchHandler;

	private int klineCountPerScreen;
	private float width;
	private Handler mHandler;
	private KlineHistroyListener histroyListener;
	private int spaceAmountToZhibiao;
	private float charWidth;
	private CursorShowListener cursorShowListener;

	/**
	 * Cursor slot on screen, counted from 1 at startIndex. 0 means no cursor, and drags then
	 * scroll instead of moving it.
	 */
	public int focusIndex;
	private QuoteKlinePacket quoteKlinePacket;
	int klineBarWidth;
	int startIndex;
	/**
	 * Cleared before each history request, so scrolling past the oldest bar asks only once until
	 * something sets it true again.
	 */
	private boolean canRequest;
	private boolean isRealLand;
	float touchX;
	float touchY;
	float scrollTouchX;
	float scrollTouchY;
	private boolean doublePoint;

	// 指定区间内成交额的最小值
	private float getBottomDealMoneyDuringPointedDays(int begin, int end) {
		float bottomValue;
		if (quoteKlinePacket.getDataSize() <= 0) {
			bottomValue = 0;
		} else {
			if (begin < 0) {
				begin = 0;
			}
			if (begin >= quoteKlinePacket.getDataSize()) {
				begin = quoteKlinePacket.getDataSize() - 1;
			}
			// The packet has a shared read cursor, so every getter reads whichever row was set
			// last.
			quoteKlinePacket.setIndex(begin);
			bottomValue = quoteKlinePacket.getTotalDealAmountOfMoney();
			for (int i = begin; i <= end && i < quoteKlinePacket.getDataSize(); i++) {
				quoteKlinePacket.setIndex(i);
				if (bottomValue > quoteKlinePacket.getTotalDealAmountOfMoney()) {
					bottomValue = quoteKlinePacket.getTotalDealAmountOfMoney();
				}
			}
		}
		return bottomValue;
	}

	// 成交量均线指标
	private void drawVolhs(int x, int y, int width, int height, Canvas canvas,
			Paint paint) {
		int tempFocusIndex = this.getFocusIndex();
		int tempEndIndex = this.getEndIndex();

		// Sets the cursor to the focused row, because the VOL label reads the current row.
		quoteKlinePacket.setIndex(tempFocusIndex);
		RuntimeConfig config = WinnerApplication.getInstance().getRuntimeConfig();
		int[] args = new int[] { config.getConfigInt("kline_index_volhs1"),
				config.getConfigInt("kline_index_volhs2") };
		paint.setColor(-12237499);
		paint.setTextAlign(Align.LEFT);
		int tempy = y + (this.spaceAmountToZhibiao - this.fontHeight) / 2;
		canvas.drawText("VOL(" + args[0] + "," + args[1] + ")", x, tempy
				+ this.fontHeight * 2, paint);
		paint.setColor(ColorUtils.ZHIBIAO_COLOR[1]);
		canvas.drawText("VOL:"
				+ Tool.numberToStringWithUnit(String.valueOf(quoteKlinePacket
						.getTotalDealAmount()), 2), x + this.charWidth * 9, tempy
				+ this.fontHeight * 2, paint);
		String vol5Str = Tool.numberToStringWithUnit(String.valueOf(quoteKlinePacket
				.getVolhsData().getMaVol5Value(tempFocusIndex)), 2);
		canvas.drawText("MA5: " + vol5Str, x + this.charWidth * 21, tempy
				+ this.fontHeight * 2, paint);
		String vol10Str = Tool.numberToStringWithUnit(String.valueOf(quoteKlinePacket
				.getVolhsData().getMaVol10Value(tempFocusIndex)), 2);
		canvas.drawText("MA10: " + vol10Str, x + this.charWidth * 35, tempy
				+ this.fontHeight * 2, paint);

		float maxValue = quoteKlinePacket.getVolhsData().getVOL5TopValue(
				this.startIndex, tempEndIndex);
		maxValue = Math.max(maxValue, quoteKlinePacket.getVolhsData()
				.getVOL10TopValue(this.startIndex, tempEndIndex));
		float minValue = quoteKlinePacket.getVolhsData().getVOL5BottomValue(
				this.startIndex, tempEndIndex);
		minValue = Math.min(minValue, quoteKlinePacket.getVolhsData()
				.getVOL10BottomValue(this.startIndex, tempEndIndex));
		float amountTopValue = quoteKlinePacket.getTopDealAmountDuringPointedDays(
				this.startIndex, tempEndIndex);
		float amountBottomValue = quoteKlinePacket.getBottomDealAmountDuringPointedDays(
				this.startIndex, tempEndIndex);
		int yPoint = y + spaceAmountToZhibiao;
		int bar_height = height - spaceAmountToZhibiao;
		// 港股指数按成交额绘制
		if (Tool.isHKIndex(mStock.getCodeType())) {
			amountTopValue = getTopDealMoneyDuringPointedDays(this.startIndex, tempEndIndex);
			amountBottomValue = getBottomDealMoneyDuringPointedDays(this.startIndex, tempEndIndex);
		}
		drawAmount(x, yPoint, width, bar_height, canvas, paint, amountTopValue,
				amountBottomValue, false);

		float lastVol5 = 0;
		float lastVol10 = 0;
		float maxDistance = maxValue - minValue;
		for (int i = this.startIndex; i < this.klineCountPerScreen
				+ this.startIndex && i < quoteKlinePacket.getDataSize(); i++) {
			quoteKlinePacket.setIndex(i);
			// Centre of this bar's slot. Each slot is klineBarWidth+1 wide, for example width 5,
			// third bar: x + 6*2 + 3 = x+15. lastx - klineBarWidth - 1 is the previous slot's
			// centre.
			int lastx = x + ((this.klineBarWidth + 1) * (i - this.startIndex))
					+ (this.klineBarWidth + 1) / 2;
			float vol5 = quoteKlinePacket.getVolhsData().getMaVol5Value(i);
			float vol10 = quoteKlinePacket.getVolhsData().getMaVol10Value(i);
			if (i == this.startIndex) {
				lastVol5 = vol5;
				lastVol10 = vol10;
			} else {
				// A zero MA value means no data yet, and no segment is drawn to or from it.
				if (lastVol5 != 0 && vol5 != 0) {
					paint.setColor(ColorUtils.ZHIBIAO_COLOR[0]);
					// maxValue maps to yPoint and minValue to yPoint+bar_height, for example max
					// 100, min 0, height 80, value 25 gives yPoint+60.
					canvas.drawLine(lastx - klineBarWidth - 1, (int) (yPoint
							+ bar_height * (maxValue - lastVol5) / maxDistance),
							lastx, (int) (yPoint + bar_height * (maxValue - vol5) / maxDistance), paint);
				}
				if (lastVol10 != 0 && vol10 != 0) {
					paint.setColor(ColorUtils.ZHIBIAO_COLOR[1]);
					canvas.drawLine(lastx - klineBarWidth - 1, (int) (yPoint
							+ bar_height * (maxValue - lastVol10) / maxDistance),
							lastx, (int) (yPoint + bar_height * (maxValue - vol10) / maxDistance), paint);
				}
				lastVol5 = vol5;
				lastVol10 = vol10;
			}
		}
	}

	public int getBackgroundColor() {
		return ColorUtils.K_BG_COLOR;
	}

	/**
	 * Posts the invalidate through mHandler, so it runs on that handler's thread rather than the
	 * caller's.
	 */
	public void repaint() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				invalidate();
			}
		});
	}

	// 指标线
	private void drawDMI(int x, int y, int width, int height, Canvas canvas,
			Paint paint) {
		int tempFocusIndex = this.getFocusIndex();
		int tempEndIndex = this.getEndIndex();

		quoteKlinePacket.setIndex(tempFocusIndex);
		paint.setColor(-12237499);
		paint.setTextAlign(Align.LEFT);
		int tempy = y + spaceAmountToZhibiao + fontHeight;

		RuntimeConfig config = WinnerApplication.getInstance().getRuntimeConfig();
		int[] args = new int[] { config.getConfigInt("kline_index_dmi1"),
				config.getConfigInt("kline_index_dmi2") };
		String content = "DMI(" + args[0] + "," + args[1] + ")";
		canvas.drawText(content, x, tempy + this.fontHeight / 2, paint);
		// Labels are placed by character count, not measured width. The ++length leaves one blank
		// character between labels, for example "DMI(14,6)" has 9 characters, so PDI starts at
		// charWidth*10.
		int length = content.length();
		paint.setColor(ColorUtils.ZHIBIAO_COLOR[0]);
		content = "PDI "
				+ QuoteSimpleInitPacket.DECIMALFORMAT_2.format(quoteKlinePacket
						.getDmiData().getPDIData(tempFocusIndex));
		canvas.drawText(content, x + this.charWidth * (++length), tempy
				+ this.fontHeight / 2, paint);
		paint.setColor(ColorUtils.ZHIBIAO_COLOR[1]);
		length += content.length();
		content = "MDI "
				+ QuoteSimpleInitPacket.DECIMALFORMAT_2.format(quoteKlinePacket
						.getDmiData().getMDIData(tempFocusIndex));
		canvas.drawText(content, x + this.charWidth * (++length), tempy
				+ this.fontHeight / 2, paint);
		paint.setColor(ColorUtils.ZHIBIAO_COLOR[2]);
		length += content.length();
		content = "ADX "
				+ QuoteSimpleInitPacket.DECIMALFORMAT_2.format(quoteKlinePacket
						.getDmiData().getADXData(tempFocusIndex));
		canvas.drawText(content, x + this.charWidth * (++length), tempy
				+ this.fontHeight / 2, paint);
		paint.setColor(ColorUtils.ZHIBIAO_COLOR[3]);
		length += content.length();
		content = "ADXR "
				+ QuoteSimpleInitPacket.DECIMALFORMAT_2.format(quoteKlinePacket
						.getDmiData().getADXRData(tempFocusIndex));
		canvas.drawText(content, x + this.charWidth * (++length), tempy
				+ this.fontHeight / 2, paint);

		float topValue = quoteKlinePacket.getDmiData().getDMITopValue(
				this.startIndex, tempEndIndex);
		float bottomValue = quoteKlinePacket.getDmiData().getDMIBottomValue(
				this.startIndex, tempEndIndex);
		paint.setColor(-12237499);
		if (isDrawIn) {
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2
					.format(topValue), x, y + spaceAmountToZhibiao
					+ this.fontHeight, paint);
		} else {
			// The paint stays right-aligned after this, which also right-aligns the bottom label
			// and whatever the caller draws next with this paint.
			paint.setTextAlign(Align.RIGHT);
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2
					.format(topValue), x - 2, y + spaceAmountToZhibiao
					+ this.fontHeight, paint);
		}
		if (isDrawIn) {
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2
					.format(bottomValue), x, y + height, paint);
		} else {
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2
					.format(bottomValue), x - 2, y + height, paint);
		}

		float maxDistance = topValue - bottomValue;

		int yPoint = y + spaceAmountToZhibiao;
		int bar_height = height - spaceAmountToZhibiao;
		float lastx = 0;
		float lastPDI = 0;
		float lastMDI = 0;
		float lastDIDIF = 0;
		float lastDEA = 0;
		float pdi;
		float mdi;
		float dIDIF;
		float dea;
		for (int i = this.startIndex; i < this.klineCountPerScreen
				+ this.startIndex && i < quoteKlinePacket.getDataSize(); i++) {
			quoteKlinePacket.setIndex(i);
			lastx = x + ((this.klineBarWidth + 1) * (i - this.startIndex))
					+ (this.klineBarWidth + 1) / 2;
			pdi = quoteKlinePacket.getDmiData().getPDIData(i);
			mdi = quoteKlinePacket.getDmiData().getMDIData(i);
			dIDIF = quoteKlinePacket.getDmiData().getADXData(i);
			dea = quoteKlinePacket.getDmiData().getADXRData(i);

			// The first visible bar only seeds the previous values, and each later bar draws a
			// segment back to the one before.
			if (i == this.startIndex) {
				lastPDI = pdi;
				lastMDI = mdi;
				lastDIDIF = dIDIF;
				lastDEA = dea;
			} else {
				paint.setColor(ColorUtils.ZHIBIAO_COLOR[0]);
				
				canvas.drawLine(lastx - klineBarWidth - 1, (int) (yPoint
						+ bar_height * (topValue - lastPDI) / maxDistance),
						lastx, (int) (yPoint + bar_height * (topValue - pdi) / maxDistance), paint);
				paint.setColor(ColorUtils.ZHIBIAO_COLOR[1]);
				canvas.drawLine(lastx - klineBarWidth - 1, (int) (yPoint
						+ bar_height * (topValue - lastMDI) / maxDistance),
						lastx, (int) (yPoint  + bar_height * (topValue - mdi) / maxDistance), paint);
				paint.setColor(ColorUtils.ZHIBIAO_COLOR[2]);
				canvas.drawLine(lastx - klineBarWidth - 1, (int) (yPoint
						+ bar_height * (topValue - lastDIDIF) / maxDistance),
						lastx, (int) (yPoint + bar_height * (topValue - dIDIF) / maxDistance), paint);
				paint.setColor(ColorUtils.ZHIBIAO_COLOR[3]);
				canvas.drawLine(lastx - klineBarWidth - 1, (int) (yPoint
						+ bar_height * (topValue - lastDEA) / maxDistance),
						lastx, (int) (yPoint + bar_height * (topValue - dea) / maxDistance), paint);
				lastPDI = pdi;
				lastMDI = mdi;
				lastDIDIF = dIDIF;
				lastDEA = dea;
			}
		}
	}
	// 指标线
	private void drawCci(int x, int y, int width, int height, Canvas canvas,
			Paint paint) {
		int tempFocusIndex = this.getFocusIndex();

		quoteKlinePacket.setIndex(tempFocusIndex);
		paint.setColor(ColorUtils.CHAR_COLOR);
		paint.setTextAlign(Align.LEFT);
		int tempy = y + (this.spaceAmountToZhibiao - this.fontHeight) / 2;
		String content = "CCI  ";
		
		canvas.drawText(content, x, tempy + this.fontHeight, paint);
		paint.setColor(ColorUtils.ZHIBIAO_COLOR[0]);
		content = "CCI "
				+ QuoteSimpleInitPacket.DECIMALFORMAT_3.format(quoteKlinePacket
						.getCciData().getCCIData(tempFocusIndex));
		canvas.drawText(content, x + this.charWidth * 5, tempy + this.fontHeight,
				paint);

		int tempEndIndex = this.getEndIndex();
		float topValue = quoteKlinePacket.getCciData().getCCITopValue(
				this.startIndex, tempEndIndex);
		paint.setColor(-12237499);
		if (isDrawIn) {
			paint.setTextAlign(Align.LEFT);
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2
					.format(topValue), x, y + this.spaceAmountToZhibiao
					+ this.fontHeight, paint);
		} else {
			paint.setTextAlign(Align.RIGHT);
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2
					.format(topValue), x - 2, y + this.spaceAmountToZhibiao
					+ this.fontHeight, paint);
		}
		float bottomValue = quoteKlinePacket.getCciData().getCCIBottomValue(
				this.startIndex, tempEndIndex);
		if (isDrawIn) {
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2
					.format(bottomValue), x, y + height - 3, paint);
		} else {
			canvas.drawText(QuoteSimpleInitPacket.DECIMALFORMAT_2
					.format(bottomValue), x - 2, y + height - 3, paint);
		}
		// Anti-aliasing stays off on the shared paint after this method returns.
		paint.setAntiAlias(false);
		float maxDistance = topValue - bottomValue;
		float yPoint = y + spaceAmountToZhibiao;
		float bar_height = height - spaceAmountToZhibiao;
		float lastx = 0;
		float lastCci = 0;
		float cci;
		for (int i = this.startIndex; i < this.klineCountPerScreen
				+ this.startIndex && i < quoteKlinePacket.getDataSize(); i++) {
			lastx = x + ((this.klineBarWidth + 1) * (i - this.startIndex))
					+ (this.klineBarWidth + 1) / 2;
			quoteKlinePacket.setIndex(i);
			cci = quoteKlinePacket.getCciData().getCCIData(i);
			if (i == this.startIndex) {
				lastCci = cci;
			} else {
				paint.setColor(ColorUtils.ZHIBIAO_COLOR[0]);
				canvas.drawLine(lastx - klineBarWidth - 1, (int) (yPoint
						+ bar_height * (topValue - lastCci) / maxDistance),
						lastx, (int) (yPoint + bar_height * (topValue - cci)
								/ maxDistance), paint);
				
				lastCci = cci;
			}
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_DPAD_UP:
			dealKey(keyCode);
			invalidate();
			result = true;
			break;
		}
		if (!result) {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * D-pad key-ups are consumed to match onKeyDown, so the default handling never sees half of a
	 * pair.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_DPAD_UP:
			result = true;
			break;
		}
		if (!result) {
			result = super.onKeyUp(keyCode, event);
		}
		return result;
	}

	private void dealKey(int gameAction) {
		if (KeyEvent.KEYCODE_DPAD_UP == gameAction) {
			// A width change alters how many bars fit, so the start index is reset to -1 instead
			// of being kept. UP widens bars by 2 while they stay under a fifteenth of the view
			// width. DOWN narrows by 2 but never to 0.
			this.startIndex = -1;
			if (this.klineBarWidth + 2 < this.width / 15) {
				this.klineBarWidth += 2;
			}
		} else if (gameAction == KeyEvent.KEYCODE_DPAD_DOWN) {
			this.startIndex = -1;
			if (this.klineBarWidth - 2 > 0) {
				this.klineBarWidth -= 2;
			}
		} else if (gameAction == KeyEvent.KEYCODE_DPAD_LEFT) {
			if (quoteKlinePacket == null) {
				return;
			}
			// With no cursor, LEFT puts it on the last visible bar, which is
			// min(klineCountPerScreen, data size).
			if (this.focusIndex == 0) {
				if (this.klineCountPerScreen > quoteKlinePacket.getDataSize()) {
					this.focusIndex = quoteKlinePacket.getDataSize();
				} else {
					this.focusIndex = this.klineCountPerScreen;
				}
			} else {
				// At the leftmost slot the window scrolls back one bar. At the oldest loaded bar,
				// older history is requested once.
				if (this.focusIndex == 1) {
					if (this.startIndex > 0) {
						this.startIndex--;
					} else {
						if (canRequest) {
							canRequest = false;
							this.histroyListener.histroy(quoteKlinePacket
									.getDataSize());
						}
					}
				} else {
					this.focusIndex--;
				}
			}
		} else if (gameAction == KeyEvent.KEYCODE_DPAD_RIGHT) {
			if (quoteKlinePacket == null) {
				return;
			}
			// At the rightmost slot the window shifts instead, but only while unseen newer bars
			// remain.
			if (this.focusIndex == this.klineCountPerScreen) {
				if (this.startIndex + this.klineCountPerScreen < quoteKlinePacket
						.getDataSize()) {
					this.startIndex++;
				}
			} else {
				if (this.startIndex + this.focusIndex < quoteKlinePacket
						.getDataSize()) {
					this.focusIndex++;
				}
			}
		}
		repaint();
	}

	public void releaseFocus() {
		if (focusIndex != 0) {
			focusIndex = 0;
		}
		if (cursorShowListener != null) {
			cursorShowListener.onCusorShow(this.isCursorShow());
		}
		// The listener is told of the cursor state after focusIndex is cleared. msgHandler then
		// gets what=9998.
		Message msg = new Message();
		msg.what = 9998;
		if (msgHandler != null) {
			msgHandler.sendMessage(msg);
		}

	}

	private int fontHeight;
	private float klinex;
	
	private float klineWidth;
	private Runnable mLongClickRunnable;
	private float oldDist;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = true;
		// Shape drawing takes over touches only in real landscape. Otherwise touches scroll, zoom
		// or move the cursor.
		if (mPaintType == PaintType.SHAPE && mShapeDrawer != null && this.isRealLand) {
			result = mShapeDrawer.onDrawTouchEvent(event);
		} else {
			int nCnt = event.getPointerCount();
			if ( nCnt == 2)
			{
				doublePoint = true;
			} else {
				doublePoint = false;
			}
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					touchX = event.getX();
					touchY = event.getY();
					scrollTouchX = event.getX();
					scrollTouchY = event.getY();
					// A press held 300 ms without moving more than 30 px in either axis runs the
					// long-click action.
					touchHandler.postDelayed(mLongClickRunnable, 300);
					break;
				case MotionEvent.ACTION_UP:
					touchX = 0;
					touchY = 0;
					touchHandler.removeCallbacks(mLongClickRunnable);
					if (this.focusIndex != 0) {
						repaint();
					}
					break;
				case MotionEvent.ACTION_MOVE:
					if ( nCnt == 2)
					{
						float newDist = spacing(event);
						// Finger spacing has to change by more than 6 px per move to count as a
						// zoom. Spreading calls zoomInOut(0) and pinching calls zoomInOut(1).
						if (newDist - oldDist > 6){
							zoomInOut(0);
					     } else if (oldDist - newDist > 6){
					    	 zoomInOut(1);
					     }
					    oldDist = newDist;
					    repaint();
					}
					else
					{
						if (Math.abs(event.getX() - touchX) > 30 || Math.abs(event.getY() - touchY) > 30) {
							touchHandler.removeCallbacks(mLongClickRunnable);
						}
						if (this.focusIndex == 0) {
							// Scrolling moves exactly one bar per move event in the drag
							// direction, whatever the distance.
							if (event.getX() < scrollTouchX) {
								scrollTouchX = event.getX();
								// 左滑，向后移动一根K线
								if (this.startIndex + this.klineCountPerScreen < quoteKlinePacket.getDataSize()) this.startIndex++;
							} else if (event.getX() > scrollTouchX) {
								// 右滑，向前查看历史K线
								scrollTouchX = event.getX();
								if ( this.startIndex > 0) {
									this.startIndex--;
								} else {
									this.startIndex = 0;
									if (this.histroyListener != null) {
										if (canRequest){
											canRequest = false;
											this.histroyListener.histroy(quoteKlinePacket.getDataSize());
										}
									}
								}
							}
							repaint();

						} else {
							if (quoteKlinePacket == null) {
								result = false;
								return result;
							}
							if (isCursorShow() == false){
								break;
							}
							float x = event.getX();
							// The 241-based value survives only in the last 2 px of the chart.
							// Elsewhere the slot formula below replaces it, for example klinex 0,
							// bar width 5, x 14 gives 14/6+1 = 3.
							if (x >= klinex && x <= klinex + klineWidth) {
								this.focusIndex = (int) ((x - klinex) * 241 / klineWidth);
							}
							if (x >= klinex && x < klinex + klineWidth - 2) {
								this.focusIndex = (int) ((x - klinex)
										/ (klineBarWidth + 1) + 1);
							}
							// Keeps the cursor within the visible slots and within the bars that
							// exist after startIndex.
							if (focusIndex > this.klineCountPerScreen) {
								focusIndex = this.klineCountPerScreen;
							}
							if ((focusIndex + this.startIndex) > quoteKlinePacket
									.getDataSize()
									&& quoteKlinePacket.getDataSize() > this.startIndex) {
								focusIndex = quoteKlinePacket.getDataSize()
										- this.startIndex;
							}
							repaint();
						}
					}
					break;
				default:
					break;
			}
		}
		return result;
	}

	/**
	 * Distance between the first two pointers. This needs at least two pointers in the event.
	 */
	private  float spacing(MotionEvent event) {
	    float x = event.getX(0) - event.getX(1);
	    float y = event.getY(0) - event.getY(1);
	    return FloatMath.sqrt(x * x + y * y);
	}
}

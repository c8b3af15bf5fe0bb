/*
 * The Builder collects geometry and colour, fills the rest with defaults and refuses a null rect.
 * The constructor copies the values and, with arrowRightFixed, turns the position into a distance
 * from the left or top. draw builds one path from the arrow triangle and the rounded body, which
 * is shrunk on the arrow's side by the arrow's size, and fills it with mPaint. Alpha and colour
 * filter go to that same paint.
 */
package com.wellebex.winner.business.hswidget.bubbleview;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A rounded rectangle filled with one colour, with a triangular arrow on one side. Built through
 * {@link Builder}; the rect covers the whole bubble including the arrow.
 */
public class BubbleDrawable extends Drawable {

	private final RectF mRect;
	private final Path mPath = new Path();
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float mArrowWidth;
	private final float mAngle;
	private final float mArrowHeight;
	/**
	 * Not final because the constructor may rewrite it for arrowRightFixed.
	 */
	private float mArrowPosition;
	private final ArrowLocation mArrowLocation;
	private final boolean mArrowCenter;

	private BubbleDrawable(Builder builder) {
		this.mRect = builder.mRect;
		this.mAngle = builder.mAngle;
		this.mArrowHeight = builder.mArrowHeight;
		this.mArrowWidth = builder.mArrowWidth;
		this.mArrowPosition = builder.mArrowPosition;
		this.mArrowLocation = builder.mArrowLocation;
		this.mArrowCenter = builder.arrowCenter;
		mPaint.setColor(builder.bubbleColor);
		if (builder.arrowRightFixed && mRect != null) {
			// the position is then measured from the right (or bottom) edge
			if (mArrowLocation == ArrowLocation.TOP || mArrowLocation == ArrowLocation.BOTTOM) {
				// Example: width 300, position 50 and arrow width 25 give 225, so the arrow's
				// right end sits 50 from the right edge.
				mArrowPosition = mRect.width() - mArrowPosition - mArrowWidth;
			} else {
				// For LEFT and RIGHT the rect's height is used instead of its width.
				mArrowPosition = mRect.height() - mArrowPosition - mArrowWidth;
			}
		}
	}

	@Override
	public void draw(Canvas canvas) {
		if (mRect == null) {
			return;
		}
		float pos = mArrowPosition;
		// Centring overrides any set position, including one from arrowRightFixed; for example a
		// width of 300 and an arrow width of 25 give 137.5.
		if (mArrowCenter) {
			pos = (mArrowLocation == ArrowLocation.TOP || mArrowLocation == ArrowLocation.BOTTOM)
					? (mRect.width() - mArrowWidth) / 2 : (mRect.height() - mArrowHeight) / 2;
		}
		mPath.reset();
		// Works on a copy, so shrinking the body leaves mRect intact for later draws.
		RectF body = new RectF(mRect);
		switch (mArrowLocation) {
			case LEFT:
				// The body gives up the arrow's width on this side, and the triangle's tip touches
				// the outer edge halfway along its span.
				body.left += mArrowWidth;
				mPath.moveTo(body.left, mRect.top + pos);
				mPath.lineTo(mRect.left, mRect.top + pos + mArrowHeight / 2);
				mPath.lineTo(body.left, mRect.top + pos + mArrowHeight);
				break;
			case RIGHT:
				body.right -= mArrowWidth;
				mPath.moveTo(body.right, mRect.top + pos);
				mPath.lineTo(mRect.right, mRect.top + pos + mArrowHeight / 2);
				mPath.lineTo(body.right, mRect.top + pos + mArrowHeight);
				break;
			case TOP:
				body.top += mArrowHeight;
				mPath.moveTo(mRect.left + pos, body.top);
				mPath.lineTo(mRect.left + pos + mArrowWidth / 2, mRect.top);
				mPath.lineTo(mRect.left + pos + mArrowWidth, body.top);
				break;
			case BOTTOM:
				body.bottom -= mArrowHeight;
				mPath.moveTo(mRect.left + pos, body.bottom);
				mPath.lineTo(mRect.left + pos + mArrowWidth / 2, mRect.bottom);
				mPath.lineTo(mRect.left + pos + mArrowWidth, body.bottom);
				break;
		}
		// The triangle is closed, then the rounded body is added as a second contour, and both are
		// filled together.
		mPath.close();
		// mAngle is the corner radius on both axes; Builder.angle stores twice the value it is
		// given.
		mPath.addRoundRect(body, mAngle, mAngle, Path.Direction.CW);
		canvas.drawPath(mPath, mPaint);
	}

	@Override
	public void setAlpha(int alpha) {
		mPaint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		mPaint.setColorFilter(cf);
	}

	@Override
	public int getOpacity() {
		// Reported as translucent because the colour or alpha may be transparent and the rounded
		// corners stay empty.
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public int getIntrinsicWidth() {
		// -1 means there is no intrinsic size.
		return mRect == null ? -1 : (int) mRect.width();
	}

	@Override
	public int getIntrinsicHeight() {
		return mRect == null ? -1 : (int) mRect.height();
	}

	public static class Builder {
		/**
		 * The defaults are public, static and not final, so changing them affects Builders created
		 * afterwards.
		 */
		public static float DEFAULT_ARROW_WIDTH = 25;
		public static float DEFAULT_ANGLE = 20;
		public static float DEFAULT_ARROW_HEIGHT = 25;
		public static float DEFAULT_ARROW_POSITION = 50;
		/**
		 * Opaque red as ARGB.
		 */
		public static int DEFAULT_BUBBLE_COLOR = 0xFFFF0000;
		private RectF mRect;
		private float mArrowWidth = DEFAULT_ARROW_WIDTH;
		private float mAngle = DEFAULT_ANGLE;
		private float mArrowHeight = DEFAULT_ARROW_HEIGHT;
		private float mArrowPosition = DEFAULT_ARROW_POSITION;
		private int bubbleColor = DEFAULT_BUBBLE_COLOR;
		private BubbleType bubbleType = BubbleType.COLOR;
		private ArrowLocation mArrowLocation = ArrowLocation.LEFT;
		private boolean arrowRightFixed;
		private boolean arrowCenter;

		public Builder rect(RectF rect) {
			this.mRect = rect;
			return this;
		}

		public Builder arrowWidth(float arrowWidth) {
			this.mArrowWidth = arrowWidth;
			return this;
		}

		public Builder angle(float angle) {
			// Stored doubled; for example angle(10) gives a corner radius of 20.
			this.mAngle = angle * 2;
			return this;
		}

		public Builder arrowHeight(float arrowHeight) {
			this.mArrowHeight = arrowHeight;
			return this;
		}

		public Builder arrowPosition(float arrowPosition) {
			this.mArrowPosition = arrowPosition;
			return this;
		}

		public Builder bubbleColor(int bubbleColor) {
			this.bubbleColor = bubbleColor;
			// Setting a colour also sets the type to COLOR, the only type there is.
			bubbleType(BubbleType.COLOR);
			return this;
		}

		public Builder bubbleType(BubbleType bubbleType) {
			this.bubbleType = bubbleType;
			return this;
		}

		public Builder arrowLocation(ArrowLocation arrowLocation) {
			this.mArrowLocation = arrowLocation;
			return this;
		}

		public Builder arrowRightFixed(boolean arrowRightFixed) {
			this.arrowRightFixed = arrowRightFixed;
			return this;
		}

		public Builder arrowCenter(boolean arrowCenter) {
			this.arrowCenter = arrowCenter;
			return this;
		}

		public BubbleDrawable build() {
			// The rect is the only required value; all others have defaults.
			if (mRect == null) {
				throw new IllegalArgumentException("BubbleDrawable Rect can not be null");
			}
			return new BubbleDrawable(this);
		}
	}

	public enum ArrowLocation {
		LEFT(0x00), RIGHT(0x01), TOP(0x02), BOTTOM(0x03);

		private int mValue;

		ArrowLocation(int value) {
			this.mValue = value;
		}

		/** Unknown values fall back to LEFT. */
		public static ArrowLocation mapIntToValue(int stateInt) {
			// Searches the values by their int code, so 0 to 3 map to LEFT, RIGHT, TOP and BOTTOM.
			for (ArrowLocation value : ArrowLocation.values()) {
				if (stateInt == value.getIntValue()) {
					return value;
				}
			}
			return LEFT;
		}

		public int getIntValue() {
			return mValue;
		}
	}

	public enum BubbleType {
		COLOR
	}
}

package com.wellebex.winner.business.hswidget.bubbleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.wellebex.winner.business.R;

/**
 * A TextView that paints a BubbleDrawable behind its text. The arrow's side gets extra padding so
 * the text stays clear of the arrow.
 */
public class BubbleTextView extends TextView {
	private float angle;
	private float arrowHeight;
	private float arrowPosition;
	private float arrowWidth;
	private int bubbleColor;
	private BubbleDrawable.ArrowLocation arrowLocation;
	private boolean arrowRightFixed;
	private boolean arrowCenter;
	private BubbleDrawable bubbleDrawable;

	public BubbleTextView(Context paramContext) {
		super(paramContext);
		initAttributes(null);
	}

	public BubbleTextView(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		initAttributes(paramAttributeSet);
	}

	public BubbleTextView(Context paramContext,
			AttributeSet paramAttributeSet, int paramInt) {
		super(paramContext, paramAttributeSet, paramInt);
		initAttributes(paramAttributeSet);
	}

	/**
	 * Reads the BubbleView attributes, when an attribute set is given, and then widens the padding
	 * on the side where the arrow sits.
	 */
	private void initAttributes(AttributeSet paramAttributeSet) {

		if (paramAttributeSet != null) {
			TypedArray localTypedArray = getContext().obtainStyledAttributes(
					paramAttributeSet, R.styleable.BubbleView);

			this.arrowWidth = localTypedArray.getDimension(
					R.styleable.BubbleView_arrowWidth, BubbleDrawable.Builder.DEFAULT_ARROW_WIDTH);
			this.arrowHeight = localTypedArray.getDimension(
					R.styleable.BubbleView_arrowHeight, BubbleDrawable.Builder.DEFAULT_ARROW_HEIGHT);
			this.angle = localTypedArray.getDimension(
					R.styleable.BubbleView_angle, BubbleDrawable.Builder.DEFAULT_ANGLE);
			this.arrowPosition = localTypedArray.getDimension(
					R.styleable.BubbleView_arrowPosition, BubbleDrawable.Builder.DEFAULT_ARROW_POSITION);
			this.bubbleColor = localTypedArray.getColor(
					R.styleable.BubbleView_bubbleColor, BubbleDrawable.Builder.DEFAULT_BUBBLE_COLOR);
			// If the attribute is unset, the value 0 goes through mapIntToValue.
			this.arrowLocation = BubbleDrawable.ArrowLocation
					.mapIntToValue(localTypedArray.getInt(
							R.styleable.BubbleView_arrowLocation, 0));
			this.arrowRightFixed = localTypedArray.getBoolean(
					R.styleable.BubbleView_arrowRightFixed, false);
			this.arrowCenter = localTypedArray.getBoolean(
					R.styleable.BubbleView_arrowCenter, false);

			// Must come after every read from the array.
			localTypedArray.recycle();
		} else {
			this.arrowLocation = BubbleDrawable.ArrowLocation.mapIntToValue(0);
		}

		int i7 = this.getPaddingLeft();
		int i6 = this.getPaddingRight();
		int i3 = this.getPaddingTop();
		int i2 = this.getPaddingBottom();
		// Reserve room for the arrow on the side where it is drawn
		switch (this.arrowLocation) {
		case LEFT:
			// Fractions are truncated: a left padding of 8 with an arrowWidth of 12.5 gives 20.
			i7 = (int) (i7 + this.arrowWidth);
			break;
		case RIGHT:
			i6 = (int) (i6 + this.arrowWidth);
			break;
		case TOP:
			i3 = (int) (i3 + this.arrowHeight);
			break;
		case BOTTOM:
			i2 = (int) (i2 + this.arrowHeight);
			break;
		}
		setPadding(i7, i3, i6, i2);
	}

	protected void onMeasure(int paramInt1, int paramInt2) {
		super.onMeasure(paramInt1, paramInt2);
	}

	protected void onSizeChanged(int paramInt1, int paramInt2, int paramInt3,
			int paramInt4) {
		super.onSizeChanged(paramInt1, paramInt2, paramInt3, paramInt4);

		// A zero width or height builds no bubble.
		if ((paramInt1 > 0) && (paramInt2 > 0))
			updateBubble(paramInt1, paramInt2);
	}

	/**
	 * The bubble is rebuilt on every layout pass, not only when onSizeChanged reports a new size.
	 */
	public void layout(int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
		super.layout(paramInt1, paramInt2, paramInt3, paramInt4);

		updateBubble(getWidth(), getHeight());
	}

	/**
	 * Drawn before super.onDraw so the text paints over the bubble. It is null until a size is
	 * known.
	 */
	protected void onDraw(Canvas paramCanvas) {

		if (this.bubbleDrawable != null)
			this.bubbleDrawable.draw(paramCanvas);

		super.onDraw(paramCanvas);
	}

	/**
	 * The rect covers the whole view from 0,0. The arrow is drawn inside it, over the padding
	 * added in initAttributes.
	 */
	private void updateBubble(int paramInt1, int paramInt2) {
		RectF localRectF = new RectF(0.0F, 0.0F, paramInt1, paramInt2);

		this.bubbleDrawable = new BubbleDrawable.Builder().rect(localRectF).arrowLocation(
				this.arrowLocation)
				.bubbleType(BubbleDrawable.BubbleType.COLOR).angle(this.angle)
				.arrowHeight(this.arrowHeight).arrowWidth(this.arrowWidth).bubbleColor(this.bubbleColor)
				.arrowPosition(this.arrowPosition).arrowRightFixed(this.arrowRightFixed)
				.arrowCenter(this.arrowCenter).build();
	}
}

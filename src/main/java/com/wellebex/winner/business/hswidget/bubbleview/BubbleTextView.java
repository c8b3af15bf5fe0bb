/*
 * Text view that paints a speech-bubble shape behind its text. Arrow size, position, corner angle,
 * colour and side are read once from XML attributes at construction. The padding on the arrow's
 * side is widened so the text stays clear of the arrow. Each layout pass, and each size change
 * with positive width and height, builds a new BubbleDrawable covering the whole view. onDraw
 * paints that drawable first and the text second.
 */
package com.wellebex.winner.business.hswidget.bubbleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.wellebex.winner.business.R;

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

	public BubbleTextView(Context context) {
		super(context);
		// With no attributes only arrowLocation is set, from mapIntToValue(0); the sizes, angle
		// and position stay 0, and the colour stays 0.
		initAttributes(null);
	}

	public BubbleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(attrs);
	}

	public BubbleTextView(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(attrs);
	}

	private void initAttributes(AttributeSet attrs) {

		if (attrs != null) {
			TypedArray typedArray = getContext().obtainStyledAttributes(
					attrs, R.styleable.BubbleView);

			this.arrowWidth = typedArray.getDimension(
					R.styleable.BubbleView_arrowWidth, BubbleDrawable.Builder.DEFAULT_ARROW_WIDTH);
			this.arrowHeight = typedArray.getDimension(
					R.styleable.BubbleView_arrowHeight, BubbleDrawable.Builder.DEFAULT_ARROW_HEIGHT);
			// The angle is read as a dimension, so a value given in dp arrives here already
			// converted to pixels.
			this.angle = typedArray.getDimension(
					R.styleable.BubbleView_angle, BubbleDrawable.Builder.DEFAULT_ANGLE);
			this.arrowPosition = typedArray.getDimension(
					R.styleable.BubbleView_arrowPosition, BubbleDrawable.Builder.DEFAULT_ARROW_POSITION);
			this.bubbleColor = typedArray.getColor(
					R.styleable.BubbleView_bubbleColor, BubbleDrawable.Builder.DEFAULT_BUBBLE_COLOR);
			// The default 0 here maps the same way as the no-attribute branch, so both paths agree
			// on the arrow side.
			this.arrowLocation = BubbleDrawable.ArrowLocation
					.mapIntToValue(typedArray.getInt(
							R.styleable.BubbleView_arrowLocation, 0));
			this.arrowRightFixed = typedArray.getBoolean(
					R.styleable.BubbleView_arrowRightFixed, false);
			this.arrowCenter = typedArray.getBoolean(
					R.styleable.BubbleView_arrowCenter, false);

			// Recycled only after every read; reading from the TypedArray after this is not
			// allowed.
			typedArray.recycle();
		} else {
			this.arrowLocation = BubbleDrawable.ArrowLocation.mapIntToValue(0);
		}

		int left = this.getPaddingLeft();
		int right = this.getPaddingRight();
		int top = this.getPaddingTop();
		int bottom = this.getPaddingBottom();
		// Reserve room for the arrow on the side where it is drawn
		switch (this.arrowLocation) {
		case LEFT:
			left = (int) (left + this.arrowWidth);
			break;
		case RIGHT:
			right = (int) (right + this.arrowWidth);
			break;
		case TOP:
			top = (int) (top + this.arrowHeight);
			break;
		case BOTTOM:
			bottom = (int) (bottom + this.arrowHeight);
			break;
		}
		// This runs only from the constructor, so padding set later by callers does not get the
		// arrow allowance added.
		setPadding(left, top, right, bottom);
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	protected void onSizeChanged(int width, int height, int oldWidth,
			int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);

		// The guard keeps an empty rect from being built while the view has not been sized yet.
		if ((width > 0) && (height > 0))
			updateBubble(width, height);
	}

	public void layout(int left, int top, int right, int bottom) {
		super.layout(left, top, right, bottom);

		// Rebuilds on every layout, even when the size is unchanged, and replaces the drawable
		// object each time.
		updateBubble(getWidth(), getHeight());
	}

	protected void onDraw(Canvas canvas) {

		// The drawable is null until the first size change or layout, so nothing is painted behind
		// the text before then.
		if (this.bubbleDrawable != null)
			this.bubbleDrawable.draw(canvas);

		// The super call comes after the bubble so the text is drawn on top of it.
		super.onDraw(canvas);
	}

	private void updateBubble(int width, int height) {
		// The rect spans the full view, padding included, so the arrow is drawn inside the area
		// that the padding reserves.
		RectF rect = new RectF(0.0F, 0.0F, width, height);

		this.bubbleDrawable = new BubbleDrawable.Builder().rect(rect).arrowLocation(
				this.arrowLocation)
				.bubbleType(BubbleDrawable.BubbleType.COLOR).angle(this.angle)
				.arrowHeight(this.arrowHeight).arrowWidth(this.arrowWidth).bubbleColor(this.bubbleColor)
				.arrowPosition(this.arrowPosition).arrowRightFixed(this.arrowRightFixed)
				.arrowCenter(this.arrowCenter).build();
	}
}

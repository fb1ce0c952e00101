/*
 * An ImageView that shows its image cropped to a centered circle, with an optional ring border.
 * Each image setter turns the drawable into a bitmap and calls updateShader. updateShader builds a
 * clamped BitmapShader and computes the circle radii from the view size. updateMatrix then scales
 * and centers the bitmap so it covers the inner bounds. onDraw paints the circle with that shader
 * and then the border stroke. Setters invoked during superclass construction only set
 * pendingUpdate, and the constructor performs the update once its attributes are read.
 */
package com.belvarex.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.belvarex.bolanggu.R;

public class CircleImageView extends ImageView {
	private static final int FLAG_TRUE = 1;

	private static final int FLAG_FALSE = 0;
	// default values
	private static final int DEFAULT_BORDER_COLOR = Color.BLACK;

	/**
	 * This is the only scale type accepted; setScaleType throws for any other value.
	 */
	private static final ScaleType SCALE_TYPE = ScaleType.CENTER_CROP;

	// bitmap-related fields
	private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

	private final RectF imageBounds=new RectF();

	private final RectF viewBounds=new RectF();

	private final Matrix shaderMatrix=new Matrix();

	private final Paint imagePaint=new Paint();

	private final Paint borderPaint=new Paint();

	private Bitmap imageBitmap;

	private BitmapShader shader;

	/**
	 * innerRadius bounds the image circle, and outerRadius is the centerline of the border stroke.
	 */
	private float innerRadius, outerRadius;

	private int bitmapWidth, bitmapHeight;

	private int borderColor=DEFAULT_BORDER_COLOR;

	private int borderWidth=0;

	// flags
	private boolean ready, pendingUpdate;

	// constructors
	public CircleImageView(final Context context) {
		// Chaining to the three-argument constructor ensures ready is set on every construction
		// path.
		this(context, null);
	}

	public CircleImageView(final Context context, final AttributeSet attributeSet, final int defaultStyle) {
		super(context, attributeSet, defaultStyle);
		// The overriding setScaleType only validates its argument, so the superclass method is
		// called to actually apply the scale type.
		super.setScaleType(SCALE_TYPE);

		final TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CircleImageView, defaultStyle, 0);
		borderWidth=typedArray.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0);
		borderColor=typedArray.getColor(R.styleable.CircleImageView_border_color, DEFAULT_BORDER_COLOR);
		typedArray.recycle();

		ready=true;

		if (pendingUpdate) {
			updateShader();
			pendingUpdate=false;
		}
	}

	public CircleImageView(final Context context, final AttributeSet attributeSet) {
		this(context, attributeSet, 0);
	}

	@Override
	public ScaleType getScaleType() {
		return SCALE_TYPE;
	}

	@Override
	public void setScaleType(final ScaleType scaleType) {
		// Passing CENTER_CROP is accepted and changes nothing.
		if (scaleType != SCALE_TYPE)
			throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		if (getDrawable() != null) {
			// The image circle is drawn first, then the border stroke over it, if it has a width.
			// Nothing is drawn without a drawable.
			canvas.drawCircle(getWidth() / 2, getHeight() / 2, innerRadius, imagePaint);
			if (borderWidth != 0)
				canvas.drawCircle(getWidth() / 2, getHeight() / 2, outerRadius, borderPaint);
		}
	}

	@Override
	protected void onSizeChanged(final int width, final int height, final int oldWidth, final int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);
		updateShader();
	}

	public int getBorderColor() {
		return borderColor;
	}

	public void setBorderColor(final int borderColor) {
		if (borderColor == this.borderColor)
			return;
		this.borderColor=borderColor;
		borderPaint.setColor(this.borderColor);
		invalidate();
	}

	public int getBorderWidth() {
		return borderWidth;
	}

	public void setBorderWidth(final int borderWidth) {
		if (borderWidth == this.borderWidth)
			return;
		this.borderWidth=borderWidth;
		// The border width changes both radii and the image bounds, so a full rebuild is needed
		// rather than just a redraw.
		updateShader();
	}

	@Override
	public void setImageBitmap(final Bitmap bitmap) {
		super.setImageBitmap(bitmap);
		this.imageBitmap=bitmap;
		updateShader();
	}

	@Override
	public void setImageDrawable(final Drawable drawable) {
		super.setImageDrawable(drawable);
		imageBitmap=toBitmap(drawable);
		updateShader();
	}

	@Override
	public void setImageResource(final int resId) {
		super.setImageResource(resId);
		// getDrawable returns the drawable the superclass resolved from the resource id.
		imageBitmap=toBitmap(getDrawable());
		updateShader();
	}

	/**
	 * A BitmapDrawable's own bitmap is reused. A ColorDrawable becomes a 1x1 bitmap that the
	 * clamped shader stretches across the circle. Other drawables render at their intrinsic size,
	 * at least 1x1. Running out of memory yields null.
	 */
	private Bitmap toBitmap(final Drawable drawable) {
		Bitmap bitmap=null;
		if (drawable != null) {
			if (drawable instanceof BitmapDrawable)
				bitmap=((BitmapDrawable)drawable).getBitmap();
			else try {
				final Bitmap created;
				if (drawable instanceof ColorDrawable)
					created=Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
				else
					created=Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 1), Math.max(drawable.getIntrinsicHeight(), 1), BITMAP_CONFIG);
				final Canvas canvas=new Canvas(created);
				drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
				drawable.draw(canvas);
				bitmap=created;
			}
			catch (OutOfMemoryError e) {
				// no bitmap then
			}
		}
		return bitmap;
	}

	private void updateShader() {
		// The superclass constructor can reach this method before this class's constructor
		// finishes, so the update is deferred until ready is set.
		if (!ready) {
			pendingUpdate=true;
			return;
		}
		// With no bitmap, the previous shader and radii are left unchanged.
		if (imageBitmap == null)
			return;
		shader=new BitmapShader(imageBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		imagePaint.setAntiAlias(true);
		imagePaint.setShader(shader);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setAntiAlias(true);
		borderPaint.setColor(borderColor);
		borderPaint.setStrokeWidth(borderWidth);
		bitmapHeight=imageBitmap.getHeight();
		bitmapWidth=imageBitmap.getWidth();

		viewBounds.set(0, 0, getWidth(), getHeight());
		// The stroke is centered on outerRadius, so its inner edge meets the image. For a 100x100
		// view with border 4, outerRadius is 48 and the stroke spans 46 to 50. The image bounds
		// run from 4 to 96, so innerRadius is 46.
		outerRadius=Math.min((viewBounds.height() - borderWidth) / 2, (viewBounds.width() - borderWidth) / 2);
		imageBounds.set(borderWidth, borderWidth, viewBounds.width() - borderWidth, viewBounds.height() - borderWidth);
		innerRadius=Math.min(imageBounds.height() / 2, imageBounds.width() / 2);

		updateMatrix();
		invalidate();
	}

	private void updateMatrix() {
		final float scale;
		final float translateX;
		final float translateY;

		// Aspect ratios are compared by cross-multiplying. A relatively wider bitmap is scaled to
		// the height and centered horizontally; otherwise it is scaled to the width and centered
		// vertically. A 200x100 bitmap in 92x92 bounds gets scale 0.92, a scaled width of 184, and
		// translateX -46.
		if (bitmapWidth * imageBounds.height() > imageBounds.width() * bitmapHeight) {
			scale=imageBounds.height() / bitmapHeight;
			translateX=(imageBounds.width() - bitmapWidth * scale) * 0.5f;
			translateY=0;
		}
		else {
			scale=imageBounds.width() / bitmapWidth;
			translateX=0;
			translateY=(imageBounds.height() - bitmapHeight * scale) * 0.5f;
		}

		shaderMatrix.set(null);
		shaderMatrix.setScale(scale, scale);
		// Offsets are snapped to whole pixels by adding 0.5 and truncating, then shifted by the
		// border width so the image starts inside the ring.
		shaderMatrix.postTranslate((int)(translateX + 0.5f) + borderWidth, (int)(translateY + 0.5f) + borderWidth);

		shader.setLocalMatrix(shaderMatrix);
	}
}

/*
 * Draws a strip with optional filled triangular notches at the left and right edges, an optional
 * outline around those triangles, and an optional dashed line across the vertical middle. The
 * colors and flags are read from XML only in the two-argument constructor. The other constructors
 * leave color 0 and every flag false, so nothing visible is drawn.
 */
package pro.zenroto.lifestory.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import pro.zenroto.lifestory.android.R;

public class PerfoView extends View {
	int color;
	int colorLine;
	boolean showLeftTriangle;
	boolean showRightTriangle;
	boolean showPerfo;

	public PerfoView(final Context context) {
		super(context);
	}

	public PerfoView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		final TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.PerfoView, 0, 0);
		try {
			color = a.getColor(R.styleable.PerfoView_color, 0);
			colorLine = a.getColor(R.styleable.PerfoView_colorLine,
					0);
			showLeftTriangle = a.getBoolean(
					R.styleable.PerfoView_showLeftTriangle, false);
			showRightTriangle = a.getBoolean(
					R.styleable.PerfoView_showRightTriangle, false);
			showPerfo = a.getBoolean(R.styleable.PerfoView_showPerfo,
					true);
		} finally {
			a.recycle();
		}
	}

	public PerfoView(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		// Paired with the restore at the end of onDraw.
		canvas.save();
		final DisplayMetrics dm = new DisplayMetrics();
		final WindowManager wm = ((WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE));
		wm.getDefaultDisplay().getMetrics(dm);
		// Two density-independent pixels converted to pixels, so a density of 2.0 gives 4 px. This
		// value is used for the stroke width and for both the dash and gap lengths.
		final float widthLine = 2f * dm.density;

		final float width = canvas.getWidth(); // ширина
		final float height = canvas.getHeight(); // высота

		final Paint paint = new Paint();
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);

		Paint paintLine = null;
		// A colorLine of 0, the attribute default, means the triangles are drawn without an
		// outline.
		if (colorLine != 0) {
			paintLine = new Paint();
			paintLine.setColor(colorLine);
			// Android draws a stroke width of 0 as a one-pixel hairline whatever the scale.
			paintLine.setStrokeWidth(0);
			paintLine.setAntiAlias(true);
			paintLine.setStyle(Paint.Style.STROKE);
		}

		if (showLeftTriangle) {
			final Path pathTriangle = new Path();
			pathTriangle.reset();
			pathTriangle.moveTo(0f, 0f);
			// The tip sits 0.7 times the height inward at half height; with a height of 40 the
			// triangle is (0,0), (28,20), (0,40).
			pathTriangle.lineTo(height * 0.7f, height / 2f);
			pathTriangle.lineTo(0f, height);
			canvas.drawPath(pathTriangle, paint);
			if (paintLine != null) {
				canvas.drawPath(pathTriangle, paintLine);
			}
		}

		if (showRightTriangle) {
			final Path pathTriangle = new Path();
			pathTriangle.reset();
			pathTriangle.moveTo(width, 0f);
			pathTriangle.lineTo(width - height * 0.7f, height / 2f);
			pathTriangle.lineTo(width, height);
			canvas.drawPath(pathTriangle, paint);
			if (paintLine != null) {
				canvas.drawPath(pathTriangle, paintLine);
			}
		}

		if (showPerfo) {
			final Path linePath = new Path();
			linePath.reset();
			// The fill paint is switched to a dashed stroke here, so the triangles must be drawn
			// before this point.
			paint.setStrokeWidth(widthLine);
			paint.setStyle(Paint.Style.STROKE);
			paint.setPathEffect(new DashPathEffect(new float[] { widthLine,
					widthLine }, 0));
			final Path path = new Path();
			// The dashes run from 0.8 times the height to width minus 0.8 times the height, past
			// the triangle tips at 0.7. With a height of 40 and a width of 300, that is x = 32 to
			// 268.
			path.moveTo(height * 0.8f, height / 2f);
			path.lineTo(width - height * 0.8f, height / 2f);
			canvas.drawPath(path, paint);
		}

		try {
			// Restores the state saved at the start of this method; an IllegalStateException is
			// caught here.
			canvas.restore();
		} catch (final IllegalStateException e) {
			// restore failures are ignored
		}
	}
}

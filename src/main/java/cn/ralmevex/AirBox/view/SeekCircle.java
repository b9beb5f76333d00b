/*
 * Circular progress view. It draws a faint full ring and, over it, a white arc that starts at the
 * top and runs clockwise; the arc's sweep is progress as a share of MAX.
 */
package cn.ralmevex.AirBox.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The AQI circle: a ring with an arc for the progress, out of MAX (AQI 500 at ten a step).
 */
public class SeekCircle extends View {
	private static final int MAX = 50;
	private int progress;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SeekCircle(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(12);
	}

	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	public int getProgress() {
		return progress;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The radius fits the smaller side and is inset by the 12 px stroke width so the stroke is
		// not clipped; a 200×100 view gives r = 50 − 12 = 38.
		float r = Math.min(getWidth(), getHeight()) / 2f - 12;
		RectF oval = new RectF(getWidth() / 2f - r, getHeight() / 2f - r,
				getWidth() / 2f + r, getHeight() / 2f + r);
		paint.setColor(0x55FFFFFF);
		canvas.drawArc(oval, 0, 360, false, paint);
		paint.setColor(Color.WHITE);
		// Progress is capped at MAX: 25 sweeps 180 degrees, and 50 or more draws the whole circle.
		canvas.drawArc(oval, -90, 360f * Math.min(progress, MAX) / MAX, false, paint);
	}
}

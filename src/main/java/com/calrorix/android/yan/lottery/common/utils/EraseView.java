/*
 * Scratch-off surface: a gray mask is painted into an off-screen buffer, the buffer is drawn to
 * the screen, and the finger's path is drawn into the buffer with a CLEAR paint, which makes those
 * pixels transparent and uncovers whatever lies beneath the view. The buffer is built lazily in
 * the first onDraw, once the view has a size, and onTouchEvent extends the path and requests
 * redraws. Because each onDraw shows the buffer before drawing the path into it, a stroke becomes
 * visible one frame later.
 */
package com.calrorix.android.yan.lottery.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class EraseView extends View {
	private Paint paint;
	private Path path;
	private Canvas bufferCanvas;
	private Bitmap bitmap = null,maskBitmap = null;

	public EraseView(Context context, AttributeSet attr) {
		super(context,attr);
	}

	/**
	 * Fills a width*height array with one color (100x50 gives 5000 pixels) and wraps it as an
	 * ARGB_8888 bitmap; a width or height of zero makes createBitmap throw.
	 */
	public Bitmap CreateBitmap(int color, int width, int height) {
		int[] pixels = new int[width * height];
		for (int i = 0; i < pixels.length; i++) {
			pixels[i] = color;
		}
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}

	// 初始生成图片，以及其它设置
	public void EraseBitmp() {
		// The buffer takes the view's current size, so this has to run after layout; onDraw calls
		// it the first time it finds no buffer.
		bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
		maskBitmap = CreateBitmap(Color.GRAY, getWidth(), getHeight());

		paint = new Paint();
		paint.setStyle(Paint.Style.STROKE); // 设置非填充
		// CLEAR ignores the paint's color and sets the pixels it covers to transparent, which is
		// what erases the mask.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setStrokeJoin(Paint.Join.ROUND); // 设置画笔风格
		paint.setStrokeCap(Paint.Cap.ROUND); // 设置画笔风格
		paint.setStrokeWidth(20);
		path = new Path();
		bufferCanvas = new Canvas(bitmap);
		bufferCanvas.drawBitmap(maskBitmap, 0, 0, null);
	}

	private Canvas screenCanvas;
	@Override
	public void onDraw(Canvas canvas) {
		if(bufferCanvas == null) {
			EraseBitmp();
		}
		screenCanvas = canvas; // 获得当前的Canvas
		screenCanvas.drawBitmap(bitmap, 0, 0,null);
		// The whole path of the current gesture is redrawn on every frame; clearing a pixel again
		// changes nothing, so the repeats do no harm.
		bufferCanvas.drawPath(path, paint);
		super.onDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		
		boolean refresh = true;
		// DOWN starts a fresh path at the touch point; returning true keeps the view receiving the
		// gesture's MOVE events.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			path.reset();
			path.moveTo(x, y);
			invalidate();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			path.lineTo(x, y);
			invalidate();
		} else {
			// Any other action, UP included, goes to the default View handling, and its result is
			// returned.
			refresh = super.onTouchEvent(event);
		}
		return refresh;
	}
	
	/**
	 * Rebuilds the full gray mask with a new, empty path, which undoes every earlier stroke, so a
	 * newly drawn number starts fully covered. screenCanvas is null until onDraw has run.
	 */
	public void refreshOnDraw() {
		EraseBitmp();
		bufferCanvas.drawPath(path, paint);
		invalidate();
		super.onDraw(screenCanvas);
	}
}

/*
 * Draws every number from minNum to maxNum as a cell in a near-square grid that fills the view.
 * The cell holding currentNumber is drawn red with white text. Callers move the highlight with
 * setCurrentNumber and then call invalidate, which makes onDraw run again.
 */
package com.calrorix.android.yan.lottery.common.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * 老虎机视图：minNum到maxNum的每个数字一格，排成铺满视图的方阵，当前数字高亮
 */
public class SlyderView extends View {
	private int minNum;
	private int maxNum;
	private int currentNumber;
	private Paint cellPaint = new Paint();
	private Paint textPaint = new Paint();

	public SlyderView(Context context, int minNum, int maxNum) {
		super(context);
		this.minNum = minNum;
		this.maxNum = maxNum;
		// The first number is highlighted until a caller changes it.
		this.currentNumber = minNum;
		textPaint.setAntiAlias(true);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setCurrentNumber(int currentNumber) {
		this.currentNumber = currentNumber;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = maxNum - minNum + 1;
		// e.g. 7 numbers take 3 columns and 3 rows
		int columns = (int) Math.ceil(Math.sqrt(count));
		// Ceiling division gives the row count: 7 numbers in 3 columns need 3 rows, and the last
		// row holds one cell.
		int rows = (count + columns - 1) / columns;
		float cellWidth = (float) getWidth() / columns;
		float cellHeight = (float) getHeight() / rows;
		// Text height is half the smaller cell side, so the text fits in wide cells and in tall
		// ones.
		textPaint.setTextSize(Math.min(cellWidth, cellHeight) / 2);
		// Cells fill row by row; with 3 columns, index 4 lands in column 1 of row 1.
		for (int i = 0; i < count; i++) {
			float left = (i % columns) * cellWidth;
			float top = (i / columns) * cellHeight;
			boolean current = minNum + i == currentNumber;
			cellPaint.setColor(current ? Color.rgb(230, 60, 40) : Color.rgb(250, 220, 120));
			// The 2-pixel inset on every side leaves a gap between neighbouring cells.
			canvas.drawRect(left + 2, top + 2, left + cellWidth - 2, top + cellHeight - 2, cellPaint);
			textPaint.setColor(current ? Color.WHITE : Color.BLACK);
			// The x position is the cell's centre because of the CENTER alignment set earlier.
			// Adding a third of the text size to the centre lowers the baseline, so the digits sit
			// near the middle of the cell.
			canvas.drawText(Integer.toString(minNum + i), left + cellWidth / 2,
					top + cellHeight / 2 + textPaint.getTextSize() / 3, textPaint);
		}
	}
}

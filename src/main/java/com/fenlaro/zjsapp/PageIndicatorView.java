/*
 * Draws one circle per page in a single row, centred in the view both ways, with the current
 * page's circle dark grey and the rest light grey. Each setter stores its value and calls
 * invalidate so the next onDraw uses it. Nothing is drawn until totalPage is positive, and with
 * radius left at zero the circles are empty.
 */
package com.fenlaro.zjsapp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 导航页的页码指示器：每页一个圆点，当前页的圆点颜色不同
 */
public class PageIndicatorView extends View {

	private int totalPage;
	private int currentPage;
	private int space;
	private int radius;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PageIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
		invalidate();
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
		invalidate();
	}

	public void setSpace(int space) {
		this.space = space;
		invalidate();
	}

	public void setRadius(int radius) {
		this.radius = radius;
		invalidate();
	}

	/* 圆点水平居中排成一行 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int step = radius * 2 + space;
		// The row spans step * totalPage - space, because gaps fall only between dots. For
		// example, width 100, radius 5, space 10 and 3 pages give step 20 and row 50, so the first
		// centre is 25 + 5 = 30.
		float x = (getWidth() - step * totalPage + space) / 2f + radius;
		float y = getHeight() / 2f;
		for (int i = 0; i < totalPage; i++) {
			// A currentPage outside 0 to totalPage - 1 leaves every dot light.
			paint.setColor(i == currentPage ? Color.DKGRAY : Color.LTGRAY);
			canvas.drawCircle(x + i * step, y, radius, paint);
		}
	}
}

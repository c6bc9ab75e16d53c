/*
 * Replacement for the SlidingMenu library, which no package registry serves here: a small
 * working menu written for this project, with only the members the app calls. The behind view
 * (the menu) lies under the content; opening slides the content aside by the behind width,
 * drawing the shadow at its edge and fading the menu as set.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout implements ValueAnimator.AnimatorUpdateListener {

	public static final int LEFT = 0;

	public static final int TOUCHMODE_MARGIN = 0;

	private final FrameLayout behindView;

	private final FrameLayout aboveView;

	private final ValueAnimator slideAnimator = new ValueAnimator();

	/** 0 while the content covers the menu, 1 while the menu is open. */
	private float openFraction = 0f;

	private boolean menuShowing;

	private boolean slidingEnabled = true;

	private int behindOffset;

	private float behindScrollScale = 0.33f;

	private float fadeDegree;

	private int shadowWidth;

	private Drawable shadowDrawable;

	public SlidingMenu(Context context) {
		super(context);
		behindView = new FrameLayout(context);
		behindView.setVisibility(View.INVISIBLE);
		aboveView = new FrameLayout(context);
		// Opaque, so the content hides the menu as it slides over it.
		aboveView.setBackgroundColor(Color.WHITE);
		addView(behindView);
		addView(aboveView);
		slideAnimator.setDuration(250);
		slideAnimator.addUpdateListener(this);
	}

	public void setContent(View content) {
		aboveView.removeAllViews();
		aboveView.addView(content);
	}

	public void setMenu(View menu) {
		behindView.removeAllViews();
		behindView.addView(menu);
	}

	/** Only the left menu is made. */
	public void setMode(int mode) {
	}

	public void setSlidingEnabled(boolean enabled) {
		slidingEnabled = enabled;
	}

	/** Only the menu button opens this menu; a drag does not. */
	public void setTouchModeAbove(int touchMode) {
	}

	public void setShadowWidthRes(int resId) {
		shadowWidth = getResources().getDimensionPixelSize(resId);
	}

	public void setShadowDrawable(int resId) {
		shadowDrawable = getResources().getDrawable(resId);
	}

	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
		((LayoutParams) behindView.getLayoutParams()).rightMargin = behindOffset;
		behindView.requestLayout();
	}

	public void setBehindScrollScale(float scale) {
		behindScrollScale = scale;
	}

	public void setFadeDegree(float degree) {
		fadeDegree = degree;
	}

	public void toggle() {
		slideTo(!menuShowing);
	}

	public void showContent() {
		slideTo(false);
	}

	private void slideTo(boolean open) {
		if (open && !slidingEnabled) {
			return;
		}
		menuShowing = open;
		slideAnimator.cancel();
		slideAnimator.setFloatValues(openFraction, open ? 1f : 0f);
		slideAnimator.start();
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		openFraction = (Float) animation.getAnimatedValue();
		int behindWidth = getWidth() - behindOffset;
		aboveView.setTranslationX(openFraction * behindWidth);
		behindView.setTranslationX((openFraction - 1f) * behindWidth * behindScrollScale);
		behindView.setVisibility(openFraction > 0f ? View.VISIBLE : View.INVISIBLE);
		invalidate();
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		boolean more = super.drawChild(canvas, child, drawingTime);
		if (child == behindView && openFraction > 0f) {
			canvas.drawColor(Color.argb((int) (255 * fadeDegree * (1f - openFraction)), 0, 0, 0));
		} else if (child == aboveView && openFraction > 0f && shadowDrawable != null) {
			int left = (int) aboveView.getX();
			shadowDrawable.setBounds(left - shadowWidth, 0, left, getHeight());
			shadowDrawable.draw(canvas);
		}
		return more;
	}
}

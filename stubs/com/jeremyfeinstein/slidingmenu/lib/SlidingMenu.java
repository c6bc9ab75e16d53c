/*
 * Replacement for the SlidingMenu library, which no package registry serves here: a small
 * working menu written for this project, with only the members the app calls. The behind view
 * (the menu) lies under the content; opening slides the content aside by the behind width,
 * drawing the shadow at its edge and fading the menu as set. With sliding enabled and
 * TOUCHMODE_MARGIN, a horizontal drag from the content's left edge moves the content with the
 * finger and settles the menu open past half its width, else shut; while the menu is open, a tap
 * on the content closes it and a drag there moves it back.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout implements ValueAnimator.AnimatorUpdateListener {

	/**
	 * Only LEFT is defined here, and setMode ignores its argument, while the library also offers
	 * RIGHT and LEFT_RIGHT menus.
	 */
	public static final int LEFT = 0;

	/**
	 * This is the only touch mode in this stub; the library also has full-screen and no-touch
	 * modes.
	 */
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

	/** No drag opens the menu until a touch mode is set. */
	private int touchModeAbove = -1;

	/** Width of the strip at the content's left edge where a drag may start. */
	private final int marginWidth;

	private final int touchSlop;

	/** A touch that may drag the content, or tap it shut, is being followed. */
	private boolean tracking;

	private boolean dragging;

	private float downX, downY, downFraction;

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
		marginWidth = (int) (24 * getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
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

	public void setTouchModeAbove(int touchMode) {
		touchModeAbove = touchMode;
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
		setOpenFraction((Float) animation.getAnimatedValue());
	}

	private void setOpenFraction(float fraction) {
		openFraction = fraction;
		int behindWidth = getWidth() - behindOffset;
		aboveView.setTranslationX(openFraction * behindWidth);
		behindView.setTranslationX((openFraction - 1f) * behindWidth * behindScrollScale);
		behindView.setVisibility(openFraction > 0f ? View.VISIBLE : View.INVISIBLE);
		invalidate();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			downFraction = openFraction;
			dragging = false;
			tracking = slidingEnabled && touchModeAbove == TOUCHMODE_MARGIN
					&& (menuShowing ? downX >= aboveView.getX() : downX < marginWidth);
			// The open menu's content takes no touches of its own: they drag or close the menu.
			return tracking && menuShowing;
		case MotionEvent.ACTION_MOVE:
			return tracking && startsDrag(event);
		default:
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!tracking) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			if (dragging || startsDrag(event)) {
				float fraction = downFraction + (event.getX() - downX) / (getWidth() - behindOffset);
				slideAnimator.cancel();
				setOpenFraction(Math.max(0f, Math.min(1f, fraction)));
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			tracking = false;
			// A tap closes the open menu; a drag settles on the nearer side.
			slideTo(dragging && openFraction > 0.5f);
			break;
		default:
			break;
		}
		return true;
	}

	private boolean startsDrag(MotionEvent event) {
		float dx = Math.abs(event.getX() - downX);
		dragging = dx > touchSlop && dx > Math.abs(event.getY() - downY);
		return dragging;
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

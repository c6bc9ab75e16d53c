/*
 * Hosts the main screen: a content frame whose fragment and top-bar title switchContent swaps, a
 * left sliding menu holding NavigationFragment, a custom top bar whose menu button toggles that
 * menu and whose more button drops down a three-item popup, plus banner and interstitial ads.
 * onCreate has to run first, because it builds the popup, animations, preferences and screen sizes
 * that onClick and the dialog builders read. The two dialog builders create input fields, prefill
 * them where they can, and hand them to listener objects for the confirm button. Private state is
 * exposed through static accessors that take the activity as an argument. A back press first
 * closes an open interstitial; otherwise exiting needs a second press within two seconds.
 */
package com.calrorix.android.yan.lottery.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.calrorix.android.yan.lottery.R;
import com.calrorix.android.yan.lottery.common.utils.FragmentControlCenter;
import com.calrorix.android.yan.lottery.common.utils.FragmentModel;
import com.calrorix.android.yan.lottery.common.utils.LogFactory;
import com.calrorix.android.yan.lottery.common.utils.SharePreferenceUtils;
import com.calrorix.android.yan.lottery.fragment.NavigationFragment;
import com.calrorix.android.yan.lottery.fragment.WheelFragment;

import net.youmi.android.AdManager;
import net.youmi.android.banner.AdSize;
import net.youmi.android.banner.AdView;
import net.youmi.android.spot.SpotManager;

import unnamed.PopupDismissAnimator;
import unnamed.CloseDialogClickListener;
import unnamed.ShakeModeClickListener;
import unnamed.DismissAfterActionClickListener;
import unnamed.SpotAdLogListener;
import unnamed.RangeConfirmDialogListener;
import unnamed.ShowContentRunnable;
import unnamed.AddViewDialogListener;

/**
 * 主界面：带左侧滑动菜单（NavigationFragment），
 * 并负责中间内容Fragment的切换、“更多”弹出菜单及广告展示
 */
public class LotteryActivity extends SlidingFragmentActivity implements OnClickListener{

	static {
		// Runs once when the class loads, before any instance exists; it creates the shared logger
		// if needed and sets its tag, and the returned log is discarded.
		LogFactory.createLog() ;
	}
	
	// 主界面上部按钮
	private ImageView menuButton;
	private ImageView moreButton; // “更多”按钮
	private TextView titleView;
	/**
	 * Time of the last back press that showed the exit toast; it starts at 0, so the first press
	 * is always more than 2000 ms later and only warns.
	 */
	private long lastBackPressTime = 0;
	
	// 主界面“更多”弹出菜单
	private PopupWindow popupWindow;
	private Animation showAnimation,hideAnimation;
	private LayoutInflater layoutInflater;
	private View popupView;
	private TextView popupItemOne,popupItemTwo,popupItemThree;
	/**
	 * Set in onCreate from the display metrics; onClick derives the popup's drop-down offset from
	 * the screen size.
	 */
	private int screenWidth,popupWidth;
	private int screenHeight,popupHeight;
	/**
	 * Copies of the stored minNum and maxNum values; the range dialog treats 0 as unset and shows
	 * an empty field for it.
	 */
	private int minNumber,maxNumber;
	/**
	 * The static setters write these and the static getters read them; min starts at 1 and max at
	 * 0 until a setter runs.
	 */
	private int newMinNumber = 1;
	private int newMaxNumber;
	
	/**
	 * Created in onCreate over the store named Wits_Lottery; showNumberRangeDialog reads from it,
	 * so that dialog must not open before onCreate.
	 */
	private SharePreferenceUtils preferences;
	private WheelFragment wheelFragment;
	
	/**
	 * 导航中每个切换Fragment对象
	 */
	private Fragment contentFragment;
	private FragmentControlCenter fragmentControlCenter;
	private String title;
	
	public LinearLayout bgLinearLayout;
	
	/**
	 * Static accessors like this return the field as stored, which is null until onCreate assigns
	 * it.
	 */
	public static ImageView getMoreButton(LotteryActivity lotteryActivity) {
		return lotteryActivity.moreButton;
	}

	/**
	 * Builds one row of two fields, each with width 0 and weights 3 and 2, so the row's width is
	 * split 3:2; a 500 px row gives the name field 300 px and the count field 200 px. The count
	 * field accepts at most five digits.
	 */
	private LinearLayout createPrizeRow() {
		EditText prizeNameEdit = new EditText(this);
		prizeNameEdit.setHint("\u4e2d\u5956\u540d\u79f0(\u4f8b\u5982\u4e00\u7b49\u5956)");
		prizeNameEdit.setTextSize(15);
		LinearLayout.LayoutParams prizeNameLayout = 
				new LinearLayout.LayoutParams(0, 
						LinearLayout.LayoutParams.WRAP_CONTENT, 3);
		prizeNameEdit.setLayoutParams(prizeNameLayout);
		
		EditText prizeCountEdit = new EditText(this);
		prizeCountEdit.setHint("\u4e2d\u5956\u4eba\u6570");
		prizeCountEdit.setTextSize(15);
		prizeCountEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		prizeCountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
		LinearLayout.LayoutParams prizeCountLayout = 
				new LinearLayout.LayoutParams(0,
						LinearLayout.LayoutParams.WRAP_CONTENT, 2);
		prizeCountEdit.setLayoutParams(prizeCountLayout);
		
		// Reuses the full-width, wrap-height container and switches it to horizontal so the two
		// fields sit side by side.
		LinearLayout prizeLinerLayout = createVerticalLayout(this);
		prizeLinerLayout.setOrientation(LinearLayout.HORIZONTAL);
		prizeLinerLayout.addView(prizeNameEdit);
		prizeLinerLayout.addView(prizeCountEdit);
		return prizeLinerLayout;
	}

	/**
	 * Static so the static dialog builders can call it; returns an empty, full-width, wrap-height
	 * vertical LinearLayout.
	 */
	private static LinearLayout createVerticalLayout(Activity lotteryActivity) {
		LinearLayout verticalLinerLayout = new LinearLayout(lotteryActivity);
		verticalLinerLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams linerLayoutParam = 
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, 
						LinearLayout.LayoutParams.WRAP_CONTENT);
		verticalLinerLayout.setLayoutParams(linerLayoutParam);
		return verticalLinerLayout;
	}

	public static void setNewMinNumber(LotteryActivity lotteryActivity,
			int newMinNumber) {
		lotteryActivity.newMinNumber = newMinNumber;
	}

	public static void setWheelFragment(LotteryActivity lotteryActivity,
			WheelFragment wheelFragment) {
		lotteryActivity.wheelFragment = wheelFragment;
	}
	
	public static Animation getHideAnimation(LotteryActivity lotteryActivity) {
		return lotteryActivity.hideAnimation;
	}

	public static void setNewMaxNumber(LotteryActivity lotteryActivity,
			int newMaxNumber) {
		lotteryActivity.newMaxNumber = newMaxNumber;
	}

	/**
	 * 设置抽奖编号
	 * @param lotteryActivity
	 */
	public static void showNumberRangeDialog(LotteryActivity lotteryActivity) {
		// Both fields take digits only and at most five of them, so any entry is at most 99999 and
		// fits an int.
		EditText minEdit = new EditText(lotteryActivity);
		minEdit.setHint("\u8bf7\u8f93\u5165\u6700\u5c0f\u7f16\u53f7");
		minEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		minEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
		EditText maxEdit = new EditText(lotteryActivity);
		maxEdit.setHint("\u8bf7\u8f93\u5165\u6700\u5927\u7f16\u53f7");
		maxEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		maxEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
		
		// The default horizontal orientation puts the min field to the left of the max field.
		LinearLayout linerLayout = new LinearLayout(lotteryActivity);
		linerLayout.addView(minEdit);
		linerLayout.addView(maxEdit);
		
		// Re-read each time the dialog opens, so the fields show the latest stored values rather
		// than the ones loaded in onCreate.
		lotteryActivity.minNumber = lotteryActivity.preferences.loadIntSharedPreference("minNum");
		lotteryActivity.maxNumber = lotteryActivity.preferences.loadIntSharedPreference("maxNum");
		
		// A stored 0 leaves the field empty so its hint shows; maxNum 0 with minNum 5 gives an
		// empty max field and 5 in the min field.
		if(0 == lotteryActivity.maxNumber) {
			maxEdit.setText("");
		} else {
			maxEdit.setText(lotteryActivity.maxNumber + "");
		}
		
		if(0 == lotteryActivity.minNumber) {
			minEdit.setText("");
		} else {
			minEdit.setText(lotteryActivity.minNumber + "");
		}
		
		AlertDialog.Builder rangeBuilder = new AlertDialog.Builder(lotteryActivity);
		rangeBuilder.setTitle("\u8bbe\u7f6e\u62bd\u5956\u7f16\u53f7")
		.setIcon(android.R.drawable.ic_dialog_info)
		.setView(linerLayout)
		.setNegativeButton("\u53d6\u6d88", null);
		// Cancel has no listener and only closes the dialog; confirm gets the activity and both
		// field objects, not their text, so it can read what was typed.
		rangeBuilder.setPositiveButton("\u786e\u5b9a", 
				new RangeConfirmDialogListener(
						lotteryActivity, minEdit, maxEdit));
		rangeBuilder.show();
	}
	
	public static PopupWindow getPopupWindow(LotteryActivity lotteryActivity) {
		return lotteryActivity.popupWindow;
	}

	public static TextView getTitleView(LotteryActivity lotteryActivity) {
		return lotteryActivity.titleView;
	}

	/**
	 * 设置奖品信息
	 * @param lotteryActivity
	 */
	public static void showAddPrizeDialog(LotteryActivity lotteryActivity) {
		// Three prize rows are stacked in one vertical container that becomes the dialog body.
		LinearLayout verticalLinerLayout = createVerticalLayout(lotteryActivity);
		LinearLayout prizeLinerLayout1 = lotteryActivity.createPrizeRow();
		verticalLinerLayout.addView(prizeLinerLayout1);
		LinearLayout prizeLinerLayout2 = lotteryActivity.createPrizeRow();
		verticalLinerLayout.addView(prizeLinerLayout2);
		LinearLayout prizeLinerLayout3 = lotteryActivity.createPrizeRow();
		verticalLinerLayout.addView(prizeLinerLayout3);
		
		AlertDialog.Builder addBulider = new AlertDialog.Builder(lotteryActivity);
		// A fourth row is built but not attached here; it goes to AddViewDialogListener together
		// with the container.
		LinearLayout prizeLinerLayout4 = lotteryActivity.createPrizeRow();
		addBulider .setTitle("\u8bbe\u7f6e\u62bd\u5956\u7f16\u53f7")
		.setIcon(android.R.drawable.ic_dialog_info)
		.setView(verticalLinerLayout)
		.setNegativeButton("\u53d6\u6d88", null)
		.setPositiveButton("\u6dfb\u52a0", 
				new AddViewDialogListener(lotteryActivity, 
						verticalLinerLayout, prizeLinerLayout4));
		addBulider.show();
	}

	public static int getNewMaxNumber(LotteryActivity lotteryActivity) {
		return lotteryActivity.newMaxNumber;
	}

	public static int getNewMinNumber(LotteryActivity lotteryActivity) {
		return lotteryActivity.newMinNumber;
	}

	public static SharePreferenceUtils getPreferences(LotteryActivity lotteryActivity) {
		return lotteryActivity.preferences;
	}

	public static WheelFragment getWheelFragment(LotteryActivity lotteryActivity) {
		return lotteryActivity.wheelFragment;
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the DOWN event of the back key is handled here; every other key or action goes to
		// the normal dispatch at the end.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// An open interstitial ad takes the press: back only closes it, as in onBackPressed.
			if (SpotManager.getInstance(this).disMiss(true)) {
				return true;
			}
			// Exiting needs two presses no more than 2000 ms apart: a press at t=0 shows the toast
			// and stores 0, a press at t=1500 finishes the activity and ends the process, and a
			// press at t=2500 instead shows the toast again and restarts the window.
			if (System.currentTimeMillis() - this.lastBackPressTime > 2000) {
				Toast.makeText(getApplicationContext(), "\u4eb2\uff0c\u518d\u6309\u6211\u5c31\u8981\u9000\u51fa\u5566...",
						Toast.LENGTH_SHORT).show();
				this.lastBackPressTime = System.currentTimeMillis();
			} else {
				this.finish();
				System.exit(0);
			}
			// The press is consumed in both branches, so default back handling does not also run
			// for this event.
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
	
	@Override
	public void onBackPressed() {
		// disMiss(true) reports whether an interstitial was closed; normal back handling runs only
		// when nothing was closed.
		boolean disMissed = SpotManager.getInstance(this).disMiss(true);
		if (!disMissed) {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		// Only the two top-bar buttons register this activity as their listener in onCreate; any
		// other id falls to default and does nothing.
		switch (v.getId()) {
		case R.id.btn_menu:
			toggle();
			break;
		case R.id.btn_more:
			// Drops the popup below the button, shifted by fractions of the screen; on a 1080x1920
			// screen that is 216 px right and 9 px down (0.005*1920 = 9.6, truncated).
			popupWindow.showAsDropDown(v, (int) (0.2 * screenWidth), (int) (0.005 * screenHeight));
			// popup_in is played on the button itself, not on the popup.
			v.startAnimation(showAnimation);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls and before the transactions that
		// target content_frame and menu_frame, and before AdLinearLayout is looked up.
		setContentView(R.layout.activity_lottery);
		
		// Has to be assigned before switchContent below, which takes the first page model from it.
		fragmentControlCenter = FragmentControlCenter.getInstance(this);
		// 自定义按钮
		ActionBar ab = getSupportActionBar();
		// 使用定制View
		ab.setCustomView(R.layout.top_bar);
		ab.setDisplayShowCustomEnabled(true);
		ab.setDisplayShowHomeEnabled(false);
		// 初始化控件
		menuButton = (ImageView) findViewById(R.id.btn_menu);
		moreButton = (ImageView) findViewById(R.id.btn_more);
		menuButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.top_title);
		
		// titleView must already be assigned, because switchContent sets its text.
		switchContent(fragmentControlCenter.getTouTiaoFragmentModel());
		
		SlidingMenu menu = getSlidingMenu();
		
		menu.setMode(SlidingMenu.LEFT);// 设置左滑菜单
		setBehindContentView(R.layout.menu_frame_left);// 设置菜单布局
		menu.setSlidingEnabled(true);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		menu.setShadowWidthRes(R.dimen.shadow_width);
		menu.setShadowDrawable(R.drawable.shadow);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// 替换到左侧的菜单Fragment容器
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.menu_frame,
						new NavigationFragment()).commit(); 
		menu.setBehindOffsetRes(R.dimen.actionbar_home_is_back);// 菜单偏移
		menu.setBehindScrollScale(0.0f);// 设置滑动渐变比例
		menu.setFadeDegree(0.25f); // 设置“淡入/淡出”的比例，透明度比例（0为不渐变）

		layoutInflater = LayoutInflater.from(this);
		popupView = layoutInflater.inflate(R.layout.popup_item, null);
		
		popupItemOne = (TextView) popupView.findViewById(R.id.listView_item_one);
		popupItemTwo = (TextView) popupView.findViewById(R.id.listView_item_two);
		popupItemThree = (TextView) popupView.findViewById(R.id.listView_item_three);
		
		// 获取屏幕宽高数据
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		// Width and height start at 40% of the screen, 432x768 px on 1080x1920; the later
		// setHeight call replaces the height with wrap-content, so only the width stays.
		popupWidth = (int) (0.4 * screenWidth);
		popupHeight = (int) (0.4 * screenHeight);
		// 初始化PopuWindow
		popupWindow = new PopupWindow(popupView, popupWidth, popupHeight, true);
		// 设置可获得焦点
		popupWindow.setFocusable(true); 
		// 设置PopupWindow 外部点击事件可被触发
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(R.style.popup_animation);
		// 设置弹出窗口的高为内容高度
		popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		// 装载弹出窗口动画
		showAnimation = AnimationUtils.loadAnimation(this, R.anim.popup_in);
		hideAnimation = AnimationUtils.loadAnimation(this, R.anim.popup_out);
		
		preferences = new SharePreferenceUtils(this, "Wits_Lottery");
		// These are the same keys the range dialog reads and shows.
		minNumber = preferences.loadIntSharedPreference("minNum");
		maxNumber = preferences.loadIntSharedPreference("maxNum");
		// 广告平台初始化
		AdManager.getInstance(this).init("YOUR_APP_ID", "YOUR_APP_SECRET", false);
		// 加载插屏广告
		SpotManager.getInstance(this).loadSpotAds();
		// 验证是否已经加载完毕
		if(SpotManager.getInstance(this).checkLoadComplete()){
			// The ad is shown here only if loading has already finished; showSpotAds is called
			// again at the end of onCreate, that time with a listener.
			SpotManager.getInstance(this).showSpotAds(this);
		}
		// 设置屏幕的显示方向，这里设置为竖屏
		SpotManager.getInstance(this).setSpotOrientation(1);
		// 设置插播轮播间隔
		SpotManager.getInstance(this).setShowInterval(20); 
		
		AdView adView = new AdView(this,AdSize.FIT_SCREEN);
		// The banner goes into AdLinearLayout from the content layout, so setContentView must have
		// run.
		LinearLayout adLayout=(LinearLayout)findViewById(R.id.AdLinearLayout);
		adLayout.addView(adView);
		
		// 给PopuwWindow设置消失监听事件
		popupWindow.setOnDismissListener(new PopupDismissAnimator(this));
		
		// 给PopuWindow主界面设置事件监听
		popupItemOne.setOnClickListener(new CloseDialogClickListener(this));
		popupItemTwo.setOnClickListener(new ShakeModeClickListener(this));
		popupItemThree.setOnClickListener(new DismissAfterActionClickListener(this));
		
		// 展示插屏广告
		SpotManager.getInstance(this).showSpotAds(this, new SpotAdLogListener(this));
	}
	
	@Override
	protected void onDestroy() {
        SpotManager.getInstance(this).unregisterSceenReceiver(); // 注销插屏关闭事件广播
        super.onDestroy();
    }
	
	@Override
	protected void onStop() {
        // 关闭插屏
        SpotManager.getInstance(this).disMiss(false);
        // The interstitial is closed before the normal stop handling, so no ad stays open once the
        // activity is no longer visible.
        super.onStop();
    }

	public void switchContent(FragmentModel fragmentModel) {
		// Keeps the model's title and fragment, replaces whatever occupies content_frame, then
		// shows the title in the top bar.
		title = fragmentModel.mTitle;
		contentFragment = fragmentModel.mFragment;
		// 采用replace的形式（碎片动态加载）
		getSupportFragmentManager().
			beginTransaction().
			replace(R.id.content_frame, contentFragment).commit();
		// commit only queues the transaction, so ShowContentRunnable is posted to this thread's
		// looper 50 ms later, giving the queued transaction a chance to run first.
		new Handler().postDelayed(
				new ShowContentRunnable(this), 50);
		// 设置标题栏Title
		titleView.setText(title);
	}
	
}

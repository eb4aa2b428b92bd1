/*
 * Shows a three-image swipe guide on first launch and otherwise goes straight to MainActivity.
 * onCreate builds the pager and its dot indicator, then checks a private preferences token. If the
 * token is present, it starts MainActivity and finishes. Either way it writes the token, so later
 * launches skip the guide. From the guide, tapping the last image opens MainActivity through the
 * adapter's callback.
 */
package com.fenlaro.zjsapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;

import com.fenlaro.zjsapp.LogoPagerAdapter.GoToMainListener;

import java.util.ArrayList;
import java.util.List;

public class LogoActivity extends Activity {

	private ViewPager logoPager;
	private PageIndicatorView logoIndicator;
	private static final String PREFERENCENAME="first_login_setting";
	private static final String tokenName="first_login_setting_token";
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logo);
		// Widgets are built before the first-run check, so they are set up even when the activity
		// forwards at once.
		findWidget();
		initWidget();
		if (!isFirst()) {
			Intent intent=new Intent();
			intent.setClass(LogoActivity.this, MainActivity.class);
			startActivity(intent);
			finish();
			overridePendingTransition(R.anim.enter_tran,R.anim.exit_tran);
		}
		// Runs on every launch. On the first run the token read is null, so the guide shows and
		// the token becomes "first_login"; the next run finds it and forwards.
		setFirst("first_login");
	}
	/**
	 * 检测是否是第一次使用应用
	 * @return
	 */
	private boolean isFirst(){
		SharedPreferences shared=getSharedPreferences(PREFERENCENAME, Context.MODE_PRIVATE);
		String data=shared.getString(tokenName, null);
		// Only presence is tested: any stored string, whatever its value, means this is not the
		// first use.
		if (data==null) {
			return true;
		}
		return false;
	}
	/**
	 * first_login_setting_token
	 * @param value
	 */
	private void setFirst(String value) {
		SharedPreferences mSharedPreferences= getSharedPreferences(PREFERENCENAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=mSharedPreferences.edit();
		editor.putString(tokenName, value);
		// commit writes synchronously, so the token is saved before onCreate returns.
		editor.commit();
	}

	protected void initStatusBar() {
    }

	/* 导航页的初始化 */
	private void findWidget() {
		logoPager = findViewById(R.id.logo_pager);
		logoIndicator = findViewById(R.id.logo_indicator);
	}

	private void initWidget() {
		List<Integer> resourcesIds = new ArrayList<Integer>();
		resourcesIds.add(R.drawable.logo_1);
		resourcesIds.add(R.drawable.logo_2);
		resourcesIds.add(R.drawable.logo_3);
		LogoPagerAdapter adapter = new LogoPagerAdapter(this, resourcesIds);
		logoPager.setAdapter(adapter);
		adapter.setListener(new GoToMainListener() {
			
			@Override
			public void goToMain() {
				Intent intent=new Intent();
				intent.setClass(LogoActivity.this, MainActivity.class);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.enter_tran,R.anim.exit_tran);
			}
		});
		// The page count comes from the adapter, so the dots match the three images.
		logoIndicator.setTotalPage(adapter.getCount());
		logoIndicator.setSpace(30);
		logoIndicator.setRadius(5);
		logoIndicator.setCurrentPage(0);
		logoPager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Keeps the highlighted dot in step with the swiped page.
				logoIndicator.setCurrentPage(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the guide without opening MainActivity; other keys return false, marking
		// them unhandled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return false;
	}
}

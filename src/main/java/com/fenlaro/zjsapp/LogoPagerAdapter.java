/*
 * Supplies one full-image page per drawable id to a ViewPager. Each inflated view is itself the
 * page key, so isViewFromObject compares by identity and destroyItem removes it directly. A click
 * reaches the listener only on the last page. With three ids, getCount is 3 and only position 2
 * calls goToMain.
 */
package com.fenlaro.zjsapp;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class LogoPagerAdapter extends PagerAdapter {
	
	private GoToMainListener listener;
	private Activity mcontext;
	private List<Integer> resourcesIds;
	public LogoPagerAdapter(Activity context,List<Integer> resourcesIds) {
		mcontext=context;
		this.resourcesIds=resourcesIds;
	}
	
	/**
	 * 设置前往主页面的监听
	 * @param listener
	 */
	public void setListener(GoToMainListener listener) {
		this.listener=listener;
	}
	
	@Override
	public int getCount() {
		return resourcesIds.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view==object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		View v=LayoutInflater.from(mcontext).inflate(R.layout.griditem_logo, null);
		ImageView image=v.findViewById(R.id.image);
		image.setBackgroundResource(resourcesIds.get(position));
		image.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With no listener set, clicks on the last page do nothing.
				if (listener!=null&&position==getCount()-1) {
					listener.goToMain();
				}
			}
		});
		container.addView(v, 0);
		return v;
	}
	/**
	 * 前往主页面监听的接口
	 * 
	 */
	public interface GoToMainListener{
		public void goToMain();
	}
}

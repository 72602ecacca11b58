/*
 * Pages through a list of views that the caller supplies with addView or addAllView. Each page is
 * the view itself, so that view also serves as the page's key object.
 */
package com.pelratec.QQqun.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GroupSourcePageAdapter extends PagerAdapter {
	/**
	 * Adding views does not call notifyDataSetChanged, so add them before the adapter is attached
	 * to a pager or notify afterwards.
	 */
	private List<View> views = new ArrayList<>();
	@Override
	public int getCount() {
		return views.size();
	}



	public void addView(View view){
		views.add(view);
	}
	public void addAllView(List<View> view){
		views.addAll(view);
	}
	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
		return view == o;
	}

	@NonNull
	@Override
	public Object instantiateItem(@NonNull ViewGroup container, int position) {
		// Returns the same view object as the page key, which matches the identity test in
		// isViewFromObject.
		container.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
		// Removes the view by looking up its position in the list rather than using object, and
		// both refer to the same view.
		container.removeView(views.get(position));
	}


}

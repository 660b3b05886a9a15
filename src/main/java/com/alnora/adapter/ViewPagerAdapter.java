/*
 * Serves pages that already exist in the activity's layout to a ViewPager, found by view id for
 * each position, and keeps a row of dot indicator views in step with the shown page. The
 * constructor fills the indicator, and selectPage has to be called on each page change to move the
 * selection.
 */
package com.alnora.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galtalin.R;

public class ViewPagerAdapter extends PagerAdapter {

	private Activity activity;
	
	private int currentIndex = 0;
	
	private int[] viewIds;
	
	private int pageCount;
	
	private View[] dots;
	
	
	public ViewPagerAdapter(final Activity activity,
			final LinearLayout indicator, final int[] ids) {
		this.activity = activity;
		this.viewIds = ids;
		this.pageCount = ids.length;
		
		indicator.removeAllViews();
		this.dots = new View[pageCount];
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		for(int i = 0; i < pageCount; i++){
			// With a single page no dot is inflated and dots holds only null, which is why
			// selectPage checks pageCount before touching it.
			if(pageCount > 1){
				dots[i] = inflater.inflate(R.layout.dot, null);
				assert dots[i] != null;
				indicator.addView(dots[i]);
				if(i == 0){
					dots[i].setSelected(true);
				}else{
					dots[i].setSelected(false);
				}
			}
		}
		
	}
	
	
	public final void selectPage(final int index) {
		if(pageCount > 1){
			dots[currentIndex].setSelected(false);
			dots[index].setSelected(true);
			currentIndex = index;
		}
	}
	
	
	@Override
	public int getCount() {
		return pageCount;
	}
	

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself, so the key object and its view are the
		// same instance.
		return view == object;
	}

	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		
	}
	

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return activity.findViewById(viewIds[position]);
	}

}

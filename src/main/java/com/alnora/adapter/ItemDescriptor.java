/*
 * Groups a context, a layout resource id, a title and a target class behind final getters, with no
 * setters, for callers that only read them.
 */
package com.alnora.adapter;

import android.content.Context;

public final class ItemDescriptor {

	private Context context;
	
	private int layoutId;
	
	private String title;
	
	private Class targetClass;
	
	
	public final int getLayoutId() {
		return this.layoutId;
	}
	
	
	public final String getTitle() {
		return this.title;
	}
	
	
	public final Context getContext() {
		return this.context;
	}
	
	
	public final Class getTargetClass() {
		return this.targetClass;
	}
	
	
}

/*
 * Maps string keys to shared ValueBinder instances, and each instance of the class pairs a view
 * id, a JSON key and one binder into a binding entry. The static table is filled once with the
 * built-in binders under the BINDER_ constants. register adds or replaces entries, and the
 * three-argument constructor resolves a binder by key, throwing on an unknown key. The class also
 * holds the lazily decoded default avatar used by AvatarBinder.
 */
package com.alnora.converter;

import android.graphics.Bitmap;

import com.galtalin.R;

import java.util.HashMap;
import java.util.Map;

public final class BinderRegistry {
	
	private static Map<String, ValueBinder> binders;
	
	static {
		// The built-in binders have no fields, so one instance of each is shared by every entry
		// that names its key.
		binders = new HashMap<String, ValueBinder>(100);
		
		binders.put(BinderRegistry.BINDER_TEXT, new TextBinder());
		binders.put(BinderRegistry.BINDER_BITMAP, new BitmapBinder());
		// FILE_IMG_IGNORE_NULL maps to the binder that keeps the current image on a blank name,
		// while FILE_IMG maps to the one that clears it.
		binders.put(BinderRegistry.BINDER_FILE_IMG_IGNORE_NULL, new FileImageBinder());
		binders.put(BinderRegistry.BINDER_FILE_IMG, new FileImageClearBinder());
		binders.put(BinderRegistry.BINDER_URL_IMG, new UrlImageBinder());
		binders.put(BinderRegistry.BINDER_URL_AVATAR, new AvatarBinder());
		binders.put(BinderRegistry.BINDER_POSITIVE_VISIBLE, new PositiveVisibilityBinder());
		binders.put(BinderRegistry.BINDER_DOUBLE, new DoubleBinder());
		binders.put(BinderRegistry.BINDER_INTEGER, new IntegerTextBinder());
		binders.put(BinderRegistry.BINDER_PERCENTAGE, new PercentageBinder());
	}

	
	private int viewId;
	
	private String key;
	
	private ValueBinder binder;
	
	
	/**
	 * Takes a binder instance directly, skipping the table, and fixes the view id to
	 * R.id.lesson_list.
	 */
	public BinderRegistry(final String key, final ValueBinder binder) {
		this.viewId = R.id.lesson_list;
		this.key = key;
		this.binder = binder;
	}
	
	public BinderRegistry(final int viewId, final String key, final String binderKey) {
		final ValueBinder binder = binders.get(binderKey);
		if (binder == null) {
			throw new IllegalArgumentException("Can't get converter using key:" + binderKey);
		}
		this.viewId = viewId;
		this.key = key;
		this.binder = binder;
	}
	
	
	
	/**
	 * A duplicate key replaces the earlier binder, built-ins included; only entries created after
	 * the call resolve to the new one.
	 */
	public static void register(final String key, final ValueBinder binder) {
		binders.put(key, binder);
	}
	
	
	public final int getViewId() {
		return viewId;
	}
	

	public final String getKey() {
		return key;
	}
	

	public final ValueBinder getBinder() {
		return binder;
	}
	

	public static final String BINDER_TEXT = "text";
	

	public static final String BINDER_BITMAP = "img";
	

	public static final String BINDER_FILE_IMG = "file_img";
	

	public static final String BINDER_FILE_IMG_IGNORE_NULL = "file_img_ignore_null";
	

	public static final String BINDER_URL_IMG = "url_img";
	

	public static final String BINDER_URL_AVATAR = "url_avatar";
	
	
	public static final String BINDER_POSITIVE_VISIBLE = "positive_visible";
	
	
	public static final String BINDER_DOUBLE = "double";
	
	
	public static final String BINDER_INTEGER = "int";
	
	
	public static final String BINDER_PERCENTAGE = "percentage";
	
	
	static Bitmap defaultAvatar;
	
}

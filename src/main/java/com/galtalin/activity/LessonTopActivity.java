/*
 * Shows the lesson top screen: onCreate sets the page_lesson_top layout and its title text, with
 * nothing else added.
 */
package com.galtalin.activity;

import android.os.Bundle;

import com.galtalin.R;
import com.galtalin.TxFragmentActivity;

public class LessonTopActivity extends TxFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_lesson_top);
		setTitleText(getString(R.string.title_lesson_top));
	}

}

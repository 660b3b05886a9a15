/*
 * Shows one school's page, named and identified by the school and school_uid extras. onCreate uses
 * the name as the title and inside the formatted header title and subtitle. It then passes these,
 * with the uid, to a SchoolHeaderCallback for setupHeader on the header view.
 */
package com.galtalin.activity;

import android.os.Bundle;
import android.view.View;

import com.galtalin.R;
import com.galtalin.TxFragmentActivity;

public class SchoolActivity extends TxFragmentActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_school);
		
		String schoolName = getIntent().getStringExtra("school");
		String schoolUid = getIntent().getStringExtra("school_uid");
		
		setTitleText(schoolName);
		
		String headerTitle = String.format(getString(R.string.school_header_title), schoolName);
		String subtitleLabel = String.format(getString(R.string.school_subtitle), schoolName);
		SchoolHeaderCallback callback = new SchoolHeaderCallback(this, headerTitle, schoolUid, schoolName, subtitleLabel);
		
		// The header id comes from the library's R class, not the app's.
		View header = findViewById(com.alnora.R.id.header);
		setupHeader(header, callback);
	}
}

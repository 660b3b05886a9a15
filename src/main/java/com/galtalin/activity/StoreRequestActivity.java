/*
 * Lets the user ask for new content by picking a grade and a subject in two choice grids and
 * writing a description. submitRequest sends the two selections and the text to /store_request
 * through postSignedRequest. When no login is saved, postSignedRequest logs out instead of
 * sending.
 */
package com.galtalin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.alnora.util.GridUtils;
import com.alnora.util.StringUtils;
import com.c.a.a.v;
import com.galtalin.R;
import com.galtalin.TxFragmentActivity;

public class StoreRequestActivity extends TxFragmentActivity {

	private GridView gradeGrid, subjectGrid;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_store_request);
		
		setTitleText(getString(R.string.title_store_request));
		
		gradeGrid = findViewById(R.id.grade_grid);
		subjectGrid = findViewById(R.id.subject_grid);
		
		// The grade grid gets three choices and the subject grid seven; getSelected later reads
		// from these same grids.
		GridUtils.setupChoices(this, gradeGrid, new String[]{
			getString(R.string.grade_1),
			getString(R.string.grade_2),
			getString(R.string.grade_3)
		});
		
		GridUtils.setupChoices(this, subjectGrid, new String[]{
			getString(R.string.feiyuzhuanxiang),
			getString(R.string.risuan),
			getString(R.string.chengyucilin),
			getString(R.string.chuangyishuxie),
			getString(R.string.fanyi),
			getString(R.string.lishimingren),
			getString(R.string.zhishishiti)
		});
	}
	
	public void submitRequest(View view) {
		// Disabled before validation; an empty description re-enables it and shows a hint instead
		// of sending anything.
		view.setEnabled(false);
		
		String desc = String.valueOf(((EditText)findViewById(R.id.desc)).getText());
		if (StringUtils.isEmpty(desc)) {
			view.setEnabled(true);
			showToast(R.string.hint_store_request_input_desc);
			return;
		}
		
		// Names and values alternate: grade, then subject, then desc.
		v params = buildParams("grade", GridUtils.getSelected(gradeGrid), "subject", GridUtils.getSelected(subjectGrid), "desc", desc);
		postSignedRequest("/store_request", params, new StoreRequestCallback(this, this));
	}
	
}

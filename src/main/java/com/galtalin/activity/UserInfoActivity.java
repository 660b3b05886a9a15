/*
 * Shows a user's profile, titled by the name extra. When an _id extra is present, it asks
 * /check_follow for that id and lets a CheckFollowCallback update the follow view. The show
 * methods open the fan, follow and lesson lists, each forwarding _id as user_id. The two lesson
 * methods differ only in the self_create flag.
 */
package com.galtalin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alnora.network.UrlUtils;
import com.alnora.util.StringUtils;
import com.galtalin.R;
import com.galtalin.TxFragmentActivity;

public class UserInfoActivity extends TxFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_user_info);
		
		setTitleText(getIntent().getStringExtra("name"));
		
		String userId = getIntent().getStringExtra("_id");
		// With no id there is nothing to check, so the right button gets a LoginRequiredListener
		// instead.
		if (StringUtils.isEmpty(userId)) {
			setRightButton(R.string.follow, new LoginRequiredListener(this));
		} else {
			TextView followButton = findViewById(R.id.follow);
			// getRequest goes through postRequest with no body, so a logged-out user is sent to
			// logout and no request is made.
			getRequest(UrlUtils.joinPath("/check_follow", userId), new CheckFollowCallback(this, this, followButton, userId));
		}
	}
	
	public void showUserFan(View view) {
		String userId = getIntent().getStringExtra("_id");
		Intent i = new Intent(this, UserFanActivity.class);
		i.putExtra("user_id", userId);
		startActivity(i);
	}
	
	public void showUserFollow(View view) {
		String userId = getIntent().getStringExtra("_id");
		Intent i = new Intent(this, UserFollowActivity.class);
		i.putExtra("user_id", userId);
		startActivity(i);
	}
	
	public void showUserLesson(View view) {
		String userId = getIntent().getStringExtra("_id");
		Intent i = new Intent(this, UserStoreActivity.class);
		i.putExtra("user_id", userId);
		startActivity(i);
	}
	
	public void showUserSelfLesson(View view) {
		String userId = getIntent().getStringExtra("_id");
		Intent i = new Intent(this, UserStoreActivity.class);
		i.putExtra("user_id", userId);
		i.putExtra("self_create", true);
		startActivity(i);
	}
}

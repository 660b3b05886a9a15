/*
 * Lets the user edit their profile fields and avatar. onCreate binds six views to keys of the
 * stored user-info JSON. Leaving the screen or pressing submit reads the views back into that JSON
 * and stores it again. The avatar is picked through a photo dialog and then cropped into the app's
 * avatar file, using three request codes that onActivityResult chains together.
 */
package com.galtalin.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.alnora.AwtFragmentActivity;
import com.alnora.binding.DataBinder;
import com.alnora.binding.EditTextBinder;
import com.alnora.converter.BinderRegistry;
import com.alnora.util.BitmapDecoder;
import com.alnora.util.ImageFiles;
import com.alnora.view.dialog.SetPhotoDialog;
import com.galtalin.R;
import com.galtalin.TxApplication;
import com.galtalin.main.UserManager;

import java.io.File;

import org.json.JSONObject;

public class EditUserInfoActivity extends AwtFragmentActivity {

	/**
	 * Shared by the load in onCreate and the save in saveUserInfo, so a view and its JSON key stay
	 * paired the same way in both directions.
	 */
	private BinderRegistry[] avatarAndInfoFields;

	private TxApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_user_info);
		app = (TxApplication) this.getApplication();
		avatarAndInfoFields = new BinderRegistry[] {
				new BinderRegistry(R.id.avatar_view, "avatar", "file_img_ignore_null"),
				new BinderRegistry(R.id.nick_name, "name", "text"),
				new BinderRegistry(R.id.gender, "gender", "text"),
				new BinderRegistry(R.id.age, "age", "text"),
				new BinderRegistry(R.id.city, "city", "text"),
				new BinderRegistry(R.id.school, "school", "text") };
		new DataBinder(avatarAndInfoFields).bind(this, app
				.getUserInfoDb().getUserInfo());
	}

	@Override
	public final void goBack() {
		saveUserInfo();
		finish();
	}

	@Override
	public void btnBack(View v) {
		super.btnBack(v);
	}

	public void setAvatar(View v) {
		// 2000 and 2001 are the request codes the dialog uses for its two picking routes;
		// onActivityResult reads them as "picked image in data" and "camera output" respectively.
		SetPhotoDialog.show(getFragmentManager(), "set_avatar", getString(R.string.set_avatar_title), 2000, 2001);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		TxApplication app = (TxApplication) getApplication();
		// A cancelled result skips every step, so the avatar file and the stored user info are
		// left unchanged.
		if (resultCode != Activity.RESULT_CANCELED) {
			File file = ImageFiles.getFile(this, "avatar");
			Uri fileUri = Uri.fromFile(file);
			switch (requestCode) {
				// Both picking routes crop into the same avatar file and ask for result 2002. That
				// result then shows the cropped file and stores its path through UserManager.
				// Example: gallery pick, then 2000, crop, then 2002, update.
				case 2000:
					BitmapDecoder.startCrop(this, data.getData(), fileUri, 2002);
					break;
				case 2001:
					BitmapDecoder.startCrop(this, SetPhotoDialog.getCameraOutputUri(), fileUri, 2002);
					break;
				case 2002:
					ImageView avatarView = findViewById(R.id.avatar_view);
					avatarView.setImageBitmap(BitmapDecoder.decode(file.getAbsolutePath()));
					UserManager.updateAvatar(app, file.getAbsolutePath());
					break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void saveUserInfo() {
		// The stored record is loaded and passed to the binder, then written back as a whole. Only
		// the six bound keys take values from the views; the other columns come from what was
		// stored.
		EditTextBinder dataBinder = new EditTextBinder(avatarAndInfoFields);
		JSONObject userInfo = app.getUserInfoDb().getUserInfo();
		dataBinder.bind(this, userInfo);
		app.getUserInfoDb().setUserInfo(userInfo);
	}

	public void submit(View view) {
		saveUserInfo();
		Toast.makeText(this, R.string.save_info_success, Toast.LENGTH_SHORT).show();
	}
}

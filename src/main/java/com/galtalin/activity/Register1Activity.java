/*
 * First registration step, where the user sets an avatar and a name. setAvatar opens a photo
 * dialog with request codes 2000 and 2001. onActivityResult crops either source into the avatar
 * file and comes back with 2002, then shows that file and saves its path in UserPrefs. onCreate
 * binds the saved avatar and name and gives the next button a RegisterNextListener.
 */
package com.galtalin.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.alnora.binding.DataBinder;
import com.alnora.converter.BinderRegistry;
import com.alnora.util.BitmapDecoder;
import com.alnora.util.ImageFiles;
import com.alnora.view.dialog.SetPhotoDialog;
import com.galtalin.R;
import com.galtalin.TxApplication;
import com.galtalin.TxFragmentActivity;
import com.galtalin.model.UserPrefs;

import java.io.File;

public class Register1Activity extends TxFragmentActivity {

	UserPrefs userPrefs;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick or crop skips every step and leaves the shown avatar unchanged; super
		// still runs for every result.
		if (resultCode != RESULT_CANCELED) {
			// The same file is the crop output and the image read back at 2002.
			File file = ImageFiles.getFile(this, "avatar");
			Uri outputUri = Uri.fromFile(file);
	    	switch (requestCode) {
	    	// Code 2000 delivers its picture as the result's data URI, while code 2001 leaves it
	    	// at the dialog's camera output URI; both then crop into the file.
	    	case 2000:
	    		BitmapDecoder.startCrop(this, data.getData(), outputUri, 2002);
	    		break;
	    	case 2001:
	    		BitmapDecoder.startCrop(this, SetPhotoDialog.getCameraOutputUri(), outputUri, 2002);
	    		break;
	    	case 2002:
	    		ImageView image = findViewById(R.id.avatar);
	    		image.setImageBitmap(BitmapDecoder.decode(file.getAbsolutePath()));
	    		userPrefs.setAvatarPath(file.getAbsolutePath());
	    		break;
	    	}
		}
    	
    	super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_register_1);
		
		setTitleText(getString(R.string.title_regoster));
		
		TxApplication app = (TxApplication) this.getApplication();
		// userPrefs is set here, and onCreate runs before any result can arrive at
		// onActivityResult.
		userPrefs = app.getUserPrefs();
		
		String hintText = getString(R.string.input_name_hint);
		// The hint string is split at commas, and the parts are handed to RegisterNextListener.
		final String[] sexSelections = hintText.split(",");
		
		BinderRegistry[] viewBinder = new BinderRegistry[] {
			new BinderRegistry(R.id.avatar, "avatar", "file_img_ignore_null"),
			new BinderRegistry(R.id.name, "name", "text")
		};
		new DataBinder(viewBinder).bind(this, app.getUserPrefs().getUserInfo());
		
		Button nextButton = findViewById(R.id.next);
		nextButton.setOnClickListener(new RegisterNextListener(this, sexSelections));
	}
	
	public void setAvatar(View view) {
		// The two codes passed to the dialog are the ones onActivityResult switches on.
		SetPhotoDialog.show(getFragmentManager(), "set_avatar", getString(R.string.title_get_avatar), 2000, 2001);
	}

}

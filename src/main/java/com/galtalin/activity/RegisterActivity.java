/*
 * Runs the registration screen: the submit button is wired to RegisterClickListener, and the
 * avatar can be set from the gallery or the camera. The photo flow mirrors MainActivity. Codes
 * 2000 and 2001 start a crop into the avatar file, and the crop's 2002 result shows that file in
 * avatar_view and stores its path through UserManager.
 */
package com.galtalin.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.alnora.AwtFragmentActivity;
import com.alnora.util.BitmapDecoder;
import com.alnora.util.ImageFiles;
import com.alnora.view.dialog.SetPhotoDialog;
import com.galtalin.R;
import com.galtalin.TxApplication;
import com.galtalin.main.UserManager;

import java.io.File;

public class RegisterActivity extends AwtFragmentActivity {

    /**
     * Unlike MainActivity, the superclass call comes after the handling here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        TxApplication application = (TxApplication) this.getApplication();

        // A cancelled pick or crop does nothing.
        if (resultCode != RESULT_CANCELED) {
            File avatarFile = ImageFiles.getFile(this, "avatar");
            Uri tempAvatarUri = Uri.fromFile(avatarFile);

            switch (requestCode) {
                case 2000:
                    // The gallery result carries the picked image's Uri in its intent data.
                    Uri imgPath = data.getData();
                    BitmapDecoder.startCrop(this, imgPath, tempAvatarUri, 2002);

                    break;
                case 2001:
                    // The camera result has no data Uri, so the Uri that the dialog gave the
                    // camera is used.
                    Uri imageUri = SetPhotoDialog.getCameraOutputUri();
                    BitmapDecoder.startCrop(this, imageUri, tempAvatarUri,
                            2002);

                    break;
                case 2002:
                    // The crop wrote into avatarFile, so the image is decoded from that path.
                    Bitmap avatarImg = BitmapDecoder.decode(avatarFile.getAbsolutePath());
                    ImageView avatarView = this.findViewById(R.id.avatar_view);
                    avatarView.setImageBitmap(avatarImg);

                    UserManager.updateAvatar(application, avatarFile.getAbsolutePath());

                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.register);

        TxApplication application = (TxApplication) this.getApplication();

        // submit registration
        Button btnSubmit = this.findViewById(R.id.button_submit);
        // The listener receives the button itself as well as the activity and the application.
        btnSubmit.setOnClickListener(new RegisterClickListener(this, btnSubmit, application));
    }

    public void setAvatar(View view) {
        SetPhotoDialog.show(getFragmentManager(), "set_avatar", getString(R.string.set_avatar_title),
                2000, 2001);
    }
}

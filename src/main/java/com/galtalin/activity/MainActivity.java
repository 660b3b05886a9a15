/*
 * Hosts the four-tab main screen and handles the results of the screens and photo pickers it
 * starts. onCreate creates the session tracker and the update dialog, starts an update check whose
 * answer arrives in checkUpdateResponse, and adds the tabs tab_my_lesson, tab_top_list,
 * tab_my_info and tab_more at indices 0 to 3. Click handlers open the store (request 1000), the
 * user editor (1004), or a photo dialog (2000/2001 for the avatar, 2003/2004 for the background).
 * onActivityResult first refreshes the fragment of the current tab. It then turns a picked or shot
 * photo into a crop request, and a finished crop into the shown and stored image.
 */
package com.galtalin.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.alnora.AwtFragmentActivity;
import com.alnora.util.BitmapDecoder;
import com.alnora.util.ImageFiles;
import com.alnora.stats.SessionTracker;
import com.alnora.view.dialog.SetPhotoDialog;
import com.baidu.kirin.CheckUpdateListener;
import com.baidu.kirin.PostChoiceListener;
import com.baidu.kirin.StatUpdateAgent;
import com.baidu.kirin.objects.KirinCheckState;
import com.galtalin.R;
import com.galtalin.TxApplication;
import com.galtalin.main.UserManager;
import com.galtalin.view.UpdatePromptDialog;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public class MainActivity extends AwtFragmentActivity implements CheckUpdateListener, PostChoiceListener {

    /**
     * Set up in onCreate. onActivityResult reads its current tab index to choose which fragment to
     * refresh, so the order in which tabs are added matters.
     */
    private FragmentTabHost tabHost;
    /**
     * Created in onCreate before the update check starts, because checkUpdateResponse calls it
     * when a newer version is reported.
     */
    private UpdatePromptDialog updateDialog;
    /**
     * Created in onCreate and also handed to the update dialog; onPause and onResume forward the
     * activity's lifecycle to it.
     */
    private SessionTracker sessionTracker;

    /**
     * Inflates one tab indicator and fills its label and icon from the given resource ids. The
     * view is inflated without a parent because the tab host attaches it through setIndicator.
     */
    private View createTabView(int textId, int iconId) {
        View tabView = getLayoutInflater().inflate(R.layout.awt_tab_item, null);
        assert tabView != null;

        ((TextView) tabView.findViewById(R.id.label)).setText(this.getString(textId));

        ImageView imageView = tabView.findViewById(R.id.icon);
        imageView.setImageDrawable(this.getResources().getDrawable(iconId));
        return tabView;
    }

    /**
     * Required by the listener interface; the choice reported back is ignored.
     */
    @Override
    public void PostUpdateChoiceResponse(JSONObject choice) {}

    /**
     * Shows the empty tip inside the given view, as the wrong-words screen shows its empty state.
     */
    static void showEmptyTip(View view, int titleId, int contentId) {
        view.findViewById(R.id.no_data).setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.tips_title)).setText(titleId);
        ((TextView) view.findViewById(R.id.tips_content)).setText(contentId);
    }

    /**
     * The network check for a tab: the tab's view is not used.
     */
    public boolean checkNetwork(View view) {
        return checkNetwork();
    }

    /**
     * On return, onActivityResult refreshes the lesson tab if it is current, whatever the request
     * code.
     */
    public void addStore(View view) {
        Intent intent = new Intent(this, StoreActivity.class);
        this.startActivityForResult(intent, 1000);
    }

    @Override
    public void checkUpdateResponse(KirinCheckState kirinCheckState, HashMap<String, String> hashMap) {
        // Only a newer-version state opens the prompt; every other state is ignored. The map's
        // note, appurl and buildid entries are passed to the dialog as they are.
        if (kirinCheckState == KirinCheckState.NEWER_VERSION_FOUND) {
            // 存在新版本

            // 获取升级信息
            String upDateInfo = hashMap.get("note");

            // 获取下载地址
            String appUrl = hashMap.get("appurl");

            // 获取新版本号
            String buildId = hashMap.get("buildid");

            // 升级提示
            this.updateDialog.showUpdateDialog(upDateInfo, appUrl, buildId);
        }
    }

    /**
     * Final, so subclasses cannot replace this default back handling.
     */
    @Override
    public final void onBackAction() {
        this.defaultBackAction();
    }

    /**
     * Request code 1004 is the only one that makes onActivityResult refresh the info tab at index
     * 2.
     */
    public void editUser(View view) {
        Intent intent = new Intent(this, EditUserInfoActivity.class);
        this.startActivityForResult(intent, 1004);
    }

    /**
     * Runs for every returned request, including cancelled ones, because the tab refresh comes
     * before the result code is checked. Tab 0 always refreshes its lessons. Tab 2 refreshes only
     * after the user editor (1004). Tab 3 updates its wrong-word count. Tab 1 is never refreshed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (this.tabHost.getCurrentTab() == 0) {
            FragmentTabMyLesson fragment = (FragmentTabMyLesson) this.getSupportFragmentManager().findFragmentByTag("tab_my_lesson");
            fragment.refresh();
        } else if (this.tabHost.getCurrentTab() == 2 && requestCode == 1004) {
            FragmentTabMyInfo fragment = (FragmentTabMyInfo) this.getSupportFragmentManager().findFragmentByTag("tab_my_info");
            fragment.refresh();
        } else if (this.tabHost.getCurrentTab() == 3) {
            FragmentTabMore fragment = (FragmentTabMore) this.getSupportFragmentManager().findFragmentByTag("tab_more");
            fragment.refreshWrongWordsCount();
        }
        TxApplication application = (TxApplication) this.getApplication();

        // Cancelled picks and crops stop here. Both temporary files are resolved first because the
        // crop requests need their Uris as output targets. Example: a gallery pick (2000) crops
        // into the avatar file and returns as 2002, which decodes that file into avatar_view and
        // stores its path.
        if (resultCode != RESULT_CANCELED) {
            File avatarFile = ImageFiles.getFile(this, "avatar");
            Uri tempAvatarUri = Uri.fromFile(avatarFile);
            File backgroundFile = ImageFiles.getFile(this, "background");
            Uri tempBackgroundUri = Uri.fromFile(backgroundFile);

            switch (requestCode) {
                case 2000:
                    // The gallery result carries the picked image's Uri in its intent data.
                    Uri imgPath = data.getData();
                    BitmapDecoder.startCrop(this, imgPath, tempAvatarUri, 2002);

                    break;
                case 2001:
                    // The camera result carries no data Uri, so the Uri that the photo dialog gave
                    // the camera is read back instead.
                    Uri imageUri = SetPhotoDialog.getCameraOutputUri();
                    BitmapDecoder.startCrop(this, imageUri, tempAvatarUri, 2002);

                    break;
                case 2002:
                    // The crop wrote into avatarFile, so the image comes from that path and not
                    // from the intent.
                    Bitmap avatarImg = BitmapDecoder.decode(avatarFile.getAbsolutePath());
                    ImageView avatarView = this.findViewById(R.id.avatar_view);
                    avatarView.setImageBitmap(avatarImg);

                    UserManager.updateAvatar(application, avatarFile.getAbsolutePath());

                    break;
                // The background codes mirror the avatar ones: 2003 is a gallery pick, 2004 a
                // camera shot, 2005 a finished crop.
                case 2003:
                    imgPath = data.getData();
                    BitmapDecoder.startCrop(this, imgPath, tempBackgroundUri, 2005);

                    break;
                case 2004:
                    imageUri = SetPhotoDialog.getCameraOutputUri();
                    BitmapDecoder.startCrop(this, imageUri, tempBackgroundUri, 2005);

                    break;
                case 2005:
                    Bitmap bgImg = BitmapDecoder.decode(backgroundFile.getAbsolutePath());
                    ImageView bgView = this.findViewById(R.id.background_view);
                    bgView.setImageBitmap(bgImg);

                    UserManager.setBackground(application, backgroundFile.getAbsolutePath());

                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.awt_tab_layout);

        this.sessionTracker = new SessionTracker(this, this.getApplication().getPackageName());
        // The dialog must exist before checkUpdate runs, because the answer is delivered to
        // checkUpdateResponse, which uses it.
        this.updateDialog = new UpdatePromptDialog(this, sessionTracker, this);
        StatUpdateAgent.checkUpdate(this, true, this);

        this.tabHost = findViewById(android.R.id.tabhost);
        // setup must run before any addTab; tab fragments go into the realtabcontent container.
        this.tabHost.setup(this, this.getSupportFragmentManager(), R.id.realtabcontent);

        // Tabs are added in the index order 0 to 3 that onActivityResult relies on. Their tags are
        // the ones it uses to look the fragments up.
        View tabView = this.createTabView(R.string.tab_my_lesson, R.drawable.main_tab_my_lesson);
        TabSpec tabSpec = this.tabHost.newTabSpec("tab_my_lesson").setIndicator(tabView);
        this.tabHost.addTab(tabSpec, FragmentTabMyLesson.class, null);

        tabView = this.createTabView(R.string.settings_top, R.drawable.main_tab_top);
        tabSpec = this.tabHost.newTabSpec("tab_top_list").setIndicator(tabView);
        this.tabHost.addTab(tabSpec, FragmentTabTopList.class, null);

        tabView = this.createTabView(R.string.about_me, R.drawable.main_tab_user);
        tabSpec = this.tabHost.newTabSpec("tab_my_info").setIndicator(tabView);
        this.tabHost.addTab(tabSpec, FragmentTabMyInfo.class, null);

        tabView = this.createTabView(R.string.tab_more, R.drawable.main_tab_more);
        tabSpec = this.tabHost.newTabSpec("tab_more").setIndicator(tabView);
        this.tabHost.addTab(tabSpec, FragmentTabMore.class, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.sessionTracker != null) {
            this.sessionTracker.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.sessionTracker != null) {
            this.sessionTracker.resume();
        }
    }

    /**
     * The dialog's two request codes come back to onActivityResult: 2000 for a gallery pick and
     * 2001 for a camera shot.
     */
    public void setAvatar(View view) {
        SetPhotoDialog.show(getFragmentManager(), "set_avatar", getString(R.string.set_avatar_title),
                2000, 2001);
    }

    public void setBackground(View view) {
        SetPhotoDialog.show(getFragmentManager(), "set_background", getString(R.string.set_bg_title),
                2003, 2004);
    }

    public void showHelp(View view) {
        View helpGroup = this.findViewById(R.id.help_group);
        helpGroup.setVisibility(View.VISIBLE);
        // The overlay gets a click listener built from this activity and the overlay view itself.
        helpGroup.setOnClickListener(new HideViewClickListener(this, helpGroup));
    }
}

/*
 * Shows the result of one quiz. It loads the lesson row with the given id from the local database,
 * binds its title and cover into three views, and hands the row to QuizResultScoreCallback. From
 * here the user can share an image made from the root view with the share text, replay the lesson,
 * or download and go on to the next lesson. Leaving through back deletes any share image that was
 * made.
 */
package com.galtalin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alnora.AwtFragmentActivity;
import com.alnora.binding.DataBinder;
import com.alnora.converter.BinderRegistry;
import com.alnora.database.Condition;
import com.alnora.util.BitmapDecoder;
import com.alnora.listing.DataLoader;
import com.galtalin.R;
import com.galtalin.TxApplication;
import com.galtalin.data.LessonRepository;
import com.galtalin.main.AdManager;
import com.galtalin.util.LessonDownloader;

import java.io.File;

import org.json.JSONObject;

public class QuizResultActivity extends AwtFragmentActivity {

    /**
     * Package-visible fields, set in onCreate (coinsStarText, lessonId, app) and left for use
     * outside this class.
     */
    int lessonId;
    TxApplication app;
    String coinsStarText;
    /**
     * Set by share and null until then, so back deletes a file only when one was made.
     */
    private File shareFile;

    @Override
    public void btnBack(View view) {
        super.btnBack(view);
    }

    @Override
    public final void onBackAction() {
        if (this.shareFile != null) {
            this.shareFile.delete();
        }
        this.finish();
    }

    /**
     * Leaves as back does: the share image is deleted, then the screen finishes.
     */
    final void discardShare() {
        this.onBackAction();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.quiz_result);

        AdManager.showBannerAd(this, this.findViewById(R.id.ad_container));

        this.coinsStarText = this.getString(R.string.coins_star);

        // Get lesson id
        this.lessonId = this.getIntent().getIntExtra("lessonId", -1);
        // A missing lessonId extra yields -1, which is rejected.
        if (this.lessonId == -1) {
            throw new IllegalArgumentException("Illegal lesson id " + this.lessonId);
        }
        this.app = (TxApplication) this.getApplication();
        app.getLessonDb();
        // Selects the lesson row whose _id equals lessonId; the cover is bound into both
        // module_image and lesson_image.
        DataLoader lessonLoader = new DataLoader("lesson", new Condition[] {
                new Condition("_id", this.lessonId)
        }, this, this.app.getDatabase(), new DataBinder(new BinderRegistry[] {
                new BinderRegistry(R.id.title_text, "title", "text"),
                new BinderRegistry(R.id.module_image, "cover", "file_img"),
                new BinderRegistry(R.id.lesson_image, "cover", "file_img")
        }), new QuizResultScoreCallback(this));
        lessonLoader.load();
    }

    public void replay(View view) {
        // replay true makes QuizActivity skip the rules dialog.
        Intent intent = new Intent(this, QuizActivity.class);
        intent.putExtra("lessonId", this.lessonId);
        intent.putExtra("replay", true);

        this.startActivityForResult(intent, 1002);
        // This screen finishes right after starting the quiz again.
        this.finish();
    }

    public void share(View view) {
        TextView shareView = this.findViewById(R.id.share_text);
        this.shareFile = BitmapDecoder.share(this, this.findViewById(R.id.root_view), String.valueOf(shareView.getText()));
    }

    public void showNext(View view) {
        LessonRepository lessonRepository = this.app.getLessonDb();

        // Looks up the id of the lesson after this one and its row; ReplayCallback receives that
        // id for use once the download finishes.
        int nextLessonId = lessonRepository.getNextLessonId(this.lessonId);
        JSONObject nextLesson = lessonRepository.getLesson(nextLessonId);

        LessonDownloader.startDownload(this, this.app, nextLesson, new ReplayCallback(this, nextLessonId));
    }
}

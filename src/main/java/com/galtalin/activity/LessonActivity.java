/*
 * Shows the lessons of one store in a grid and offers a download-all button. onCreate reads the
 * store id and title from the intent. It checks whether every lesson already has quizzes stored
 * locally, then loads the lesson rows for that store. Returning from a child screen reloads the
 * grid, and leaving the screen reports RESULT_OK to the caller.
 */
package com.galtalin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alnora.AwtFragmentActivity;
import com.alnora.binding.ListBinder;
import com.alnora.database.Condition;
import com.alnora.listing.ListLoader;
import com.alnora.converter.BinderRegistry;
import com.galtalin.R;
import com.galtalin.TxApplication;
import com.galtalin.data.LessonRepository;
import com.galtalin.data.QuizRepository;
import com.galtalin.util.LessonDownloader;

import org.json.JSONArray;
import org.json.JSONObject;

public class LessonActivity extends AwtFragmentActivity {
    private ListLoader lessonList;
    /**
     * Package-private so helpers given this activity, such as downloadLesson, can reach the
     * repositories.
     */
    TxApplication app;

    // downloads the quizzes of the given lesson
    static void downloadLesson(LessonActivity activity, JSONObject lesson) {
        // A null lesson starts no download; otherwise the listener gets both the activity and the
        // lesson so it can act on them when the download ends.
        if (lesson != null) {
            LessonDownloader.startDownload(activity, activity.app, lesson, new LessonDownloadListener(activity, lesson));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lesson);

        app = (TxApplication) this.getApplication();
        String storeId = getIntent().getStringExtra("_id");
        String storeTitle = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.header_text)).setText(storeTitle);

        View downloadBtn = findViewById(R.id.download_all);
        // The returned repository is discarded; the call only makes sure the store repository
        // exists.
        app.getStoreDb();
        // check whether all the quizzes in this store are downloaded,
        // if yes, hide the download button
        boolean allDownloaded = true;
        LessonRepository lessonRepo = app.getLessonDb();
        JSONArray lessons = lessonRepo.getLessonsByStore(storeId);
        // Stops at the first lesson with no stored quizzes. Example: counts 5, 0, 3 set
        // allDownloaded to false at the second lesson. A store with no lessons keeps it true, so
        // the button is hidden.
        for (int i = 0; i < lessons.length(); i++) {
            JSONObject lesson = lessons.optJSONObject(i);
            int lessonId = lesson.optInt("_id");
            // Returns the same cached repository on every pass of the loop.
            QuizRepository quizRepo = app.getQuizResultDb();
            if (quizRepo.countQuizzes(lessonId) == 0) {
                allDownloaded = false;
                break;
            }
        }

        if (allDownloaded) {
            downloadBtn.setVisibility(View.GONE);
        } else {
            downloadBtn.setOnClickListener(new LessonClickListener(this, storeId));
        }

        int margin = (int) getResources().getDimension(R.dimen.dp_12);
        // The item count per row and the margin come from resources, so the grid can differ by
        // screen configuration.
        int itemsPerRow = getResources().getInteger(R.integer.items_per_row);
        app.getLessonDb();
        lessonList = new ListLoader("lesson",
                this, app.getDatabase(), findViewById(R.id.lesson_list),
                    new ListBinder(R.layout.lesson_item, new BinderRegistry[]{
                            new BinderRegistry(R.id.title_text, "title", "text"),
                            new BinderRegistry(R.id.cover_image, "cover", "file_img"),
                    }).setGrid(itemsPerRow, margin),
                    new LessonItemBinder(this, storeId));
        // Limits the grid to rows whose store_id matches the intent's store.
        lessonList.setConditions(new Condition[]{new Condition("store_id", storeId)});
        lessonList.reload();
    }

    @Override
    public void btnBack(View view) {
        super.btnBack(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on every result, whatever the request code or result code, so scores and covers
        // changed by child screens show up.
        if (lessonList != null) {
            lessonList.reload();
        }
    }

    @Override
    public final void goBack() {
        // RESULT_OK lets the opener reload its store list when this screen closes.
        setResult(RESULT_OK, new Intent());
        super.goBack();
    }

    public void showInfo(View view) {
        // Opens the store description in local mode; justInfo makes it read the store table
        // instead of the server.
        Intent intent = new Intent(this, LessonModuleActivity.class);
        intent.putExtra("_id", getIntent().getStringExtra("_id"));
        intent.putExtra("justInfo", true);
        this.startActivity(intent);
    }
}

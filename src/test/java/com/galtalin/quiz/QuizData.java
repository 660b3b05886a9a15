/*
 * Builds a quiz fixture in the database of the running Robolectric application and creates empty
 * sound and image files for it. lesson writes the store row, then the lesson row, then one quiz
 * row per triple, calling sound for each quiz's audio path. sound registers each file with
 * ShadowMediaPlayer under its path, so a player opened on that path later finds a known duration.
 */
package com.galtalin.quiz;

import com.alnora.database.Database;
import com.galtalin.TxApplication;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Test data: a store with one lesson and its quizzes, written through the app's database, and sound files. */
final class QuizData {

    /**
     * Store s1 of the category with lesson 1, one quiz row per {answer, pinyin, desc}. Each quiz
     * has a 1 s sound; a desc "d" becomes an image file with its 1 s sound beside it.
     */
    static TxApplication lesson(int category, String storeDesc, String[]... quizzes) throws Exception {
        TxApplication app = (TxApplication) RuntimeEnvironment.getApplication();
        Database db = app.getDatabase();
        db.insert("store", new JSONObject().put("_id", "s1").put("title", "store").put("category", category)
                .put("desc", storeDesc).put("total_lesson", 1));
        // The lesson's total is the number of quiz triples passed, so a run that answers every
        // quiz reaches progress equal to total.
        db.insert("lesson", new JSONObject().put("_id", 1).put("store_id", "s1").put("seq", 1).put("audio", 1)
                .put("title", "lesson").put("total", quizzes.length).put("url", "").put("top_updated", ""));
        for (int i = 0; i < quizzes.length; i++) {
            String desc = quizzes[i][2];
            // Only a desc of exactly "d" becomes a file; any other text, including the empty
            // string, is stored as the description unchanged.
            if (desc.equals("d")) {
                // The image path is the registered sound path with .mp3 swapped for .png; for quiz
                // 0 this is d0.png beside d0.mp3 in the files directory.
                desc = sound(app, "d" + i + ".mp3").replace(".mp3", ".png");
                new File(desc).createNewFile();
            }
            // Quiz seq counts from 0, while the lesson's seq starts at 1.
            db.insert("quiz", new JSONObject().put("lesson_id", 1).put("seq", i).put("answer", quizzes[i][0])
                    .put("pinyin", quizzes[i][1]).put("audio", sound(app, "q" + i + ".mp3")).put("desc", desc));
        }
        return app;
    }

    /** A file the media player stand-in plays for 1 s. */
    static String sound(TxApplication app, String name) throws Exception {
        File file = new File(app.getFilesDir(), name);
        // Opening and closing the stream leaves an empty file at the path, creating it or
        // truncating an existing one.
        new FileOutputStream(file).close();
        // MediaInfo(1000, 0) gives a 1000 ms duration with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        return file.getPath();
    }
}

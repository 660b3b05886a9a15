package com.galtalin.data;

import android.app.Activity;
import android.content.Context;

import com.alnora.Callback;
import com.alnora.database.Condition;
import com.alnora.database.Database;
import com.alnora.network.NetworkLoader;
import com.alnora.util.ImageFiles;
import com.galtalin.R;

import java.io.File;

import org.json.JSONObject;

/**
 * Repository for quiz-related database operations.
 */
public final class QuizRepository extends BaseRepository {

    public QuizRepository(Database database) {
        super(database);
    }

    /**
     * Gets the quiz directory file for a lesson.
     */
    public static File getQuizFile(Context context, int lessonId) {
        // A lesson's extracted files live in quiz/q_<id>, e.g. lesson 7 uses q_7. Both extraction
        // and lesson deletion rely on this name.
        return new File(ImageFiles.getDirectory(context, "quiz"), "q_" + lessonId);
    }

    /**
     * Downloads and extracts a quiz archive for a lesson.
     */
    public final void downloadQuiz(final Activity activity, final int category,
                                   final int lessonId, String lessonUrl, String lessonName,
                                   final Callback callback, Callback failCallback) {
        // A lesson that already has quiz rows is not downloaded again, and neither callback runs
        // in that case.
        if (countQuizzes(lessonId) > 0) {
            return;
        }

        // The archive is written to this fixed temp name, and the extractor reads it back once the
        // download is done.
        final File tmpFile = ImageFiles.getTempFile(activity, "tmp.zip");
        final Callback innerCallback = new QuizArchiveExtractor(this, activity, lessonId,
                tmpFile, category, callback, failCallback);

        NetworkLoader loader = NetworkLoader.getInstance();
        // The progress message puts the lesson name into the download_quiz_info string.
        String info = String.format(activity.getString(R.string.download_quiz_info), lessonName);
        String url = loader.buildImageUrl(lessonUrl);
        loader.downloadFileWithProgress(url, tmpFile, activity, info, innerCallback, failCallback);
    }

    /**
     * Gets the count of quizzes for a lesson.
     */
    public final int countQuizzes(int lessonId) {
        return database.count("quiz", new Condition[]{new Condition("lesson_id", lessonId)});
    }

    /**
     * Deletes all quizzes for a lesson.
     */
    public final void deleteQuizzes(int lessonId) {
        database.delete("quiz", new Condition[]{new Condition("lesson_id", lessonId)});
    }

    /**
     * Gets a quiz by lesson ID and sequence number.
     */
    public final JSONObject getQuiz(int lessonId, int pos) {
        Condition lessonCondition = new Condition("lesson_id", lessonId);
        Condition seqCondition = new Condition("seq", pos);
        // Quiz seq numbering starts at 0, unlike lesson seq.
        return database.selectFirst("quiz", new Condition[]{lessonCondition, seqCondition});
    }
}

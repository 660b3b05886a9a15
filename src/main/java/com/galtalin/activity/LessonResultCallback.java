/*
 * Fills the lesson result screen from the bound lesson JSON. It shows the stored top rank text,
 * submits the best score through the lesson repository when the network is up, and lights stars
 * based on the best score.
 */
package com.galtalin.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnora.binding.BindCallback;
import com.galtalin.R;
import com.galtalin.data.LessonRepository;
import com.galtalin.util.StarCalculator;

import org.json.JSONObject;

/**
 * Lesson quiz result initialization.
 */
final class LessonResultCallback implements BindCallback {
    final LessonResultActivity activity;

    LessonResultCallback(LessonResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBound(JSONObject lesson) {
        LinearLayout starsGroup = activity.findViewById(R.id.stars_view);
        int total = lesson.optInt("total");
        int bestScore = lesson.optInt("best_score");
        TextView topText = activity.findViewById(R.id.quiz_top_text);
        topText.setText(lesson.optString("top"));

        // The submit only runs when connected; TopTextUpdater later replaces the text set above
        // with the position it receives.
        if (activity.app.getNetworkMonitor().isConnected()) {
            LessonRepository lessonRepo = activity.app.getLessonDb();
            lessonRepo.submitTopScore(activity.app, true, bestScore, activity.lessonId,
                    LessonRepository.buildLessonKey(lesson), new TopTextUpdater(this, topText));
        }

        // Stars come from the best score, not the latest attempt. A star view at index i is
        // selected when i is below the count, so a count of 2 selects indices 0 and 1 and clears
        // the rest.
        int starScore = StarCalculator.calculateStars(total, bestScore);
        for (int i = 0; i < starsGroup.getChildCount(); i++) {
            ImageView star = (ImageView) starsGroup.getChildAt(i);
            assert (star != null);
            if (i < starScore) {
                star.setSelected(true);
            } else {
                star.setSelected(false);
            }
        }
    }
}

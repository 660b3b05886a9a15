/*
 * Builds the quiz result screen from the bound score JSON. It lights stars for this attempt,
 * records a percentage for the user, saves and submits a new best score, then picks which result
 * panels to show. When at least one star is earned, it also refreshes store stats and passes the
 * store's updated totals to UserManager.
 */
package com.galtalin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnora.binding.BindCallback;
import com.galtalin.R;
import com.galtalin.data.LessonRepository;
import com.galtalin.data.StoreRepository;
import com.galtalin.main.UserManager;
import com.galtalin.util.StarCalculator;

import org.json.JSONObject;

final class QuizResultScoreCallback implements BindCallback {
    final QuizResultActivity activity;

    QuizResultScoreCallback(QuizResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBound(JSONObject score) {
        LinearLayout starsGroup = activity.findViewById(R.id.stars_view);
        int actualScore = score.optInt("score");
        int total = score.optInt("total");
        int bestScore = score.optInt("best_score");
        // Unlike the lesson result screen, stars here come from this attempt's score rather than
        // the best one.
        int stars = StarCalculator.calculateStars(total, actualScore);
        for (int i = 0; i < starsGroup.getChildCount(); i++) {
            ImageView star = (ImageView) starsGroup.getChildAt(i);
            if (i < stars) {
                star.setSelected(true);
            } else {
                star.setSelected(false);
            }
        }

        // The divisor is ten times the total. For example, score 80 with total 10 gives 8000 / 100
        // = 80; integer division drops any remainder.
        int percentage = (actualScore * 100) / (total * 10);
        UserManager.recordQuizScore(activity.app, percentage);

        LessonRepository lessonRepo = activity.app.getLessonDb();
        // Only a strictly higher score counts as a new best. It is saved locally, the honor image
        // is shown, and the local best is raised so the highest text shows it; when connected, it
        // is also submitted with no callback.
        if (actualScore > bestScore) {
            lessonRepo.updateBestScore(activity.lessonId, actualScore);

            activity.findViewById(R.id.honor_image).setVisibility(View.VISIBLE);
            bestScore = actualScore;
            if (activity.app.getNetworkMonitor().isConnected()) {
                lessonRepo.submitTopScore(activity.app, false, actualScore, activity.lessonId,
                        LessonRepository.buildLessonKey(score), null);
            }
        }

        TextView highestText = activity.findViewById(R.id.highest_text);
        highestText.setText(String.valueOf(bestScore));

        // Zero stars shows the retry panels and skips every store update. One or two stars get the
        // encouraging share text, exactly three get the score text, and any other count leaves the
        // share text as laid out.
        if (stars == 0) {
            activity.findViewById(R.id.result_text).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.playagain_group).setVisibility(View.VISIBLE);
        } else {
            final TextView shareText = activity.findViewById(R.id.share_text);
            if (stars < 3) {
                shareText.setText(R.string.share_encourage);
            } else if (stars == 3) {
                shareText.setText(R.string.share_score);
            }

            StoreRepository stores = activity.app.getStoreDb();
            int totalLessons = stores.getTotalLesson(score.optString("store_id"));
            int[] lessonStats = lessonRepo.getStoreStats(score.optString("store_id"));
            final int thisSequence = score.optInt("seq");

            // A sequence at or past the store's lesson count shows the pass panel with store
            // stats, pairing stats[3] with stats[1] and stats[2] with stats[0]; the panel hides
            // itself on tap. Any lower sequence shows the next panel instead.
            if (thisSequence >= totalLessons) {
                TextView achievementStarText = activity
                        .findViewById(R.id.achievement_star_text);
                TextView achievementExpText = activity
                        .findViewById(R.id.achievement_exp_text);
                achievementStarText.setText(String.format(activity.coinsStarText, lessonStats[3],
                        lessonStats[1]));
                achievementExpText.setText(String.format(activity.coinsStarText, lessonStats[2],
                        lessonStats[0]));

                View passGroup = activity.findViewById(R.id.pass_group);
                passGroup.setVisibility(View.VISIBLE);
                passGroup.setOnClickListener(new HidePassGroupClickListener(this, passGroup));
            } else {
                activity.findViewById(R.id.next_group).setVisibility(View.VISIBLE);
            }

            // The store score is updated from stats[2] and stats[3], and the two values returned
            // become the user's top score.
            int[] storeTop = stores.updateStoreScore(score.optString("store_id"), lessonStats[2],
                    lessonStats[3]);
            UserManager.updateTopScore(activity.app, storeTop[0], storeTop[1]);
        }
    }
}

/*
 * Shows the coin total on the quiz screen and, when the last question earned points, an animated
 * gain text. Views, format and animation are looked up once in the constructor, so the activity
 * layout must already be set.
 */
package com.galtalin.view;

import android.app.Activity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.galtalin.R;

public final class CoinCounterView {

    private String addCoinFormat;

    private TextView coinText;

    private TextView addCoinText;

    private Animation addCoinAnimation;

    public CoinCounterView(Activity activity) {
        addCoinFormat = activity.getString(R.string.add_coin_text);
        coinText = activity.findViewById(R.id.coin_text);
        addCoinText = activity.findViewById(R.id.add_coin_text);
        addCoinAnimation = AnimationUtils.loadAnimation(activity, R.anim.out_from_top);
    }

    public final void updateCoins(int coins, int lastScore) {
        coinText.setText(String.valueOf(coins));
        // A zero or negative last score updates only the total, and the gain text keeps its old
        // content.
        if (lastScore > 0) {
            addCoinText.setText(String.format(addCoinFormat, lastScore));
            addCoinText.startAnimation(addCoinAnimation);
        }
    }

}

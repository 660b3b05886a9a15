package com.alnora.media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alnora.view.ValueHolder;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SoundPlayerTest {

    private final List<Integer> values = new ArrayList<>();

    private final SoundPlayer player = new SoundPlayer(new ValueHolder() {
        @Override
        public void setValue(int value) {
            values.add(value);
        }

        @Override
        public int getValue() {
            return 0;
        }
    });

    private void play(String path, long ms) {
        player.play(path);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void reportsProgressAndOneHundredOnlyWhenASoundIsOver() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/q/1.mp3"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        play("/q/1.mp3", 1500);
        assertEquals(List.of(0, 10, 20, 30, 40, 50, 60, 70, 80, 90, 100), values);

        // Interrupted by stop(), a sound never reports 100.
        values.clear();
        play("/q/1.mp3", 450);
        player.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(List.of(0, 10, 20, 30, 40), values);

        // No sound to play counts as over.
        values.clear();
        play(null, 10);
        assertEquals(List.of(100), values);
    }
}

/*
 * Wraps one MediaPlayer at a time and drives a progress readout through a main-thread Handler:
 * this object is the 100 ms progress tick, and ended is the final report of 100. Every play path
 * first calls stop, which releases the old player and drops any pending tick or end report, so an
 * earlier sound can't write to the holder after a new one starts. A successful load goes through
 * begin. Any failure, and normal completion, go through finish, which stops and then posts ended.
 */
package com.alnora.media;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.alnora.view.ValueHolder;

/**
 * Plays one sound at a time and reports its progress, 0 to 100, to the holder every 100 ms on
 * the main thread. 100 means the sound is over: it is posted when playback ends, and also when
 * the sound can't be played at all. An interrupted sound reports nothing more.
 */
public final class SoundPlayer implements MediaPlayer.OnCompletionListener, Runnable {

    private ValueHolder holder;

    private MediaPlayer player;

    private Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable ended = new Runnable() {
        @Override
        public void run() {
            holder.setValue(100);
        }
    };

    public SoundPlayer(ValueHolder holder) {
        this.holder = holder;
    }

    /**
     * Plays the file at path.
     */
    public void play(String path) {
        stop();
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            begin();
        } catch (Exception e) {
            // Any failure while loading or preparing still posts 100, so the holder sees the end.
            finish();
        }
    }

    /**
     * Plays the asset with the given name.
     */
    public void playFile(Context context, String name) {
        stop();
        player = new MediaPlayer();
        try {
            AssetFileDescriptor file = context.getAssets().openFd(name);
            player.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            file.close();
            begin();
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * Stops whatever is playing, so the next sound starts afresh. Safe when nothing plays.
     */
    public void stop() {
        handler.removeCallbacks(this);
        handler.removeCallbacks(ended);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void begin() throws Exception {
        player.setOnCompletionListener(this);
        // prepare blocks until the source is ready; an error here reaches the caller's catch and
        // finish.
        player.prepare();
        player.start();
        holder.setValue(0);
        handler.postDelayed(this, 100);
    }

    private void finish() {
        stop();
        handler.post(ended);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        finish();
    }

    /**
     * Reports the position while the sound plays; 100 is left to the end of playback.
     */
    @Override
    public void run() {
        int duration = player.getDuration();
        if (duration > 0) {
            // Capped at 99, so only ended ever reports 100; for example, position 4500 of 9000 ms
            // gives 50. An unknown duration of 0 or less skips the update but keeps the tick
            // running.
            holder.setValue(Math.min(99, player.getCurrentPosition() * 100 / duration));
        }
        handler.postDelayed(this, 100);
    }

}

/*
 * Shows a 40-second countdown as a row of digit images and notifies a FinishListener when it
 * reaches zero. start fixes endTime and shows 40. Each showTime call rebuilds the row and, while
 * running, posts tickRunnable half a second later, which works out the whole seconds left from the
 * clock and calls showTime again. The chain ends when the count reaches 0, which clears running
 * and fires the listener, or when stop clears running and hides the view. From 10 seconds down,
 * the digit images switch to a second set.
 */
package com.alnora.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alnora.Placeholders;

public class TimerView extends LinearLayout {
	/**
	 * Checked by each tick; false ends the chain of posted ticks.
	 */
	boolean running;
	/**
	 * Wall-clock end of the countdown in milliseconds, so the display follows real time even when
	 * ticks run late.
	 */
	long endTime;
	
	/**
	 * Width and height of each digit above 10 seconds; it starts at 0, so set it before start or
	 * those digits are 0 by 0 pixels.
	 */
	private int digitSize;

	private FinishListener onFinishListener;

	public TimerView(Context context) {
		super(context);
	}

	public TimerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TimerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Created with the constructing thread's looper, so ticks run on that thread, normally the UI
	 * thread.
	 */
	private final Handler handler = new Handler();

	private Runnable tickRunnable = new Runnable() {
		@Override
		public void run() {
			// stop() only clears running, so an already posted tick still fires but draws nothing
			// and posts no further tick. A tick late past endTime reads 0, so the time still ends.
			if (running)
				showTime(Math.max(0, (endTime - System.currentTimeMillis()) / 1000));
		}
	};

	private void showTime(long time) {
		String text = String.valueOf(time);
		// The previous digits are removed so each call shows exactly the current number.
		removeAllViews();
		// 11 uses fixed-size normal digits; 10 and below use wrap-content images from the final
		// set.
		if (time > 10) {
			for (int i = 0; i < text.length(); i++) {
				ViewGroup.LayoutParams parameters = new ViewGroup.LayoutParams(
						digitSize, digitSize);
				addView(createImage(text.charAt(i), parameters, false));
			}
		} else {
			for (int i = 0; i < text.length(); i++) {
				ViewGroup.LayoutParams parameters = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				addView(createImage(text.charAt(i), parameters, true));
			}
		}

		if (running && time > 0) {
			// Polling every 500 ms means each new whole second shows within about half a second;
			// the division truncates, e.g. 39999 ms left reads 39.
			handler.postDelayed(tickRunnable, 500);
		}

		// Finishing is signalled only here, so stop never calls the listener.
		if (time == 0) {
			running = false;
			if (onFinishListener != null)
				onFinishListener.onFinish();
		}
	}
	
	
	// 剩余不超过10秒时使用另一组数字图片
	private ImageView createImage(char c, ViewGroup.LayoutParams parameters, boolean lastSeconds) {
		ImageView image = new ImageView(getContext());
		
		// Colons get no background tile; any character not in the switches gets only the tile.
		if(c != ':')
			image.setBackgroundResource(Placeholders.digit_background);
		
		if (lastSeconds) {
			switch (c) {
			case '0':
				image.setImageResource(Placeholders.digit_final_0);
				break;
			case '1':
				image.setImageResource(Placeholders.digit_final_1);
				break;
			case '2':
				image.setImageResource(Placeholders.digit_final_2);
				break;
			case '3':
				image.setImageResource(Placeholders.digit_final_3);
				break;
			case '4':
				image.setImageResource(Placeholders.digit_final_4);
				break;
			case '5':
				image.setImageResource(Placeholders.digit_final_5);
				break;
			case '6':
				image.setImageResource(Placeholders.digit_final_6);
				break;
			case '7':
				image.setImageResource(Placeholders.digit_final_7);
				break;
			case '8':
				image.setImageResource(Placeholders.digit_final_8);
				break;
			case '9':
				image.setImageResource(Placeholders.digit_final_9);
				break;
			case ':':
				image.setImageResource(Placeholders.digit_colon);
				break;
			}
		} else {
			switch (c) {
			case '0':
				image.setImageResource(Placeholders.digit_0);
				break;
			case '1':
				image.setImageResource(Placeholders.digit_1);
				break;
			case '2':
				image.setImageResource(Placeholders.digit_2);
				break;
			case '3':
				image.setImageResource(Placeholders.digit_3);
				break;
			case '4':
				image.setImageResource(Placeholders.digit_4);
				break;
			case '5':
				image.setImageResource(Placeholders.digit_5);
				break;
			case '6':
				image.setImageResource(Placeholders.digit_6);
				break;
			case '7':
				image.setImageResource(Placeholders.digit_7);
				break;
			case '8':
				image.setImageResource(Placeholders.digit_8);
				break;
			case '9':
				image.setImageResource(Placeholders.digit_9);
				break;
			case ':':
				image.setImageResource(Placeholders.digit_colon);
				break;
			}
		}
		
		image.setLayoutParams(parameters);
		return image;
	}

	private void setActive(boolean active) {
		// Hiding uses INVISIBLE rather than GONE, so the view keeps its space in the layout.
		running = active;
		if (running) {
			setVisibility(View.VISIBLE);
		} else {
			this.setVisibility(View.INVISIBLE);
		}
	}

	public final void start() {
		endTime = System.currentTimeMillis() + 40000L; // 40 秒
		setActive(true);
		showTime(40);
	}

	public final void stop() {
		setActive(false);
	}

	public final void setDigitSize(int digitSize) {
		this.digitSize = digitSize;
	}

	public final void setOnFinishListener(FinishListener onFinishListener) {
		this.onFinishListener = onFinishListener;
	}

	public final boolean isRunning() {
		return running;
	}

}

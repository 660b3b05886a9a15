/*
 * Callback that a TimerView calls once its countdown reaches zero.
 */
package com.alnora.view;

public interface FinishListener {
	/**
	 * 计时时间到
	 */
	void onFinish();
}

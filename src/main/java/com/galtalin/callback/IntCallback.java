package com.galtalin.callback;

/**
 * Single-method callback that hands back one integer score.
 */
public abstract interface IntCallback
{
  public abstract void onResult(int score);
}

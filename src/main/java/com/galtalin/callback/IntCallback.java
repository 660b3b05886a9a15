package com.galtalin.callback;

/**
 * Single-method callback that hands back one integer, such as a rank.
 */
public interface IntCallback
{
  void onResult(int rank);
}

// Stand-in for the direction type of an outside view-flipper animation helper (obfuscated name).
package com.e.a.a.a;

public enum c {
  /** Pages move horizontally: forward comes in from the right, back from the left. */
  RIGHT_LEFT
}

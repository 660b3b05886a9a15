// Stand-in for an outside handwriting recognition engine. Its data (assets/hwdata.bin) is UTF-8
// text, one line per stroke count: "<count> <characters>" ('#' starts a comment). The rule: the
// candidates are the table's characters with as many strokes as were written.
package com.wwengine.hw;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class WWHandWrite {

  private static final Map<Integer, String> byStrokeCount = new HashMap<>();

  private WWHandWrite() {
  }

  /** Loads the table; mode is not used by the stand-in. */
  public static void hwInit(byte[] data, int mode) {
    byStrokeCount.clear();
    for (String line : new String(data, StandardCharsets.UTF_8).split("\n")) {
      String[] fields = line.trim().split("\\s+", 2);
      if (fields.length == 2 && !fields[0].startsWith("#"))
        byStrokeCount.put(Integer.parseInt(fields[0]), fields[1].trim());
    }
  }

  /**
   * strokes: x,y pairs; the pair (-1, 0) lifts the pen (ends a stroke), (-1, -1) ends the data.
   * Writes up to maxCandidates characters into result, then a 0, and returns how many it wrote.
   * range is not used by the stand-in.
   */
  public static int hwRecognize(short[] strokes, char[] result, int maxCandidates, int range) {
    int count = 0;
    boolean inStroke = false;
    for (int i = 0; i + 1 < strokes.length; i += 2) {
      if (strokes[i] == -1 && (strokes[i + 1] == 0 || strokes[i + 1] == -1)) {
        if (inStroke) count++;
        inStroke = false;
        if (strokes[i + 1] == -1) break;
      } else {
        inStroke = true;
      }
    }
    if (inStroke) count++;
    String candidates = byStrokeCount.getOrDefault(count, "");
    int n = Math.min(Math.min(candidates.length(), maxCandidates), result.length - 1);
    candidates.getChars(0, n, result, 0);
    result[n] = 0;
    return n;
  }
}

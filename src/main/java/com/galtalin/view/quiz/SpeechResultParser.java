/*
 * Turns one iFlytek dictation JSON result into plain text by joining the first candidate word of
 * each segment.
 */
package com.galtalin.view.quiz;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class SpeechResultParser {

	/**
	 * Walks the ws array and takes cw[0].w from each entry. On any parse error it prints the stack
	 * trace and returns the text built so far, which may be empty.
	 */
	public static String parseWords(String jsonString) {
        StringBuilder ret = new StringBuilder();
        try {
            JSONTokener tokener = new JSONTokener(jsonString);
            JSONObject joResult = new JSONObject(tokener);
            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray(
                        "cw");
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }
}

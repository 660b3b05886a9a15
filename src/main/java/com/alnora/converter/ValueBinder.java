/*
 * Contract for moving a value between a JSON key and a view, in both directions.
 */
package com.alnora.converter;

import android.view.View;
import android.widget.EditText;

import org.json.JSONObject;

public interface ValueBinder {

	void bind(JSONObject json, String key, View view);

	void putText(JSONObject json, String key, EditText editText);

}

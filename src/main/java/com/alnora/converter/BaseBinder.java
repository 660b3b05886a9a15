/*
 * Reads one JSON value with the getter that getType selects and hands it to the matching typed
 * hook, which subclasses override; every hook here does nothing. putText writes an EditText's
 * current text back into a JSON object under the key.
 */
package com.alnora.converter;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseBinder implements ValueBinder {

	@Override
	public final void bind(JSONObject json, String key, View v) {
		final Object value;
		// Example: TextBinder returns 3, so optString(key) is read and bindString called; a
		// missing key gives the empty string, optInt and optLong give 0, and optDouble gives NaN.
		switch (getType()) {
		case 3:
			final String stringValue = json.optString(key);
			bindString(stringValue, v);
			break;
		case 1:
			final int intValue = json.optInt(key);
			bindInt(intValue, v);
			break;
		case 4:
			value = json.opt(key);
			bindObject(value, v);
			break;
		case 5:
			final JSONArray array = json.optJSONArray(key);
			bindArray(array, v);
			break;
		case 2:
			final long longValue = json.optLong(key);
			bindLong(longValue, v);
			break;
		case 6:
			final double doubleValue = json.optDouble(key);
			bindDouble(doubleValue, v);
			break;
		case 0:
			value = json.optBoolean(key);
			break;
		// Any code other than 0 to 6 takes the same object path as 4.
		default:
			value = json.opt(key);
			bindObject(value, v);
			break;
		}
	}
	
	@Override
	public final void putText(JSONObject json, String key, EditText editText) {
		// A JSONException from put is rethrown unchecked as IllegalArgumentException; a null
		// Editable leaves json unchanged.
		try {
			final Editable editable = editText.getText();
			if (editable != null) {
				final String text = String.valueOf(editable);
				json.put(key, text);
			}
		} catch (final JSONException exception) {
			throw new IllegalArgumentException(exception);
		}
	}

	// Type code selecting the JSON getter used by bind():
	// 0 boolean, 1 int, 2 long, 3 string, 4 object, 5 array, 6 double.
	public int getType() {
		return 4;
	}

	protected void bindInt(final int value, final View v) {
		// Do nothing here.
	}

	protected void bindString(final String value, final View v) {
		// Do nothing here.
	}

	protected void bindObject(final Object value, final View v) {
		// Do nothing here.
	}
	
	protected void bindArray(final JSONArray array, final View v) {
		// Do nothing here.
	}
	
	protected void bindLong(final long value, final View v) {
		// Do nothing here.
	}
	
	protected void bindDouble(final double value, final View v) {
		// Do nothing here.
	}

}

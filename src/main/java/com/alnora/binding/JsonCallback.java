/*
 * Receives the row DataLoader.load selected, which may be null.
 */
package com.alnora.binding;

import org.json.JSONObject;

public interface JsonCallback {

    void onResult(JSONObject data);

}

/*
 * Called by DataBinder.bind once binding ends, with the data it was given.
 */
package com.alnora.binding;

import org.json.JSONObject;

public interface BindCallback {

    void onBound(JSONObject data);

}

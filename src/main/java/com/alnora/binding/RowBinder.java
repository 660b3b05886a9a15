/*
 * Passed to ListBinder.bindList and on to BindingAdapter. It receives a row's JSON object, its
 * position, its holder and its view.
 */
package com.alnora.binding;

import android.view.View;

import com.alnora.adapter.ViewHolder;

import org.json.JSONObject;

public interface RowBinder {

    void onRowBind(JSONObject result, int position, ViewHolder holder, View rowView);

}

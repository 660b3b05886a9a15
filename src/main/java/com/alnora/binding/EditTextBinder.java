/*
 * For each registry entry that has a key and whose view in the source is an EditText, passes the
 * data object, the key and the field to the entry's ValueBinder putText. Entries without a key are
 * skipped, and so are entries whose view is not an EditText.
 */
package com.alnora.binding;

import android.view.View;
import android.widget.EditText;

import com.alnora.converter.BinderRegistry;
import com.alnora.converter.ValueBinder;

import org.json.JSONObject;

/**
 * To fetch input from Edit Texts
 */
public final class EditTextBinder {

    private BinderRegistry[] bindings;

    public EditTextBinder(BinderRegistry[] bindings) {
        this.bindings = bindings;
    }

    public final void bind(Object source, JSONObject data) {
        if (data != null) {
            for (BinderRegistry item : bindings) {
                if (item.getKey() != null) {
                    ValueBinder binder = item.getBinder();
                    View view = new ViewFinder(source).findView(item.getViewId());
                    // A missing view is skipped along with non-EditText views, since instanceof is
                    // false for null.
                    if (view instanceof EditText) {
                        binder.putText(data, item.getKey(), (EditText) view);
                    }
                }
            }
        }
    }

}

/*
 * Looks up a view by id in an Activity, in a View's subtree or in a ViewHolder, so binders can
 * take any of the three as their source.
 */
package com.alnora.binding;

import android.app.Activity;
import android.view.View;

import com.alnora.adapter.ViewHolder;

public final class ViewFinder {

    private Object target;

    public ViewFinder(Object target) {
        this.target = target;
    }

    public final View findView(int id) {
        View view = null;
        if (target instanceof Activity) {
            view = ((Activity) target).findViewById(id);
        } else if (target instanceof View) {
            view = ((View) target).findViewById(id);
        } else if (target instanceof ViewHolder) {
            view = ((ViewHolder) target).findView(id);
        } else {
            // Any other target, null included, throws here. A valid target with no matching id
            // returns null instead.
            throw new IllegalArgumentException("invalid context:" + target);
        }
        return view;
    }

}

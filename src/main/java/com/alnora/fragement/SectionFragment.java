/*
 * Base for fragments built from an ItemDescriptor. newInstance packs the descriptor's title and
 * layout id into an arguments bundle, onCreate reads them back into fields, and onCreateView
 * inflates the layout each subclass names.
 */
package com.alnora.fragement;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnora.adapter.ItemDescriptor;

public abstract class SectionFragment extends Fragment {

  protected Context context;
  protected String title;
  protected int index;

  protected abstract int getLayoutId();

  public static SectionFragment newInstance(ItemDescriptor descriptor) {
    Bundle bundle = new Bundle();
    bundle.putString("title", descriptor.getTitle());
    bundle.putInt("index", descriptor.getLayoutId());
    // Fragment.instantiate creates the descriptor's target class by name, so that class must
    // extend SectionFragment or the cast fails.
    return (SectionFragment) Fragment.instantiate(descriptor.getContext(), descriptor.getTargetClass().getName(), bundle);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    Bundle args = getArguments();
    // With no arguments, as when the fragment is made without newInstance, title falls back to
    // empty and index to 0.
    title = args != null ? args.getString("title") : "";
    index = args != null ? args.getInt("index", 0) : 0;

    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
    context = getActivity().getApplication().getApplicationContext();
    return inflater.inflate(getLayoutId(), container, false);
  }
}

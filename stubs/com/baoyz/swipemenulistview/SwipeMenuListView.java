// Stand-in for an outside swipe-menu list: a ListView whose rows, swiped to the left, show a menu
// of item views at their right end; swiping right closes it. a(MenuCreator) fills each row's menu,
// a(MenuItemClickListener) hears the item clicks.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {

  /** Builds the menu of one row. */
  public interface MenuCreator {
    /** Adds the item views to menu, a horizontal row; item i is the i-th child added. */
    void create(ViewGroup menu);
  }

  /** Hears a click on a menu item. */
  public interface MenuItemClickListener {
    /** position: the row's list position (as in onItemClick); index: the item's index. */
    void onMenuItemClick(int position, int index);
  }

  private MenuCreator creator;
  private MenuItemClickListener itemListener;
  private ListAdapter inner;
  private int openPosition = -1;
  private float downX;
  private float downY;
  private boolean swiped;

  public SwipeMenuListView(Context context) {
    super(context);
  }

  public SwipeMenuListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void a(MenuCreator creator) {
    this.creator = creator;
  }

  public void a(MenuItemClickListener listener) {
    this.itemListener = listener;
  }

  /** Rows are wrapped with their menus; getAdapter still returns the adapter given here. */
  @Override
  public void setAdapter(ListAdapter adapter) {
    inner = adapter;
    openPosition = -1;
    super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
  }

  @Override
  public ListAdapter getAdapter() {
    return inner;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    int action = event.getActionMasked();
    if (action == MotionEvent.ACTION_DOWN) {
      downX = event.getX();
      downY = event.getY();
      swiped = false;
    } else if (!swiped && (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP)) {
      float dx = event.getX() - downX;
      if (Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
          && Math.abs(dx) > Math.abs(event.getY() - downY)) {
        swiped = true;
        showMenu(dx < 0 ? pointToPosition((int) downX, (int) downY) : -1);
        MotionEvent cancel = MotionEvent.obtain(event);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
      }
    }
    return swiped || super.onTouchEvent(event);
  }

  /** Opens the menu of the row at position, closing any other; -1 closes all. */
  private void showMenu(int position) {
    openPosition = position;
    for (int i = 0; i < getChildCount(); i++) {
      if (getChildAt(i) instanceof FrameLayout)
        setOpen((FrameLayout) getChildAt(i), getFirstVisiblePosition() + i == openPosition);
    }
  }

  private static void setOpen(FrameLayout row, boolean open) {
    View content = row.getChildAt(0);
    View menu = row.getChildAt(1);
    menu.setVisibility(open ? VISIBLE : GONE);
    menu.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
        MeasureSpec.makeMeasureSpec(Math.max(row.getHeight(), 1), MeasureSpec.EXACTLY));
    content.setTranslationX(open ? -menu.getMeasuredWidth() : 0);
  }

  /** Hands rows out as [content, menu] frames; everything else goes to the app's adapter. */
  private final class MenuAdapter extends BaseAdapter {

    private final ListAdapter adapter;

    MenuAdapter(ListAdapter adapter) {
      this.adapter = adapter;
      adapter.registerDataSetObserver(new DataSetObserver() {
        @Override
        public void onChanged() {
          notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
          notifyDataSetInvalidated();
        }
      });
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      FrameLayout row = (FrameLayout) convertView;
      View content = adapter.getView(position, row == null ? null : row.getChildAt(0), parent);
      if (row == null) {
        row = new FrameLayout(parent.getContext());
        row.addView(content);
        LinearLayout menu = new LinearLayout(parent.getContext());
        menu.setOrientation(LinearLayout.HORIZONTAL);
        if (creator != null) creator.create(menu);
        row.addView(menu, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
      } else if (row.getChildAt(0) != content) {
        row.removeViewAt(0);
        row.addView(content, 0);
      }
      ViewGroup menu = (ViewGroup) row.getChildAt(1);
      int listPosition = position + getHeaderViewsCount();
      for (int i = 0; i < menu.getChildCount(); i++) {
        final int index = i;
        menu.getChildAt(i).setOnClickListener(v -> {
          showMenu(-1);
          if (itemListener != null) itemListener.onMenuItemClick(listPosition, index);
        });
      }
      setOpen(row, listPosition == openPosition);
      return row;
    }

    @Override
    public int getCount() {
      return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
      return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
      return adapter.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
      return adapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
      return adapter.getViewTypeCount();
    }
  }
}

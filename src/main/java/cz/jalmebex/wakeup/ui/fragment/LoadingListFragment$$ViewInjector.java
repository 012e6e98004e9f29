/*
 * Binds LoadingListFragment's list, spinner and empty text from a view, installs the item-click
 * forwarder on the list, and fills mViews with the same three views; reset clears every field
 * again.
 */
package cz.jalmebex.wakeup.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;

import cz.jalmebex.wakeup.R;

//Generated code from Butter Knife. Do not modify!
public class LoadingListFragment$$ViewInjector {
  public static void inject(Finder finder, final cz.jalmebex.wakeup.ui.fragment.LoadingListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList' and method 'onItemClick'");
    target.mList = (android.widget.ListView) view;
    ((android.widget.AdapterView<?>) view).setOnItemClickListener(new ListItemClickForwarder(target));
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoading = (android.widget.ProgressBar) view;
    view = finder.findRequiredView(source, R.id.empty, "field 'mEmpty'");
    target.mEmpty = (android.widget.TextView) view;
    // Order is list, loading, empty; showOnlyView walks this array to leave one of them visible.
    target.mViews = Finder.arrayOf(
      finder.<View>findRequiredView(source, R.id.list, "mViews"), 
      finder.<View>findRequiredView(source, R.id.loading, "mViews"), 
      finder.<View>findRequiredView(source, R.id.empty, "mViews")
    );
  }

  public static void reset(cz.jalmebex.wakeup.ui.fragment.LoadingListFragment target) {
    target.mList = null;
    target.mLoading = null;
    target.mEmpty = null;
    target.mViews = null;
  }
}

/*
 * Routes item clicks on the list to the fragment's onItemClick; LoadingListFragment$$ViewInjector
 * installs it on the list view.
 */
package cz.jalmebex.wakeup.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

final class ListItemClickForwarder implements AdapterView.OnItemClickListener {
    final LoadingListFragment fragment;

    ListItemClickForwarder(LoadingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onItemClick(AdapterView parent, View view, int position, long id) {
        fragment.onItemClick(parent, view, position, id);
    }
}

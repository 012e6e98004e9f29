/*
 * Base list screen that shows exactly one of a list, a loading spinner or an empty message.
 * onCreateView inflates the layout, binds the views, applies the subclass's EmptyState and starts
 * on the spinner. Subclasses call updateViewState(true) once data is bound and implement
 * onListItemClick, which item clicks reach through onItemClick.
 */
package cz.jalmebex.wakeup.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnItemClick;

import cz.jalmebex.wakeup.R;

public abstract class LoadingListFragment extends Fragment {
    @InjectView(R.id.list) ListView mList;
    @InjectView(R.id.loading) ProgressBar mLoading;
    @InjectView(R.id.empty) TextView mEmpty;
    @InjectViews({ R.id.list, R.id.loading, R.id.empty}) View[] mViews;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.list_content, container, false);
        // getEmptyState is called here, before the subclass's onViewCreated, so it must not depend
        // on the subclass's own setup.
        initContent(view, getEmptyState());
        return view;
    }

    protected abstract EmptyState getEmptyState();

    protected void initContent(View view, EmptyState emptyState) {
        ButterKnife.inject(this, view);
        mEmpty.setText(emptyState.textRes);
        mEmpty.setCompoundDrawablesWithIntrinsicBounds(0, emptyState.iconRes, 0, 0);
        // Starts on the spinner until a subclass reports its data.
        updateViewState(false);
    }

    private void showOnlyView(View viewToShow) {
        // mViews is null before binding and after reset, and then nothing changes.
        if (mViews != null) {
            for (View view : mViews) {
                view.setVisibility(view == viewToShow ? View.VISIBLE : View.GONE);
            }
        }
    }

    protected void updateViewState(boolean dataLoaded) {
        // hide progressbar, show either empty view or the list view
        if (dataLoaded && mList != null) {
            final ListAdapter adapter = mList.getAdapter();
            // A missing adapter still counts as loading; an adapter with zero rows shows the empty
            // text.
            showOnlyView(adapter == null ? mLoading :
                    adapter.isEmpty() ? mEmpty : mList);
        } else {
            showOnlyView(mLoading);
        }
    }

    @OnItemClick(R.id.list)
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        // The cast holds because this handler is bound only to R.id.list, a ListView.
        onListItemClick((ListView) parent, v, position, id);
    }

    public ListView getListView() {
        return mList;
    }

    protected abstract void onListItemClick(ListView list, View v, int position, long id);
}

/*
 * Lists stored computers from the provider through a CursorLoader and lets the user edit or wake
 * them. A tap on a row opens the edit dialog for the Device read from that row. The adapter's wake
 * callback starts a WakeUpTask with the attempt count and sleep time from preferences, which
 * shares the progress dialog. Cancelling that dialog, or destroying the view, cancels the task.
 */
package cz.jalmebex.wakeup.ui.fragment;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ListView;

import com.melnykov.fab.FloatingActionButton;

import cz.jalmebex.wakeup.R;
import cz.jalmebex.wakeup.helper.PreferenceHelper;
import cz.jalmebex.wakeup.adapter.DeviceAdapter;
import cz.jalmebex.wakeup.adapter.OnWakeListener;
import cz.jalmebex.wakeup.device.Device;
import cz.jalmebex.wakeup.device.WakeUpTask;
import cz.jalmebex.wakeup.db.ComputerContract;
import cz.jalmebex.wakeup.util.DialogUtils;
import cz.jalmebex.wakeup.util.DimenUtils;

public class DeviceListFragment extends LoadingListFragment implements LoaderCallbacks<Cursor>, OnWakeListener {
    private ProgressDialog progressDialog;
    private DeviceAdapter adapter;
    /**
     * Holds the most recently started task; null until the first wake.
     */
    private AsyncTask wakeUpTask;

    @Override protected EmptyState getEmptyState() {
        return new EmptyState(R.drawable.ic_laptop_windows_grey600_48dp, R.string.no_computers);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initProgressDialog();
        setupList();
        // Runs after setupList, so the adapter exists when onLoadFinished swaps the cursor in.
        getLoaderManager().initLoader(0, null, this);
    }

    private void initProgressDialog() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(true);
        // A cancel of the dialog, such as a touch outside it, reaches cancelWakeUp through this
        // listener.
        progressDialog.setOnCancelListener(new DeviceListCancelListener(this));
    }

    final void cancelWakeUp() {
        // cancel(true) also interrupts a running task; the guard skips a task never started or
        // already cancelled.
        if (wakeUpTask != null && !wakeUpTask.isCancelled()) {
            wakeUpTask.cancel(true);
        }
    }

    @SuppressWarnings("deprecation")
    private void setupList() {
        getListView().setDivider(getResources().getDrawable(R.drawable.listview_divider));
        getListView().setDividerHeight(1);

        getListView().setClipToPadding(false);
        // Leaves 76 dp of scrollable space below the last row, and with clipping off the rows draw
        // into that padding.
        getListView().setPadding(0, 0, 0, DimenUtils.dpToPx(76));

        this.adapter = new DeviceAdapter(getActivity(), this);
        getListView().setAdapter(adapter);
    }

    @Override public void onStart() {
        super.onStart();
        final FloatingActionButton fab = (FloatingActionButton) getActivity().findViewById(R.id.fab_add_device);
        // The button belongs to the activity layout and may be absent, hence the null check.
        if (fab != null) {
            fab.attachToListView(getListView());
        }
    }

    @Override public void onDestroyView() {
        DialogUtils.dismissIfShowing(progressDialog);
        // Stops the task with the view so it does not keep running against a destroyed screen.
        cancelWakeUp();
        super.onDestroyView();
    }

    @Override public void onListItemClick(ListView list, View v, int position, long id) {
        if (!isAdded()) return;
        // The cast relies on the adapter returning its cursor moved to this position, from which
        // Device reads the row.
        final Cursor item = (Cursor) list.getItemAtPosition(position);
        final Device device = new Device(item);
        DeviceDialogFragment.showDialog(device, getFragmentManager());
    }

    @Override public void onWakeClicked(Device device) {
        final int attemptsNumber = PreferenceHelper.getAttemptsNumber();
        final int sleepTime = PreferenceHelper.getSleepTime();
        // Each click starts a new task and replaces the reference, so cancelWakeUp reaches only
        // the latest one.
        wakeUpTask = new WakeUpTask(attemptsNumber, sleepTime, progressDialog).execute(device);
    }

    @Override public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Null projection and selection load every column of every row, ordered by _id ascending.
        return new CursorLoader(getActivity(), ComputerContract.CONTENT_URI, null, null, null, ComputerContract._ID + " ASC");
    }

    @Override public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        bindCursor(loader, cursor);
    }

    public void bindCursor(Loader<Cursor> loader, Cursor cursor) {
        adapter.swapCursor(cursor);
        // Switches from the spinner to the list or the empty view, depending on whether the
        // adapter has rows.
        updateViewState(true);
    }

    @Override public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's cursor once the loader no longer provides it.
        adapter.swapCursor(null);
    }
}

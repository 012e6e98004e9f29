/*
 * Pairs a drawable and a string resource id for the empty-list view.
 */
package cz.jalmebex.wakeup.ui.fragment;

public class EmptyState {
    public final int iconRes;
    public final int textRes;

    public EmptyState(int iconRes, int textRes) {
        this.iconRes = iconRes;
        this.textRes = textRes;
    }
}

/*
 * Wires MainActivity's add button at inject time, giving the fab_add_device view a click listener
 * that holds the target activity.
 */
package cz.jalmebex.wakeup.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import cz.jalmebex.wakeup.R;

//Generated code from Butter Knife. Do not modify!
public class MainActivity$$ViewInjector {
  public static void inject(Finder finder, final cz.jalmebex.wakeup.ui.activity.MainActivity target, Object source) {
    View view;
    // Fails, naming the bound method, if the layout has no such view.
    view = finder.findRequiredView(source, R.id.fab_add_device, "method 'onNewDeviceClicked'");
    view.setOnClickListener(new NewDeviceClickListener(target));
  }

  public static void reset(cz.jalmebex.wakeup.ui.activity.MainActivity target) {
  }
}

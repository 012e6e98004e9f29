/*
 * Binds the four text fields of DeviceDialogFragment from a view and clears them again. inject
 * looks up each id in source as a required view, whose description string names the field, and
 * casts it to EditText, which throws if the view has another type; reset sets every field back to
 * null so no view is kept after use.
 */
package cz.jalmebex.wakeup.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;

import cz.jalmebex.wakeup.R;

//Generated code from Butter Knife. Do not modify!
public class DeviceDialogFragment$$ViewInjector {
  public static void inject(Finder finder, final cz.jalmebex.wakeup.ui.fragment.DeviceDialogFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.device_name, "field 'mName'");
    target.mName = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.device_mac, "field 'mMac'");
    target.mMac = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.device_address, "field 'mAddress'");
    target.mAddress = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.device_port, "field 'mPort'");
    target.mPort = (android.widget.EditText) view;
  }

  public static void reset(cz.jalmebex.wakeup.ui.fragment.DeviceDialogFragment target) {
    target.mName = null;
    target.mMac = null;
    target.mAddress = null;
    target.mPort = null;
  }
}

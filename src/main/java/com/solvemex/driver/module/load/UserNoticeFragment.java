/*
 * Shows the user agreement when the app is opened for the first time. Declining closes the hosting
 * activity. Accepting records the first entry, runs the application's deferred initialization,
 * starts a new LoadActivity, and finishes the current one, so the next pass goes to the loading
 * screen.
 */
package com.solvemex.driver.module.load;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvemex.driver.DriverApplicationLike;
import com.solvemex.driver.R;
import com.solvemex.driver_common.base.BaseFragment;
import com.solvemex.driver_common.base.DriverSharedPrefs;
import com.solvemex.driver_common.views.dialog.CenterAgreementDialog;

import app.base.lifecycle.LifecyclePresenter;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class UserNoticeFragment extends BaseFragment {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The dialog is created and shown during view creation, so it appears as soon as this fragment
    // is added.
    View view = View.inflate(_mActivity, R.layout.frg_permission, null);
    TextView btnConfirm = view.findViewById(R.id.btnConfirm);
    TextView btnCancel = view.findViewById(R.id.btnCancel);

    new CenterAgreementDialog(requireContext(), new OnCancelListener() {
      @Override
      public void onCancel() {
        if (getActivity() != null) {
          getActivity().finish();
        }
      }
    }, new OnConfirmListener() {
      @Override
      public void onConfirm() {
        // Marking entry before restarting LoadActivity means its isAppFirstEnter check now picks
        // LoadFragment instead of this notice.
        DriverSharedPrefs.markAppEntered();
        // Deferred initialization runs only after acceptance, on this confirm path.
        DriverApplicationLike.getThisApplication().lazyInitialization();
        Intent intent = new Intent(getActivity(), LoadActivity.class);
        startActivity(intent);
        requireActivity().finish();
      }
    }).showP();

    return view;
  }

  @Override
  protected LifecyclePresenter initPresenter() {
    // This screen has no presenter; all of its logic lives in the dialog callbacks.
    return null;
  }

}

/*
 * Binds the report layout to typed fields: a continue button, an earth image and five text views
 * for the congratulation line, the per-trip and cumulative savings labels, and their amounts.
 * inflate builds R.layout.activity_report and passes the root to bind. bind checks all seven ids
 * in turn and throws naming the first one absent, so a returned binding always has every field
 * set.
 */
package com.example.pmds_navigation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.pmds_navigation.R;

public final class ActivityReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ImageView ivEarth;

  @NonNull
  public final TextView tvCongratulations;

  @NonNull
  public final TextView tvCumulativeAmount;

  @NonNull
  public final TextView tvCumulativeSavings;

  @NonNull
  public final TextView tvSavedAmount;

  @NonNull
  public final TextView tvTripSaved;

  private ActivityReportBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnContinue,
      @NonNull ImageView ivEarth, @NonNull TextView tvCongratulations,
      @NonNull TextView tvCumulativeAmount, @NonNull TextView tvCumulativeSavings,
      @NonNull TextView tvSavedAmount, @NonNull TextView tvTripSaved) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.ivEarth = ivEarth;
    this.tvCongratulations = tvCongratulations;
    this.tvCumulativeAmount = tvCumulativeAmount;
    this.tvCumulativeSavings = tvCumulativeSavings;
    this.tvSavedAmount = tvSavedAmount;
    this.tvTripSaved = tvTripSaved;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added only if requested; in that case parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so breaking out of this block leaves id pointing at the
    // missing view. The checks run from btnContinue through tvTripSaved, and only the first absent
    // view is reported.
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.ivEarth;
      ImageView ivEarth = ViewBindings.findChildViewById(rootView, id);
      if (ivEarth == null) {
        break missingId;
      }

      id = R.id.tvCongratulations;
      TextView tvCongratulations = ViewBindings.findChildViewById(rootView, id);
      if (tvCongratulations == null) {
        break missingId;
      }

      id = R.id.tvCumulativeAmount;
      TextView tvCumulativeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCumulativeAmount == null) {
        break missingId;
      }

      id = R.id.tvCumulativeSavings;
      TextView tvCumulativeSavings = ViewBindings.findChildViewById(rootView, id);
      if (tvCumulativeSavings == null) {
        break missingId;
      }

      id = R.id.tvSavedAmount;
      TextView tvSavedAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSavedAmount == null) {
        break missingId;
      }

      id = R.id.tvTripSaved;
      TextView tvTripSaved = ViewBindings.findChildViewById(rootView, id);
      if (tvTripSaved == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout, or this cast throws ClassCastException even when
      // all seven child views are present.
      return new ActivityReportBinding((ConstraintLayout) rootView, btnContinue, ivEarth,
          tvCongratulations, tvCumulativeAmount, tvCumulativeSavings, tvSavedAmount, tvTripSaved);
    }
    // The resource name reads as package:id/name, which identifies which layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the PMD info window layout: two buttons and three text views.
 * It follows the same flow as the trip record binding. inflate creates the tree from the layout
 * resource and passes it to bind, which resolves each child by id and fails on the first one
 * missing.
 */
package com.example.pmds_navigation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.pmds_navigation.R;

public final class PmdInfoWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSetAsEnd;

  @NonNull
  public final Button btnSetAsStart;

  @NonNull
  public final TextView tvPMDCapacity;

  @NonNull
  public final TextView tvPMDName;

  @NonNull
  public final TextView tvTip;

  private PmdInfoWindowBinding(@NonNull LinearLayout rootView, @NonNull Button btnSetAsEnd,
      @NonNull Button btnSetAsStart, @NonNull TextView tvPMDCapacity,
      @NonNull TextView tvPMDName, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnSetAsEnd = btnSetAsEnd;
    this.btnSetAsStart = btnSetAsStart;
    this.tvPMDCapacity = tvPMDCapacity;
    this.tvPMDName = tvPMDName;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PmdInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PmdInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout parameters here. Attaching is done separately so
    // that the caller's flag decides it, and a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.pmd_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PmdInfoWindowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Buttons are checked before text views, so if both btnSetAsStart and tvTip are missing, id
    // still holds btnSetAsStart's id when the block is left, and that name is reported.
    missingId: {
      id = R.id.btnSetAsEnd;
      Button btnSetAsEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnSetAsEnd == null) {
        break missingId;
      }

      id = R.id.btnSetAsStart;
      Button btnSetAsStart = ViewBindings.findChildViewById(rootView, id);
      if (btnSetAsStart == null) {
        break missingId;
      }

      id = R.id.tvPMDCapacity;
      TextView tvPMDCapacity = ViewBindings.findChildViewById(rootView, id);
      if (tvPMDCapacity == null) {
        break missingId;
      }

      id = R.id.tvPMDName;
      TextView tvPMDName = ViewBindings.findChildViewById(rootView, id);
      if (tvPMDName == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The unchecked cast requires the layout's root to be a LinearLayout; any other root throws
      // ClassCastException here instead of the missing-view error.
      return new PmdInfoWindowBinding((LinearLayout) rootView, btnSetAsEnd, btnSetAsStart,
          tvPMDCapacity, tvPMDName, tvTip);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Ties the green-record layout to typed fields. inflate builds the views from
 * R.layout.activity_green_record, and bind finds the back button, the list, the empty-state text,
 * the toolbar and the two total text views by id. bind either returns a binding with all six views
 * present or throws naming the first one missing, so callers can use every field without null
 * checks. getRoot returns the layout's ConstraintLayout root.
 */
package com.example.pmds_navigation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.pmds_navigation.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityGreenRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fabBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textEmpty;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTotalCarbonSaved;

  @NonNull
  public final TextView tvTotalTrips;

  private ActivityGreenRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fabBack, @NonNull RecyclerView recyclerView,
      @NonNull TextView textEmpty, @NonNull Toolbar toolbar,
      @NonNull TextView tvTotalCarbonSaved, @NonNull TextView tvTotalTrips) {
    this.rootView = rootView;
    this.fabBack = fabBack;
    this.recyclerView = recyclerView;
    this.textEmpty = textEmpty;
    this.toolbar = toolbar;
    this.tvTotalCarbonSaved = tvTotalCarbonSaved;
    this.tvTotalTrips = tvTotalTrips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGreenRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGreenRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards lets parent still supply layout
    // parameters. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_green_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGreenRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so breaking out of this labelled block leaves id
    // set to the view that was not found. The views are checked in the order listed, and the first
    // one missing is reported.
    missingId: {
      id = R.id.fab_back;
      FloatingActionButton fabBack = ViewBindings.findChildViewById(rootView, id);
      if (fabBack == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_empty;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTotalCarbonSaved;
      TextView tvTotalCarbonSaved = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCarbonSaved == null) {
        break missingId;
      }

      id = R.id.tvTotalTrips;
      TextView tvTotalTrips = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTrips == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivityGreenRecordBinding((ConstraintLayout) rootView, fabBack, recyclerView,
          textEmpty, toolbar, tvTotalCarbonSaved, tvTotalTrips);
    }
    // getResourceName gives the full name in the form package:type/name, so the message names the
    // view rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

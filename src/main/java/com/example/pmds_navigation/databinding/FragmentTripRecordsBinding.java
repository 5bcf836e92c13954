/*
 * Binds the fragment_trip_records layout: a Material FloatingActionButton, a RecyclerView, and
 * title, total-carbon and total-trips text views. The inflate methods create the view with attach
 * false, add it to the parent only on request, and pass the new root to bind. bind looks the five
 * ids up in order and throws a NullPointerException naming the first one absent. Only when all are
 * found does it call the private constructor, so fields are never null. getRoot returns the root
 * ConstraintLayout.
 */
package com.example.pmds_navigation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.pmds_navigation.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

@SuppressWarnings("all")
public final class FragmentTripRecordsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Material Components FloatingActionButton, found by id like any other view.
   */
  @NonNull
  public final FloatingActionButton fabBack;

  /**
   * bind only locates the list. No adapter or layout manager is set here, so the caller must
   * attach them before items appear.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView tvTotalCarbonSaved;

  @NonNull
  public final TextView tvTotalTrips;

  /**
   * Private, so instances come only from bind, with every view already checked for null.
   */
  private FragmentTripRecordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fabBack, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleTextView, @NonNull TextView tvTotalCarbonSaved,
      @NonNull TextView tvTotalTrips) {
    this.rootView = rootView;
    this.fabBack = fabBack;
    this.recyclerView = recyclerView;
    this.titleTextView = titleTextView;
    this.tvTotalCarbonSaved = tvTotalCarbonSaved;
    this.tvTotalTrips = tvTotalTrips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the new root rather than parent, which is the view bind
    // has to search and cast.
    View root = inflater.inflate(R.layout.fragment_trip_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripRecordsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run fabBack, recyclerView, titleTextView, tvTotalCarbonSaved, tvTotalTrips. For
    // example, if only tvTotalTrips is missing, the first four succeed, id becomes
    // R.id.tvTotalTrips, and that name appears in the exception.
    missingId: {
      id = R.id.fabBack;
      FloatingActionButton fabBack = ViewBindings.findChildViewById(rootView, id);
      if (fabBack == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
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

      // All five views are present. The cast throws a ClassCastException if the root is not a
      // ConstraintLayout.
      return new FragmentTripRecordsBinding((ConstraintLayout) rootView, fabBack, recyclerView,
          titleTextView, tvTotalCarbonSaved, tvTotalTrips);
    }
    // The resource name lets the message identify the missing view even though only its integer id
    // was kept.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

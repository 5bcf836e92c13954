/*
 * Gives typed access to the views of one trip record card: an image view and five text views.
 * inflate builds the view tree from the layout resource, optionally adds it to a parent, and
 * passes it to bind. bind looks up every child by id and builds the binding only when all six are
 * found. The fields are final, so a binding keeps pointing at the views it was bound with.
 */
package com.example.pmds_navigation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.pmds_navigation.R;

public final class ItemTripRecordBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivTransportIcon;

  @NonNull
  public final TextView tvCarbonSaved;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvRoute;

  @NonNull
  public final TextView tvTransportMode;

  @NonNull
  public final TextView tvTripDate;

  private ItemTripRecordBinding(@NonNull CardView rootView, @NonNull ImageView ivTransportIcon,
      @NonNull TextView tvCarbonSaved, @NonNull TextView tvDistance, @NonNull TextView tvRoute,
      @NonNull TextView tvTransportMode, @NonNull TextView tvTripDate) {
    this.rootView = rootView;
    this.ivTransportIcon = ivTransportIcon;
    this.tvCarbonSaved = tvCarbonSaved;
    this.tvDistance = tvDistance;
    this.tvRoute = tvRoute;
    this.tvTransportMode = tvTransportMode;
    this.tvTripDate = tvTripDate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTripRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTripRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout parameters without adding
    // the view. The add happens just below instead, so a parent is required whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_trip_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTripRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The first failed lookup leaves this labelled block early, carrying that view's id out to the
    // error below. Lookups run in field order, so if both tvCarbonSaved and tvRoute are missing,
    // id still holds tvCarbonSaved's id and that is the one reported.
    missingId: {
      id = R.id.ivTransportIcon;
      ImageView ivTransportIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTransportIcon == null) {
        break missingId;
      }

      id = R.id.tvCarbonSaved;
      TextView tvCarbonSaved = ViewBindings.findChildViewById(rootView, id);
      if (tvCarbonSaved == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvRoute;
      TextView tvRoute = ViewBindings.findChildViewById(rootView, id);
      if (tvRoute == null) {
        break missingId;
      }

      id = R.id.tvTransportMode;
      TextView tvTransportMode = ViewBindings.findChildViewById(rootView, id);
      if (tvTransportMode == null) {
        break missingId;
      }

      id = R.id.tvTripDate;
      TextView tvTripDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTripDate == null) {
        break missingId;
      }

      // The root itself is cast without a check, so a layout whose root is not a CardView fails
      // here with a ClassCastException rather than the missing-view error.
      return new ItemTripRecordBinding((CardView) rootView, ivTransportIcon, tvCarbonSaved,
          tvDistance, tvRoute, tvTransportMode, tvTripDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

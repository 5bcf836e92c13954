/*
 * Keeps direct references to the views of the activity_transport_mode layout, so callers can reach
 * them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or passes an existing root view straight to bind. bind
 * looks up fifteen child views by id in a fixed order and hands them with the root to the private
 * constructor, so every public field of an instance is non-null. getRoot returns the root
 * ConstraintLayout to be used as the content view.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.example.pmds_navigation.R;

/**
 * Only bind creates instances. Because the fields are final, a binding keeps pointing at the same
 * view objects for its whole life.
 */
@SuppressWarnings("all")
public final class ActivityTransportModeBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind casts the passed root to ConstraintLayout, so a root of any
   * other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final CardView cardCar;

  @NonNull
  public final CardView cardPMD;

  @NonNull
  public final CardView cardWalking;

  @NonNull
  public final MapView map;

  @NonNull
  public final LinearLayout transportOptions;

  /**
   * The nine TextViews from here on follow one pattern: a distance, an emission and a time view
   * for each of Car, PMD and Walking, matching the three card fields above.
   */
  @NonNull
  public final TextView tvCarDistance;

  @NonNull
  public final TextView tvCarEmission;

  @NonNull
  public final TextView tvCarTime;

  @NonNull
  public final TextView tvPMDDistance;

  @NonNull
  public final TextView tvPMDEmission;

  @NonNull
  public final TextView tvPMDTime;

  @NonNull
  public final TextView tvWalkingDistance;

  @NonNull
  public final TextView tvWalkingEmission;

  @NonNull
  public final TextView tvWalkingTime;

  /**
   * Private, so an instance can only come from bind, which has already checked every argument for
   * null. It stores the references and does not touch the views.
   */
  private ActivityTransportModeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnFinish,
      @NonNull CardView cardCar, @NonNull CardView cardPMD, @NonNull CardView cardWalking,
      @NonNull MapView map, @NonNull LinearLayout transportOptions,
      @NonNull TextView tvCarDistance, @NonNull TextView tvCarEmission, @NonNull TextView tvCarTime,
      @NonNull TextView tvPMDDistance, @NonNull TextView tvPMDEmission, @NonNull TextView tvPMDTime,
      @NonNull TextView tvWalkingDistance, @NonNull TextView tvWalkingEmission,
      @NonNull TextView tvWalkingTime) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.cardCar = cardCar;
    this.cardPMD = cardPMD;
    this.cardWalking = cardWalking;
    this.map = map;
    this.transportOptions = transportOptions;
    this.tvCarDistance = tvCarDistance;
    this.tvCarEmission = tvCarEmission;
    this.tvCarTime = tvCarTime;
    this.tvPMDDistance = tvPMDDistance;
    this.tvPMDEmission = tvPMDEmission;
    this.tvPMDTime = tvPMDTime;
    this.tvWalkingDistance = tvWalkingDistance;
    this.tvWalkingEmission = tvWalkingEmission;
    this.tvWalkingTime = tvWalkingTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransportModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so LayoutInflater ignores the root's layout_ attributes from the
    // XML and the container that finally receives the view decides its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransportModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root's layout_ attributes become matching layout params, and
    // attach is always false. Inflating with attach true would return parent rather than the new
    // root, and bind needs the new root.
    View root = inflater.inflate(R.layout.activity_transport_mode, parent, false);
    // If attachToParent is true and parent is null, parent.addView throws a NullPointerException,
    // so callers that attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransportModeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so when a view is missing the break leaves id naming
    // the first missing view and skips the rest. For example, if the layout lacks cardPMD, the
    // search stops after cardCar, id holds R.id.cardPMD, and the message ends with the
    // package-qualified name ending in id/cardPMD. findChildViewById only searches rootView's
    // children, so the root's own id never satisfies a lookup.
    missingId: {
      id = R.id.btnFinish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.cardCar;
      CardView cardCar = ViewBindings.findChildViewById(rootView, id);
      if (cardCar == null) {
        break missingId;
      }

      id = R.id.cardPMD;
      CardView cardPMD = ViewBindings.findChildViewById(rootView, id);
      if (cardPMD == null) {
        break missingId;
      }

      id = R.id.cardWalking;
      CardView cardWalking = ViewBindings.findChildViewById(rootView, id);
      if (cardWalking == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.transportOptions;
      LinearLayout transportOptions = ViewBindings.findChildViewById(rootView, id);
      if (transportOptions == null) {
        break missingId;
      }

      id = R.id.tvCarDistance;
      TextView tvCarDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvCarDistance == null) {
        break missingId;
      }

      id = R.id.tvCarEmission;
      TextView tvCarEmission = ViewBindings.findChildViewById(rootView, id);
      if (tvCarEmission == null) {
        break missingId;
      }

      id = R.id.tvCarTime;
      TextView tvCarTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCarTime == null) {
        break missingId;
      }

      id = R.id.tvPMDDistance;
      TextView tvPMDDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvPMDDistance == null) {
        break missingId;
      }

      id = R.id.tvPMDEmission;
      TextView tvPMDEmission = ViewBindings.findChildViewById(rootView, id);
      if (tvPMDEmission == null) {
        break missingId;
      }

      id = R.id.tvPMDTime;
      TextView tvPMDTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPMDTime == null) {
        break missingId;
      }

      id = R.id.tvWalkingDistance;
      TextView tvWalkingDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvWalkingDistance == null) {
        break missingId;
      }

      id = R.id.tvWalkingEmission;
      TextView tvWalkingEmission = ViewBindings.findChildViewById(rootView, id);
      if (tvWalkingEmission == null) {
        break missingId;
      }

      id = R.id.tvWalkingTime;
      TextView tvWalkingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWalkingTime == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast requires the root to be a
      // ConstraintLayout.
      return new ActivityTransportModeBinding((ConstraintLayout) rootView, btnFinish, cardCar,
          cardPMD, cardWalking, map, transportOptions, tvCarDistance, tvCarEmission, tvCarTime,
          tvPMDDistance, tvPMDEmission, tvPMDTime, tvWalkingDistance, tvWalkingEmission,
          tvWalkingTime);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // message, instead of an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

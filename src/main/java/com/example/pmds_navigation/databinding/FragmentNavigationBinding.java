/*
 * Gives typed access to the five required children of the fragment_navigation layout: a start
 * button, a map, a search panel card, and the start point and destination text views. Both inflate
 * methods create the view detached and then call bind. bind finds each child by id and throws a
 * NullPointerException naming the first one that is absent, so an instance exists only when all
 * five were found. The root is exposed as a ConstraintLayout through getRoot.
 */
package com.example.pmds_navigation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.example.pmds_navigation.R;

@SuppressWarnings("all")
public final class FragmentNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final MapView map;

  @NonNull
  public final CardView searchPanel;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvStartPoint;

  /**
   * Private, so only bind can call it, after every argument has passed its null check. It only
   * stores the references.
   */
  private FragmentNavigationBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnStart,
      @NonNull MapView map, @NonNull CardView searchPanel, @NonNull TextView tvDestination,
      @NonNull TextView tvStartPoint) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.map = map;
    this.searchPanel = searchPanel;
    this.tvDestination = tvDestination;
    this.tvStartPoint = tvStartPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, inflate returns the new view itself; with attach true it would
    // return parent, and bind's cast would see the wrong view. When attachment is wanted, the view
    // is added separately after taking its layout params from parent.
    View root = inflater.inflate(R.layout.fragment_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavigationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order btnStart, map, searchPanel, tvDestination, tvStartPoint. If both
    // tvDestination and tvStartPoint are absent, the error names only tvDestination, since id
    // still holds that value when the block is left.
    missingId: {
      id = R.id.btnStart;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.searchPanel;
      CardView searchPanel = ViewBindings.findChildViewById(rootView, id);
      if (searchPanel == null) {
        break missingId;
      }

      id = R.id.tvDestination;
      TextView tvDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.tvStartPoint;
      TextView tvStartPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvStartPoint == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the fragment_navigation root is not a ConstraintLayout.
      return new FragmentNavigationBinding((ConstraintLayout) rootView, btnStart, map, searchPanel,
          tvDestination, tvStartPoint);
    }
    // Converts the failing id to its resource name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

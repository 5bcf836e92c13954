/*
 * Binds the six required children of the fragment_profile layout: two buttons, an MPAndroidChart
 * LineChart, and title, points and saved-carbon text views. The inflate overloads inflate
 * detached, optionally add the view to a parent, and pass the new root to bind. bind checks each
 * id in turn, stops at the first missing one and throws with its name. Otherwise it builds an
 * instance whose fields are all non-null. getRoot hands back the root ConstraintLayout.
 */
package com.example.pmds_navigation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.pmds_navigation.R;
import com.github.mikephil.charting.charts.LineChart;

@SuppressWarnings("all")
public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnExchange;

  @NonNull
  public final Button btnGreenRecords;

  /**
   * A chart view from the MPAndroidChart library. bind finds it exactly like the plain widgets, so
   * it only needs a matching id in the layout.
   */
  @NonNull
  public final LineChart lineChart;

  /**
   * The id name titleTextView also appears in the trip records layout. Sharing the R.id constant
   * does no harm, because each bind searches only under its own root.
   */
  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvSavedCarbon;

  /**
   * Reachable only through bind, which has already null-checked all six views.
   */
  private FragmentProfileBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnExchange,
      @NonNull Button btnGreenRecords, @NonNull LineChart lineChart,
      @NonNull TextView titleTextView, @NonNull TextView tvPoints, @NonNull TextView tvSavedCarbon) {
    this.rootView = rootView;
    this.btnExchange = btnExchange;
    this.btnGreenRecords = btnGreenRecords;
    this.lineChart = lineChart;
    this.titleTextView = titleTextView;
    this.tvPoints = tvPoints;
    this.tvSavedCarbon = tvSavedCarbon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that inflate returns the fragment_profile root itself. The manual
    // addView below then attaches it only when requested, and needs a non-null parent in that
    // case.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids are checked in the order btnExchange, btnGreenRecords, lineChart, titleTextView,
    // tvPoints, tvSavedCarbon. For example, a layout that lacks lineChart fails on it even if
    // tvPoints is also missing, because the block is left with id set to R.id.lineChart.
    missingId: {
      id = R.id.btnExchange;
      Button btnExchange = ViewBindings.findChildViewById(rootView, id);
      if (btnExchange == null) {
        break missingId;
      }

      id = R.id.btnGreenRecords;
      Button btnGreenRecords = ViewBindings.findChildViewById(rootView, id);
      if (btnGreenRecords == null) {
        break missingId;
      }

      id = R.id.lineChart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.tvPoints;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tvSavedCarbon;
      TextView tvSavedCarbon = ViewBindings.findChildViewById(rootView, id);
      if (tvSavedCarbon == null) {
        break missingId;
      }

      // All six lookups succeeded. The cast throws a ClassCastException if the root is not a
      // ConstraintLayout.
      return new FragmentProfileBinding((ConstraintLayout) rootView, btnExchange, btnGreenRecords,
          lineChart, titleTextView, tvPoints, tvSavedCarbon);
    }
    // The message carries the resource name of the first missing id, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the children of the fragment_reward layout: two buttons, a LinearLayout
 * container, a ScrollView and a points text view. Callers use inflate, which inflates detached,
 * may add the view to a parent and then calls bind, or they call bind on an existing root. bind
 * resolves the five ids in a fixed order, so a missing view is reported by name in a
 * NullPointerException. An instance therefore always holds five non-null views.
 */
package com.example.pmds_navigation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.pmds_navigation.R;

@SuppressWarnings("all")
public final class FragmentRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinuePlan;

  @NonNull
  public final Button btnViewRecords;

  /**
   * Only located here. This class adds no children to the container; filling it is up to the
   * caller.
   */
  @NonNull
  public final LinearLayout rewardContainer;

  @NonNull
  public final ScrollView scrollView;

  /**
   * The same R.id.tvPoints constant is used by the profile layout. Lookups stay separate because
   * findChildViewById searches only below the root it is given.
   */
  @NonNull
  public final TextView tvPoints;

  /**
   * Private, so callers must go through bind and its null checks.
   */
  private FragmentRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinuePlan, @NonNull Button btnViewRecords,
      @NonNull LinearLayout rewardContainer, @NonNull ScrollView scrollView,
      @NonNull TextView tvPoints) {
    this.rootView = rootView;
    this.btnContinuePlan = btnContinuePlan;
    this.btnViewRecords = btnViewRecords;
    this.rewardContainer = rewardContainer;
    this.scrollView = scrollView;
    this.tvPoints = tvPoints;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the new root for bind. Passing parent still lets the
    // root's layout_ attributes take effect. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.fragment_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order of checks: btnContinuePlan, btnViewRecords, rewardContainer, scrollView, tvPoints. If
    // scrollView is missing, id ends as R.id.scrollView and tvPoints is never searched for.
    missingId: {
      id = R.id.btnContinuePlan;
      Button btnContinuePlan = ViewBindings.findChildViewById(rootView, id);
      if (btnContinuePlan == null) {
        break missingId;
      }

      id = R.id.btnViewRecords;
      Button btnViewRecords = ViewBindings.findChildViewById(rootView, id);
      if (btnViewRecords == null) {
        break missingId;
      }

      id = R.id.rewardContainer;
      LinearLayout rewardContainer = ViewBindings.findChildViewById(rootView, id);
      if (rewardContainer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvPoints;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new FragmentRewardBinding((ConstraintLayout) rootView, btnContinuePlan, btnViewRecords,
          rewardContainer, scrollView, tvPoints);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

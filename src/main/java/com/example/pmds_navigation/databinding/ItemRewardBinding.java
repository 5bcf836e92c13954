/*
 * Binds the item_reward layout, whose root is a CardView holding an image view and title,
 * description and point-cost text views. inflate creates the card detached, adds it to parent only
 * when asked, and hands the card to bind. bind resolves the four ids in order and throws naming
 * the first missing one, so an instance always has four non-null views. getRoot returns the card
 * typed as a CardView.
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

@SuppressWarnings("all")
public final class ItemRewardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivReward;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPointCost;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind, after its null checks, constructs a binding.
   */
  private ItemRewardBinding(@NonNull CardView rootView, @NonNull ImageView ivReward,
      @NonNull TextView tvDescription, @NonNull TextView tvPointCost, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivReward = ivReward;
    this.tvDescription = tvDescription;
    this.tvPointCost = tvPointCost;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the card while attach stays false, so inflate returns
    // the card itself. Attaching happens below only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRewardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order: ivReward, tvDescription, tvPointCost, tvTitle. For example, if tvPointCost is absent,
    // id keeps R.id.tvPointCost and tvTitle is not searched for.
    missingId: {
      id = R.id.ivReward;
      ImageView ivReward = ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvPointCost;
      TextView tvPointCost = ViewBindings.findChildViewById(rootView, id);
      if (tvPointCost == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Unlike the fragment bindings, the root is cast to CardView, so this binding fails with a
      // ClassCastException on a layout whose root is not a card.
      return new ItemRewardBinding((CardView) rootView, ivReward, tvDescription, tvPointCost,
          tvTitle);
    }
    // Builds the error message from the readable resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the fragment_main_bus_item layout, whose root is a LinearLayout, and exposes its image
 * and two text views as non-null fields. inflate builds the tree and hands it to bind; bind finds
 * each child by id and throws a NullPointerException naming the first id that cannot be found.
 */
package com.rallevio.yangsan.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallevio.yangsan.bus.R;

public final class FragmentMainBusItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvRoute;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentMainBusItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivType,
      @NonNull TextView tvNo, @NonNull TextView tvRoute) {
    this.rootView = rootView;
    this.ivType = ivType;
    this.tvNo = tvNo;
    this.tvRoute = tvRoute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBusItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the item's own root is returned; when attachToParent is true,
    // parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_main_bus_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBusItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups run in order and the first null exits this block with id still set to the
    // failing id.
    missingId: {
      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_route;
      TextView tvRoute = ViewBindings.findChildViewById(rootView, id);
      if (tvRoute == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after the three lookups, so a wrong root type
      // shows up as a ClassCastException rather than a missing-view error.
      return new FragmentMainBusItemBinding((LinearLayout) rootView, ivType, tvNo, tvRoute);
    }
    // Turns the numeric id into its resource name so the exception message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

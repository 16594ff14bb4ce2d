/*
 * Binds the fragment_route_item layout, whose root is a LinearLayout, to typed references for two
 * images, a nested LinearLayout, three text views and the root itself. inflate builds the tree and
 * passes it to bind. bind finds each child by id in a fixed order and stops at the first missing
 * one with a NullPointerException naming it. A returned instance has no null fields.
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

public final class FragmentRouteItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBus;

  @NonNull
  public final ImageView ivRouteBusstop;

  /**
   * Unlike llRow, found by id among the root's descendants.
   */
  @NonNull
  public final LinearLayout llRouteBus;

  /**
   * Holds the root view itself, cast in bind, so it is the same object that getRoot() returns, not
   * a child.
   */
  @NonNull
  public final LinearLayout llRow;

  @NonNull
  public final TextView tvBusNumber;

  @NonNull
  public final TextView tvBusstopName;

  @NonNull
  public final TextView tvBusstopNo;

  private FragmentRouteItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBus,
      @NonNull ImageView ivRouteBusstop, @NonNull LinearLayout llRouteBus,
      @NonNull LinearLayout llRow, @NonNull TextView tvBusNumber, @NonNull TextView tvBusstopName,
      @NonNull TextView tvBusstopNo) {
    this.rootView = rootView;
    this.ivBus = ivBus;
    this.ivRouteBusstop = ivRouteBusstop;
    this.llRouteBus = llRouteBus;
    this.llRow = llRow;
    this.tvBusNumber = tvBusNumber;
    this.tvBusstopName = tvBusstopName;
    this.tvBusstopNo = tvBusstopNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRouteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes are not applied and the view is
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRouteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the item's root rather than parent.
    View root = inflater.inflate(R.layout.fragment_route_item, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRouteItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup stores its id before searching, so a break leaves id pointing at the first view
    // that could not be found.
    missingId: {
      id = R.id.iv_bus;
      ImageView ivBus = ViewBindings.findChildViewById(rootView, id);
      if (ivBus == null) {
        break missingId;
      }

      id = R.id.iv_route_busstop;
      ImageView ivRouteBusstop = ViewBindings.findChildViewById(rootView, id);
      if (ivRouteBusstop == null) {
        break missingId;
      }

      id = R.id.ll_route_bus;
      LinearLayout llRouteBus = ViewBindings.findChildViewById(rootView, id);
      if (llRouteBus == null) {
        break missingId;
      }

      // Uses the root itself rather than a lookup, so there is no null check; a root that is not a
      // LinearLayout fails here with ClassCastException, after the first three lookups have
      // already run.
      LinearLayout llRow = (LinearLayout) rootView;

      id = R.id.tv_bus_number;
      // Returns null rather than throwing when no descendant carries the id.
      TextView tvBusNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBusNumber == null) {
        break missingId;
      }

      id = R.id.tv_busstop_name;
      TextView tvBusstopName = ViewBindings.findChildViewById(rootView, id);
      if (tvBusstopName == null) {
        break missingId;
      }

      id = R.id.tv_busstop_no;
      TextView tvBusstopNo = ViewBindings.findChildViewById(rootView, id);
      if (tvBusstopNo == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded; the root is passed both as rootView and as
      // llRow.
      return new FragmentRouteItemBinding((LinearLayout) rootView, ivBus, ivRouteBusstop,
          llRouteBus, llRow, tvBusNumber, tvBusstopName, tvBusstopNo);
    }
    // Gives the id's package:type/name resource name so the message identifies the missing
    // element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

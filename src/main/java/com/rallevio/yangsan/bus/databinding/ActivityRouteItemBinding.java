/*
 * Wraps an inflated R.layout.activity_route_item view tree so callers reach its views through
 * typed final fields instead of repeated id lookups. Both inflate overloads end in bind. bind
 * fetches each required child by id in a fixed order and passes them all to the private
 * constructor, so a binding exists only when every view was found. A missing child aborts bind
 * with a NullPointerException naming that id, and a root that is not a LinearLayout fails on the
 * cast.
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

public final class ActivityRouteItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBus;

  @NonNull
  public final ImageView ivRouteBusstop;

  @NonNull
  public final LinearLayout llRouteBus;

  /**
   * Not looked up by id: bind assigns the root view itself here, so llRow and getRoot() return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout llRow;

  @NonNull
  public final TextView tvBusNumber;

  @NonNull
  public final TextView tvBusstopName;

  @NonNull
  public final TextView tvBusstopNo;

  private ActivityRouteItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBus,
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
  public static ActivityRouteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is built without layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRouteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached; parent only supplies layout params here. The root is
    // added afterwards, so bind sees the same tree in both cases. If attachToParent is true,
    // parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_route_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRouteItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before searching. When a lookup returns null, the break leaves id
    // holding exactly that missing view for the message below, and later views are not checked.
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

      LinearLayout llRow = (LinearLayout) rootView;

      id = R.id.tv_bus_number;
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

      return new ActivityRouteItemBinding((LinearLayout) rootView, ivBus, ivRouteBusstop,
          llRouteBus, llRow, tvBusNumber, tvBusstopName, tvBusstopNo);
    }
    // getResourceName yields the "package:id/name" form, so a missing tv_busstop_no produces a
    // message ending in "id/tv_busstop_no".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

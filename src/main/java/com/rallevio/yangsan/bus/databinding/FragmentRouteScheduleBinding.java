/*
 * Inflates the fragment_route_schedule layout and keeps its ConstraintLayout root together with a
 * banner container and a ListView. inflate creates the tree and calls bind, or bind is used
 * directly on an existing tree. bind looks up the two children in order and throws at the first id
 * it cannot find. The root is stored both as rootView and as bottomSheetDashBoardLayout.
 */
package com.rallevio.yangsan.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallevio.yangsan.bus.R;

public final class FragmentRouteScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Is the root view itself, cast in bind, so it is the same object that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout bottomSheetDashBoardLayout;

  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final ListView lvSchedule;

  private FragmentRouteScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheetDashBoardLayout, @NonNull FrameLayout flBanner,
      @NonNull ListView lvSchedule) {
    this.rootView = rootView;
    this.bottomSheetDashBoardLayout = bottomSheetDashBoardLayout;
    this.flBanner = flBanner;
    this.lvSchedule = lvSchedule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRouteScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not resolved and the returned view is
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRouteScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the call returns this layout's root rather than parent; attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_route_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRouteScheduleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout fails here with ClassCastException, before either
      // lookup runs.
      ConstraintLayout bottomSheetDashBoardLayout = (ConstraintLayout) rootView;

      id = R.id.fl_banner;
      FrameLayout flBanner = ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        // Breaking out of the block skips the ListView lookup, so id still names the banner
        // container in the message.
        break missingId;
      }

      id = R.id.lv_schedule;
      ListView lvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (lvSchedule == null) {
        break missingId;
      }

      // Reached only when both lookups found a view.
      return new FragmentRouteScheduleBinding((ConstraintLayout) rootView,
          bottomSheetDashBoardLayout, flBanner, lvSchedule);
    }
    // Converts the failing id into its resource name for the exception message, e.g. one ending in
    // id/lv_schedule.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

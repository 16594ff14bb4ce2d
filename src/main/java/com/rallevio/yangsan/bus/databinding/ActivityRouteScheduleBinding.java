/*
 * Exposes the views of R.layout.activity_route_schedule as typed fields of a binding with a
 * ConstraintLayout root. inflate builds the tree detached and passes it to bind. bind requires
 * lv_schedule and tv_schedule_close to be present and otherwise throws a NullPointerException
 * naming the first id it could not find.
 */
package com.rallevio.yangsan.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallevio.yangsan.bus.R;

public final class ActivityRouteScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Alias of the root: bind fills it with the root view cast to ConstraintLayout, so it and
   * getRoot() are one object.
   */
  @NonNull
  public final ConstraintLayout bottomSheetDashBoardLayout;

  @NonNull
  public final ListView lvSchedule;

  @NonNull
  public final TextView tvScheduleClose;

  private ActivityRouteScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheetDashBoardLayout, @NonNull ListView lvSchedule,
      @NonNull TextView tvScheduleClose) {
    this.rootView = rootView;
    this.bottomSheetDashBoardLayout = bottomSheetDashBoardLayout;
    this.lvSchedule = lvSchedule;
    this.tvScheduleClose = tvScheduleClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRouteScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRouteScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater; parent must be
    // non-null when it is true.
    View root = inflater.inflate(R.layout.activity_route_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRouteScheduleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // rather than with the missing-id exception.
      ConstraintLayout bottomSheetDashBoardLayout = (ConstraintLayout) rootView;

      id = R.id.lv_schedule;
      ListView lvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (lvSchedule == null) {
        break missingId;
      }

      id = R.id.tv_schedule_close;
      TextView tvScheduleClose = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleClose == null) {
        break missingId;
      }

      return new ActivityRouteScheduleBinding((ConstraintLayout) rootView,
          bottomSheetDashBoardLayout, lvSchedule, tvScheduleClose);
    }
    // id still holds the failed lookup's id. lv_schedule is checked before tv_schedule_close, so
    // if both are absent only lv_schedule is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

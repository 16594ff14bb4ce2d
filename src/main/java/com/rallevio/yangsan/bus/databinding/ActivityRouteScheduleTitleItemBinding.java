/*
 * Binds R.layout.activity_route_schedule_title_item, a LinearLayout root holding one required
 * TextView. inflate always routes through bind, which casts the root and then needs tv_title. If
 * that lookup returns null, bind throws a NullPointerException carrying the resource name of
 * tv_title.
 */
package com.rallevio.yangsan.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallevio.yangsan.bus.R;

public final class ActivityRouteScheduleTitleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRow;

  @NonNull
  public final TextView tvTitle;

  private ActivityRouteScheduleTitleItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRow, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llRow = llRow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRouteScheduleTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRouteScheduleTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_route_schedule_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRouteScheduleTitleItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // llRow is the root itself after a cast, so it needs no lookup and can never be the missing
      // view.
      LinearLayout llRow = (LinearLayout) rootView;

      // This is the only lookup, so tv_title is the only id the failure message can name.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityRouteScheduleTitleItemBinding((LinearLayout) rootView, llRow, tvTitle);
    }
    // Converts the int id into its readable "package:id/name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

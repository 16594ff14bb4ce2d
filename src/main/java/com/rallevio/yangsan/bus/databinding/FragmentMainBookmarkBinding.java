/*
 * Gives typed access to R.layout.fragment_main_bookmark: its LinearLayout root plus a FrameLayout
 * and a RecyclerView found by id. inflate creates the tree and routes it through bind. bind
 * requires fl_banner and rv_list and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.rallevio.yangsan.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallevio.yangsan.bus.R;

public final class FragmentMainBookmarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed LinearLayout: this is the root view itself, assigned in bind, and is identical to
   * getRoot().
   */
  @NonNull
  public final LinearLayout constraintLayout;

  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final RecyclerView rvList;

  private FragmentMainBookmarkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout constraintLayout, @NonNull FrameLayout flBanner,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.flBanner = flBanner;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root is added by addView below when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBookmarkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast runs first, so a root of another type fails before any lookup.
      LinearLayout constraintLayout = (LinearLayout) rootView;

      // fl_banner is checked before rv_list, so if both are absent only fl_banner appears in the
      // message.
      id = R.id.fl_banner;
      FrameLayout flBanner = ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new FragmentMainBookmarkBinding((LinearLayout) rootView, constraintLayout, flBanner,
          rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the fragment_route layout and keeps typed references to its ConstraintLayout root and
 * eight descendant views, including a Dial from the app's ui package, a search field, two image
 * buttons, a list and a text view. inflate builds the tree and calls bind, or bind is used on an
 * existing tree. bind checks each id in a fixed order and throws at the first that is missing.
 * Every field of a returned instance is non-null and lies within getRoot().
 */
package com.rallevio.yangsan.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallevio.yangsan.bus.R;
import com.rallevio.yangsan.bus.ui.Dial;

public final class FragmentRouteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Is the root view itself, cast in bind, so it is the same object that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Typed as the app's own Dial class, so the layout element with this id must be a Dial or a
   * subclass.
   */
  @NonNull
  public final Dial dial;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final ImageView ivClearText;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivUp;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvCnt;

  private FragmentRouteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull Dial dial, @NonNull EditText etSearch,
      @NonNull FrameLayout flBanner, @NonNull ImageView ivClearText, @NonNull ImageView ivDown,
      @NonNull ImageView ivUp, @NonNull RecyclerView rvList, @NonNull TextView tvCnt) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.dial = dial;
    this.etSearch = etSearch;
    this.flBanner = flBanner;
    this.ivClearText = ivClearText;
    this.ivDown = ivDown;
    this.ivUp = ivUp;
    this.rvList = rvList;
    this.tvCnt = tvCnt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes are not resolved and the view is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here so that the call returns this layout's root rather than parent; the parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_route, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRouteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type fails here rather than as a
      // missing id.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.dial;
      // findChildViewById casts its result to the declared type, so a view with this id that is
      // not a Dial fails with ClassCastException, not with the missing-view message.
      Dial dial = ViewBindings.findChildViewById(rootView, id);
      if (dial == null) {
        // Leaving the labelled block keeps id at the failing value and skips all later lookups and
        // the return.
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fl_banner;
      FrameLayout flBanner = ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.iv_clear_text;
      ImageView ivClearText = ViewBindings.findChildViewById(rootView, id);
      if (ivClearText == null) {
        break missingId;
      }

      id = R.id.iv_down;
      ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.iv_up;
      ImageView ivUp = ViewBindings.findChildViewById(rootView, id);
      if (ivUp == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_cnt;
      TextView tvCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvCnt == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded.
      return new FragmentRouteBinding((ConstraintLayout) rootView, constraintLayout, dial,
          etSearch, flBanner, ivClearText, ivDown, ivUp, rvList, tvCnt);
    }
    // Turns the numeric id into its resource name, e.g. one ending in id/dial, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

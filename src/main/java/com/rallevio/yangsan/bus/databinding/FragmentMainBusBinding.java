/*
 * Inflates the fragment_main_bus layout and keeps typed references to its root ConstraintLayout
 * and seven descendant views, including a search box, a banner container and a list. Callers
 * either use inflate, which builds the view tree and passes it to bind, or call bind on a tree
 * they already have. bind looks up each view by id once and throws if any is absent. Because of
 * that, every public field of a returned instance is non-null and points into the same tree as
 * getRoot().
 */
package com.rallevio.yangsan.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallevio.yangsan.bus.R;

public final class FragmentMainBusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the root itself rather than looking up a
   * child; layout changes made through this field affect getRoot().
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final ImageView ivClearText;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llMsg;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvAll;

  private FragmentMainBusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull EditText etSearch,
      @NonNull FrameLayout flBanner, @NonNull ImageView ivClearText, @NonNull ImageView ivSearch,
      @NonNull LinearLayout llMsg, @NonNull RecyclerView rvList, @NonNull TextView tvAll) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.etSearch = etSearch;
    this.flBanner = flBanner;
    this.ivClearText = ivClearText;
    this.ivSearch = ivSearch;
    this.llMsg = llMsg;
    this.rvList = rvList;
    this.tvAll = tvAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBusBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree without a parent, so the root's layout_* attributes have no container to
    // resolve against and the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, because LayoutInflater would otherwise return
    // parent instead of the layout's root; parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_main_bus, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Throws ClassCastException if the view given to bind is not a ConstraintLayout, for example
      // a root inflated from a different layout.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.et_search;
      // findChildViewById searches rootView's descendants and returns null, rather than throwing,
      // when no view has the id.
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        // Leaving the labelled block skips the remaining lookups and the return, so id still holds
        // the id that failed and only the first missing view is reported.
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

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_msg;
      LinearLayout llMsg = ViewBindings.findChildViewById(rootView, id);
      if (llMsg == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the root is passed twice, as rootView
      // and as constraintLayout.
      return new FragmentMainBusBinding((ConstraintLayout) rootView, constraintLayout, etSearch,
          flBanner, ivClearText, ivSearch, llMsg, rvList, tvAll);
    }
    // getResourceName gives the package:type/name form of the failed id, so the message names the
    // layout element, e.g. one ending in id/et_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

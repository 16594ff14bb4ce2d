/*
 * Binds R.layout.fragment_main_bookmark_item, a LinearLayout root carrying three ImageViews and
 * two TextViews. bind looks up iv_edit, iv_move, iv_type, tv_desc and tv_name in that order. It
 * stops at the first id that returns null and throws a NullPointerException with that id's
 * resource name. Only when all five are found does it cast the root and build the binding. Both
 * inflate overloads end in bind.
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

public final class FragmentMainBookmarkItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivMove;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  private FragmentMainBookmarkItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEdit, @NonNull ImageView ivMove, @NonNull ImageView ivType,
      @NonNull TextView tvDesc, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivEdit = ivEdit;
    this.ivMove = ivMove;
    this.ivType = ivType;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBookmarkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBookmarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_bookmark_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBookmarkItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared outside the block and overwritten before each search, so after a break it
    // identifies the failed view; for example, a missing iv_type yields a message ending in
    // "id/iv_type".
    missingId: {
      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_move;
      ImageView ivMove = ViewBindings.findChildViewById(rootView, id);
      if (ivMove == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported even if the root is not a
      // LinearLayout.
      return new FragmentMainBookmarkItemBinding((LinearLayout) rootView, ivEdit, ivMove, ivType,
          tvDesc, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

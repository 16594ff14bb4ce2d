/*
 * Binds R.layout.bottom_sheet_edit_bookmark: a ConstraintLayout root with one EditText and two
 * TextViews. inflate creates the tree, attaches it only on request, and hands it to bind. bind
 * casts the root, then requires et_edit_name, tv_edit_cancel and tv_edit_save in that order. The
 * first missing one ends bind with a NullPointerException naming it.
 */
package com.rallevio.yangsan.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallevio.yangsan.bus.R;

public final class BottomSheetEditBookmarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Another handle on the root: bind sets it from the cast root, so it equals getRoot().
   */
  @NonNull
  public final ConstraintLayout bottomSheetDashBoardLayout;

  @NonNull
  public final EditText etEditName;

  @NonNull
  public final TextView tvEditCancel;

  @NonNull
  public final TextView tvEditSave;

  private BottomSheetEditBookmarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheetDashBoardLayout, @NonNull EditText etEditName,
      @NonNull TextView tvEditCancel, @NonNull TextView tvEditSave) {
    this.rootView = rootView;
    this.bottomSheetDashBoardLayout = bottomSheetDashBoardLayout;
    this.etEditName = etEditName;
    this.tvEditCancel = tvEditCancel;
    this.tvEditSave = tvEditSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetEditBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetEditBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build the root's layout params
    // from parent without adding it yet.
    View root = inflater.inflate(R.layout.bottom_sheet_edit_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetEditBookmarkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast is the first step and has no null check, so a root that is not a
      // ConstraintLayout throws ClassCastException before any id is checked.
      ConstraintLayout bottomSheetDashBoardLayout = (ConstraintLayout) rootView;

      id = R.id.et_edit_name;
      // etEditName is typed EditText, so the view with this id must be an EditText or a subclass.
      EditText etEditName = ViewBindings.findChildViewById(rootView, id);
      if (etEditName == null) {
        break missingId;
      }

      id = R.id.tv_edit_cancel;
      TextView tvEditCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvEditCancel == null) {
        break missingId;
      }

      id = R.id.tv_edit_save;
      TextView tvEditSave = ViewBindings.findChildViewById(rootView, id);
      if (tvEditSave == null) {
        break missingId;
      }

      return new BottomSheetEditBookmarkBinding((ConstraintLayout) rootView,
          bottomSheetDashBoardLayout, etEditName, tvEditCancel, tvEditSave);
    }
    // If both tv_edit_cancel and tv_edit_save are missing, the message names tv_edit_cancel
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

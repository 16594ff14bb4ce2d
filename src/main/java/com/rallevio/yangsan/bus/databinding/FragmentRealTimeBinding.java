/*
 * Inflates the fragment_real_time layout and keeps its ConstraintLayout root and one WebView. bind
 * performs a single lookup and needs no labelled block: it throws at once, naming the id, if the
 * WebView is absent. A returned instance has non-null fields.
 */
package com.rallevio.yangsan.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallevio.yangsan.bus.R;

public final class FragmentRealTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final WebView wvRealtime;

  /**
   * Receives the root twice, once as rootView and once as constraintLayout.
   */
  private FragmentRealTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull WebView wvRealtime) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.wvRealtime = wvRealtime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRealTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRealTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this layout's root is returned; addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_real_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRealTimeBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the root given is not a ConstraintLayout, before the WebView is
    // looked up.
    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

    int id = R.id.wv_realtime;
    // Returns null rather than throwing when no descendant has the id.
    WebView wvRealtime = ViewBindings.findChildViewById(rootView, id);
    if (wvRealtime == null) {
      // Converts the id to its package:type/name form so the message names the missing element.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentRealTimeBinding((ConstraintLayout) rootView, constraintLayout, wvRealtime);
  }
}

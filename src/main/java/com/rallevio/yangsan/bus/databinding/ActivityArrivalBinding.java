/*
 * Binds the arrival screen's layout to typed fields. inflate builds the layout and passes it to
 * bind. bind looks up each required child by id in a fixed order and builds the binding, or throws
 * an exception naming the first id it can't find. The root must be a LinearLayout. Once built,
 * every field is final and points into that one inflated tree.
 */
package com.rallevio.yangsan.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallevio.yangsan.bus.R;

/**
 * Binding for activity_arrival. The map fragment (mapview) is not bound; it is found through the
 * fragment manager.
 */
public final class ActivityArrivalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final GridView gvWeather;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final Switch swArrivalSort;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNoLocation;

  private ActivityArrivalBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flBanner,
      @NonNull GridView gvWeather, @NonNull RecyclerView rvList, @NonNull Switch swArrivalSort,
      @NonNull Toolbar toolbar, @NonNull TextView tvNoLocation) {
    this.rootView = rootView;
    this.flBanner = flBanner;
    this.gvWeather = gvWeather;
    this.rvList = rvList;
    this.swArrivalSort = swArrivalSort;
    this.toolbar = toolbar;
    this.tvNoLocation = tvNoLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArrivalBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and no attach; the caller adds the root itself, as with
    // setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArrivalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for its layout params and attachToParent stays false here; the
    // view is added just below, and only when asked, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_arrival, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArrivalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block sends each failed lookup to one shared error path, with id still holding
    // the id that was not found; when all six views are found, the return inside the block is
    // taken and the throw is never reached.
    missingId: {
      id = R.id.fl_banner;
      // findChildViewById searches the root's descendants; null means the inflated tree has no
      // view with this id.
      FrameLayout flBanner = ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.gv_weather;
      GridView gvWeather = ViewBindings.findChildViewById(rootView, id);
      if (gvWeather == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.sw_arrival_sort;
      Switch swArrivalSort = ViewBindings.findChildViewById(rootView, id);
      if (swArrivalSort == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_no_location;
      TextView tvNoLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLocation == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout.
      return new ActivityArrivalBinding((LinearLayout) rootView, flBanner, gvWeather, rvList,
          swArrivalSort, toolbar, tvNoLocation);
    }
    // getResourceName turns the numeric id into its package:id/name form, so the message names the
    // view, as in "Missing required view with ID: …:id/gv_weather".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

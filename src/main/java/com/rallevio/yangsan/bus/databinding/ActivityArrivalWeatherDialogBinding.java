/*
 * Binds the weather detail dialog layout to typed fields: two images and five text views. Both
 * inflate methods end in bind, which finds the seven views by id one after another and either
 * returns a binding holding all of them or throws with the name of the first id that is absent.
 * The root view is taken as a LinearLayout.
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

/**
 * Binding for activity_arrival_weather_dialog, the detail of one forecast cell.
 */
public final class ActivityArrivalWeatherDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWeather;

  @NonNull
  public final ImageView ivWind;

  @NonNull
  public final TextView tvPcp;

  @NonNull
  public final TextView tvReh;

  @NonNull
  public final TextView tvSno;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvWsd;

  private ActivityArrivalWeatherDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivWeather, @NonNull ImageView ivWind, @NonNull TextView tvPcp,
      @NonNull TextView tvReh, @NonNull TextView tvSno, @NonNull TextView tvTemp,
      @NonNull TextView tvWsd) {
    this.rootView = rootView;
    this.ivWeather = ivWeather;
    this.ivWind = ivWind;
    this.tvPcp = tvPcp;
    this.tvReh = tvReh;
    this.tvSno = tvSno;
    this.tvTemp = tvTemp;
    this.tvWsd = tvWsd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same LinearLayout that bind was given; this is the view a caller puts on screen, for
    // example as a dialog's content.
    return rootView;
  }

  @NonNull
  public static ActivityArrivalWeatherDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root is detached until the caller adds or shows it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArrivalWeatherDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation; it is added to parent below only when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_arrival_weather_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArrivalWeatherDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves id set to the lookup that failed, so the code after the block reports
    // exactly that view.
    missingId: {
      id = R.id.iv_weather;
      // Lookups run in this order, so when several views are absent, the error names the first one
      // in this list, iv_weather before iv_wind and so on.
      ImageView ivWeather = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather == null) {
        break missingId;
      }

      id = R.id.iv_wind;
      ImageView ivWind = ViewBindings.findChildViewById(rootView, id);
      if (ivWind == null) {
        break missingId;
      }

      id = R.id.tv_pcp;
      TextView tvPcp = ViewBindings.findChildViewById(rootView, id);
      if (tvPcp == null) {
        break missingId;
      }

      id = R.id.tv_reh;
      TextView tvReh = ViewBindings.findChildViewById(rootView, id);
      if (tvReh == null) {
        break missingId;
      }

      id = R.id.tv_sno;
      TextView tvSno = ViewBindings.findChildViewById(rootView, id);
      if (tvSno == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tv_wsd;
      TextView tvWsd = ViewBindings.findChildViewById(rootView, id);
      if (tvWsd == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view; the cast needs the root to be a
      // LinearLayout.
      return new ActivityArrivalWeatherDialogBinding((LinearLayout) rootView, ivWeather, ivWind,
          tvPcp, tvReh, tvSno, tvTemp, tvWsd);
    }
    // The id becomes its resource name, so a layout without tv_wsd fails with a message ending in
    // id/tv_wsd rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

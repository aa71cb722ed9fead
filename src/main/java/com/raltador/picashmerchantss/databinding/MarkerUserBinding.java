/*
 * Binds the user marker layout, whose root is a single ImageView. markerView and the root are the
 * same object, so bind does no id lookups. It fails only on a null root or on a root that is not
 * an ImageView.
 */
package com.raltador.picashmerchantss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltador.picashmerchantss.R;

public final class MarkerUserBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView markerView;

  private MarkerUserBinding(@NonNull ImageView rootView, @NonNull ImageView markerView) {
    this.rootView = rootView;
    this.markerView = markerView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marker_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerUserBinding bind(@NonNull View rootView) {
    // Casting null would succeed without error, so this check is the only thing that rejects a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The marker view's id is on the root itself, so the root is cast rather than searched, and
    // both fields hold this one view.
    ImageView markerView = (ImageView) rootView;
    return new MarkerUserBinding((ImageView) rootView, markerView);
  }
}

/*
 * Binds the marker info window layout: a LinearLayout root holding title and desc text views. bind
 * finds desc, then title, among the root's children. The root is stored twice, as rootView and as
 * layout_2, so getRoot and layout_2 are the same object. A missing child ends binding with a
 * NullPointerException naming its id.
 */
package com.raltador.picashmerchantss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltador.picashmerchantss.R;

public final class MarkerInfoWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final TextView title;

  /**
   * The constructor parameter layout is stored under the field name layout_2.
   */
  private MarkerInfoWindowBinding(@NonNull LinearLayout rootView, @NonNull TextView desc,
      @NonNull LinearLayout layout, @NonNull TextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.layout_2 = layout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marker_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerInfoWindowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      // The layout id is on the root, and child lookups never match the root, so it is taken by
      // cast rather than searched; id is not updated because this step cannot leave a view
      // missing.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MarkerInfoWindowBinding((LinearLayout) rootView, desc, layout, title);
    }
    // For example, a tree that has title but no desc stops at the first lookup and reports the
    // resource name of R.id.desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

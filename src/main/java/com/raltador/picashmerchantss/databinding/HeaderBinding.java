/*
 * Binds the header layout: a RelativeLayout root that also serves as the toolbar, holding an icon
 * image, a title text and a save text. bind resolves formIcon, headerTitle and saveTV by id among
 * the root's children and throws, naming the first one absent. myToolbar needs no search, so
 * getRoot and myToolbar return the same object.
 */
package com.raltador.picashmerchantss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltador.picashmerchantss.R;

public final class HeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView formIcon;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final RelativeLayout myToolbar;

  @NonNull
  public final TextView saveTV;

  private HeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView formIcon,
      @NonNull TextView headerTitle, @NonNull RelativeLayout myToolbar, @NonNull TextView saveTV) {
    this.rootView = rootView;
    this.formIcon = formIcon;
    this.headerTitle = headerTitle;
    this.myToolbar = myToolbar;
    this.saveTV = saveTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching returns the header's own root for bind; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.formIcon;
      ImageView formIcon = ViewBindings.findChildViewById(rootView, id);
      if (formIcon == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // The toolbar id is on the root itself, which findChildViewById never matches, so the root
      // is reused by cast; id stays unchanged because this step cannot produce a missing view.
      RelativeLayout myToolbar = (RelativeLayout) rootView;

      id = R.id.saveTV;
      TextView saveTV = ViewBindings.findChildViewById(rootView, id);
      if (saveTV == null) {
        break missingId;
      }

      return new HeaderBinding((RelativeLayout) rootView, formIcon, headerTitle, myToolbar, saveTV);
    }
    // For example, if saveTV alone is missing, id holds R.id.saveTV and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

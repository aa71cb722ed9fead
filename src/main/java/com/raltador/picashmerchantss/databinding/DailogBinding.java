/*
 * Binds the dialog layout named dailog, whose CardView root holds five text views: title, desc,
 * callTV, websiteTV and cancelTV. inflate builds the tree unattached, adds it to parent only on
 * request, and passes it to bind. bind resolves the five ids in order and throws, naming the first
 * one absent. The instance only exposes references and sets no text or listeners.
 */
package com.raltador.picashmerchantss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltador.picashmerchantss.R;

public final class DailogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView callTV;

  @NonNull
  public final TextView cancelTV;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView websiteTV;

  private DailogBinding(@NonNull CardView rootView, @NonNull TextView callTV,
      @NonNull TextView cancelTV, @NonNull TextView desc, @NonNull TextView title,
      @NonNull TextView websiteTV) {
    this.rootView = rootView;
    this.callTV = callTV;
    this.cancelTV = cancelTV;
    this.desc = desc;
    this.title = title;
    this.websiteTV = websiteTV;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DailogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes the returned view the card root, so bind can cast it; parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.dailog, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.callTV;
      // Lookups cover only views below the root, so an id placed on the CardView itself would not
      // be found here.
      TextView callTV = ViewBindings.findChildViewById(rootView, id);
      if (callTV == null) {
        break missingId;
      }

      id = R.id.cancelTV;
      TextView cancelTV = ViewBindings.findChildViewById(rootView, id);
      if (cancelTV == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.websiteTV;
      TextView websiteTV = ViewBindings.findChildViewById(rootView, id);
      if (websiteTV == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a CardView.
      return new DailogBinding((CardView) rootView, callTV, cancelTV, desc, title, websiteTV);
    }
    // For example, if only title is missing, callTV, cancelTV and desc resolve, id is left at
    // R.id.title, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

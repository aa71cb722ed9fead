/*
 * Holds typed references to the views of the form layout: a LinearLayout root, a scroll view, one
 * button and seven text fields. Either inflate overload builds the layout and passes its root to
 * bind. bind looks up each child by id in a fixed order and creates the instance only when all
 * nine children are found; otherwise it throws, naming the first id it could not find. Callers
 * reach the whole tree through getRoot and each child through a public final field, set once in
 * the private constructor.
 */
package com.raltador.picashmerchantss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltador.picashmerchantss.R;

public final class ActivityFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText addressET;

  @NonNull
  public final EditText categoryET;

  @NonNull
  public final Button currentBtn;

  @NonNull
  public final EditText latitudeET;

  @NonNull
  public final EditText longET;

  @NonNull
  public final EditText nameET;

  @NonNull
  public final EditText paidET;

  @NonNull
  public final EditText phoneET;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final EditText websiteET;

  private ActivityFormBinding(@NonNull LinearLayout rootView, @NonNull EditText addressET,
      @NonNull EditText categoryET, @NonNull Button currentBtn, @NonNull EditText latitudeET,
      @NonNull EditText longET, @NonNull EditText nameET, @NonNull EditText paidET,
      @NonNull EditText phoneET, @NonNull ScrollView scrollView, @NonNull EditText websiteET) {
    this.rootView = rootView;
    this.addressET = addressET;
    this.categoryET = categoryET;
    this.currentBtn = currentBtn;
    this.latitudeET = latitudeET;
    this.longET = longET;
    this.nameET = nameET;
    this.paidET = paidET;
    this.phoneET = phoneET;
    this.scrollView = scrollView;
    this.websiteET = websiteET;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a tree not attached to any parent, so the caller must add getRoot to a container
   * itself, and the root gets no layout params from a parent.
   */
  @NonNull
  public static ActivityFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root instead of parent, which
    // is what bind needs; passing parent still builds the root's layout params for that parent
    // type.
    View root = inflater.inflate(R.layout.activity_form, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it; the
    // root is added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.addressET;
      // findChildViewById searches only below rootView, never rootView itself, and returns null
      // when no child matches or rootView is not a ViewGroup.
      EditText addressET = ViewBindings.findChildViewById(rootView, id);
      if (addressET == null) {
        break missingId;
      }

      id = R.id.categoryET;
      EditText categoryET = ViewBindings.findChildViewById(rootView, id);
      if (categoryET == null) {
        break missingId;
      }

      id = R.id.currentBtn;
      Button currentBtn = ViewBindings.findChildViewById(rootView, id);
      if (currentBtn == null) {
        break missingId;
      }

      id = R.id.latitudeET;
      EditText latitudeET = ViewBindings.findChildViewById(rootView, id);
      if (latitudeET == null) {
        break missingId;
      }

      id = R.id.longET;
      EditText longET = ViewBindings.findChildViewById(rootView, id);
      if (longET == null) {
        break missingId;
      }

      id = R.id.nameET;
      EditText nameET = ViewBindings.findChildViewById(rootView, id);
      if (nameET == null) {
        break missingId;
      }

      id = R.id.paidET;
      EditText paidET = ViewBindings.findChildViewById(rootView, id);
      if (paidET == null) {
        break missingId;
      }

      id = R.id.phoneET;
      EditText phoneET = ViewBindings.findChildViewById(rootView, id);
      if (phoneET == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.websiteET;
      EditText websiteET = ViewBindings.findChildViewById(rootView, id);
      if (websiteET == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout, so bind only works
      // on a root inflated from this layout.
      return new ActivityFormBinding((LinearLayout) rootView, addressET, categoryET, currentBtn,
          latitudeET, longET, nameET, paidET, phoneET, scrollView, websiteET);
    }
    // getResourceName gives a qualified package:type/entry name; for example, a tree without the
    // phone field passes the first seven lookups, stops with id set to R.id.phoneET, and that name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Exposes the web dialog layout through final fields: a ConstraintLayout root with a back icon, a
 * status-bar view, a title and a FrameLayout named webContainer. The layout is inflated through
 * inflate or handed to bind. bind looks up the four children in order and constructs the binding
 * only when all of them are found. Otherwise it throws with the resource name of the first one
 * missing.
 */
package com.cn.zennetro.zennetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cn.zennetro.zennetro.R;

public final class FragmentWebDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backMenu;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView title;

  /**
   * Declared as a FrameLayout, and bind looks it up as one.
   */
  @NonNull
  public final FrameLayout webContainer;

  /**
   * Copies the views straight into fields. No check happens here, so null-safety depends on using
   * bind.
   */
  public FragmentWebDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backMenu, @NonNull View statusBar, @NonNull TextView title,
      @NonNull FrameLayout webContainer) {
    this.rootView = rootView;
    this.backMenu = backMenu;
    this.statusBar = statusBar;
    this.title = title;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so the root has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so its return value is always the layout root. This
    // keeps bind's root handling the same whether or not the caller attaches.
    View root = inflater.inflate(R.layout.fragment_web_dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // id is updated before every lookup, so the code after the block can report which view was
    // missing. For example, if title is absent, id equals R.id.title at the break.
    missingId: {
      id = R.id.backMenu;
      ImageView backMenu = ViewBindings.findChildViewById(rootView, id);
      if (backMenu == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.webContainer;
      // If the id exists but belongs to a view that is not a FrameLayout, the assignment throws
      // ClassCastException instead of breaking out.
      FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      // All four children were found. The root must still be a ConstraintLayout for this cast to
      // succeed.
      return new FragmentWebDialogBinding((ConstraintLayout) rootView, backMenu, statusBar, title,
          webContainer);
    }
    // Runs only after a break and converts the stored id into a readable resource name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

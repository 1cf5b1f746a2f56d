/*
 * Gives typed access to the views of the dialog_web layout: a back icon, a back menu card, a
 * status bar, a title and a FrameLayout web container, under a ConstraintLayout root. inflate
 * creates the tree and passes it to bind. bind finds the five children in order and throws a
 * NullPointerException naming the first one absent. The backMenu id is bound here as a CardView,
 * while ActivityChoosePicBinding binds its own backMenu as an ImageView. The declared type comes
 * from each class, not from the id.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cn.zennetro.zennetro.R;

/**
 * @noinspection NullableProblems
 */
public final class DialogWebBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final CardView backMenu;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout webContainer;

  /**
   * Stores the views as passed, with no null checks of its own.
   */
  public DialogWebBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIcon,
      @NonNull CardView backMenu, @NonNull View statusBar, @NonNull TextView title,
      @NonNull FrameLayout webContainer) {
    this.rootView = rootView;
    this.backIcon = backIcon;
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
  public static DialogWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params. The view is attached below by hand when requested,
    // which throws if parent is null.
    View root = inflater.inflate(R.layout.dialog_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id to the error below.
    int id;
    // Each step records its id before searching. If backIcon is found and backMenu is not, id
    // holds R.id.backMenu at the break.
    missingId: {
      id = R.id.backIcon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.backMenu;
      // The result is cast to CardView on assignment, so a view of another type under this id
      // throws a ClassCastException.
      CardView backMenu = ViewBindings.findChildViewById(rootView, id);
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
      // The container must be a FrameLayout, or this assignment throws.
      FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after every lookup has succeeded.
      return new DialogWebBinding((ConstraintLayout) rootView, backIcon, backMenu, statusBar, title,
          webContainer);
    }
    // The message appends the missing view's full resource name, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

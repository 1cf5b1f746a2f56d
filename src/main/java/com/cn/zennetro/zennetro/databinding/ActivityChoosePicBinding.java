/*
 * Holds typed references to the views of the activity_choose_pic layout so callers need not look
 * them up again. The two inflate overloads build the view tree and pass its root to bind. bind
 * also works on a root the caller already has. It looks up the back menu, picture list, status bar
 * and history text in that order, and it throws on the first one it cannot find. Each reference is
 * final and is set once through the constructor.
 */
package com.cn.zennetro.zennetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cn.zennetro.zennetro.R;

/**
 * @noinspection NullableProblems
 */
public final class ActivityChoosePicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backMenu;

  @NonNull
  public final RecyclerView rcPictures;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvHistory;

  public ActivityChoosePicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backMenu, @NonNull RecyclerView rcPictures, @NonNull View statusBar,
      @NonNull TextView tvHistory) {
    this.rootView = rootView;
    this.backMenu = backMenu;
    this.rcPictures = rcPictures;
    this.statusBar = statusBar;
    this.tvHistory = tvHistory;
  }

  /**
   * The return type is narrowed from the interface's View, so callers get the root as a
   * ConstraintLayout without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChoosePicBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout params are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoosePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attach false, so the parent only supplies layout params and
    // the attach is done by hand below. If attachToParent is true and parent is null, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_choose_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoosePicBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id to the error below.
    int id;
    // Each step stores its id before the search, so a null result breaks out with id naming that
    // view. For example, if backMenu is found but rcPictures is not, id holds R.id.rcPictures when
    // the message is built.
    missingId: {
      id = R.id.backMenu;
      ImageView backMenu = ViewBindings.findChildViewById(rootView, id);
      if (backMenu == null) {
        break missingId;
      }

      id = R.id.rcPictures;
      RecyclerView rcPictures = ViewBindings.findChildViewById(rootView, id);
      if (rcPictures == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type throws a
      // ClassCastException here.
      return new ActivityChoosePicBinding((ConstraintLayout) rootView, backMenu, rcPictures,
          statusBar, tvHistory);
    }
    // getResourceName returns the name in package:type/entry form, so the message ends like
    // ":id/rcPictures".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

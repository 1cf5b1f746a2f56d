/*
 * Gives typed access to the views of the dialog_clear_account layout: two plain views, the cancel
 * and sure buttons, and the title and content texts. inflate creates the view tree and hands it to
 * bind. bind looks up the six children in a fixed order, stops at the first one missing and
 * reports its resource name in a NullPointerException. All fields are final and set once through
 * the constructor, so a binding is never repointed at other views.
 */
package com.cn.zennetro.zennetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cn.zennetro.zennetro.R;

/**
 * @noinspection NullableProblems
 */
public final class DialogClearAccountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final View bottom;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button sure;

  @NonNull
  public final TextView tvCloseContent;

  @NonNull
  public final TextView tvCloseTitle;

  public DialogClearAccountBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull View bottom, @NonNull Button cancel, @NonNull Button sure,
      @NonNull TextView tvCloseContent, @NonNull TextView tvCloseTitle) {
    this.rootView = rootView;
    this.bg = bg;
    this.bottom = bottom;
    this.cancel = cancel;
    this.sure = sure;
    this.tvCloseContent = tvCloseContent;
    this.tvCloseTitle = tvCloseTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClearAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClearAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params. The manual addView below attaches when asked, and it
    // throws if parent is null.
    View root = inflater.inflate(R.layout.dialog_clear_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClearAccountBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id to the error below.
    int id;
    // Lookups run in field order, and only the first miss is reported. For example, if both bg and
    // sure are absent, the message names bg.
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.cancel;
      // The generic result is cast to Button on assignment, so a view with this id of another type
      // throws a ClassCastException here rather than returning null.
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.sure;
      Button sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.tv_close_content;
      TextView tvCloseContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseContent == null) {
        break missingId;
      }

      id = R.id.tv_close_title;
      TextView tvCloseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new DialogClearAccountBinding((ConstraintLayout) rootView, bg, bottom, cancel, sure,
          tvCloseContent, tvCloseTitle);
    }
    // id still holds the value set just before the failed lookup, so the name matches the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the dialog_update_normal layout: the cancel and sure buttons,
 * a line, a progress bar, and the name and update-content texts, all under a RelativeLayout root.
 * inflate builds the tree and hands it to bind. bind checks the six children in a fixed order,
 * starting with cancel, and throws on the first missing one. Its fields match
 * DialogUpdateForceBinding's plus cancel, but the two classes share no type.
 */
package com.cn.zennetro.zennetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cn.zennetro.zennetro.R;

/**
 * @noinspection NullableProblems
 */
public final class DialogUpdateNormalBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final View line;

  @NonNull
  public final ProgressBar progressBarApp;

  @NonNull
  public final Button sure;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView updateContent;

  /**
   * No argument is checked here. bind supplies only views it has already found non-null.
   */
  public DialogUpdateNormalBinding(@NonNull RelativeLayout rootView, @NonNull Button cancel,
      @NonNull View line, @NonNull ProgressBar progressBarApp, @NonNull Button sure,
      @NonNull TextView tvName, @NonNull TextView updateContent) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.line = line;
    this.progressBarApp = progressBarApp;
    this.sure = sure;
    this.tvName = tvName;
    this.updateContent = updateContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false during inflation, so the parent only shapes layout params. The manual
    // addView follows, and it throws if parent is null.
    View root = inflater.inflate(R.layout.dialog_update_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateNormalBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id to the error below.
    int id;
    // cancel is searched first. If every view is missing, the error therefore names cancel, not
    // the later ids.
    missingId: {
      id = R.id.cancel;
      // The generic lookup result is cast to Button on assignment, and a view of another type with
      // this id throws a ClassCastException.
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.progress_bar_app;
      // A view with this id must be a ProgressBar, or the assignment throws.
      ProgressBar progressBarApp = ViewBindings.findChildViewById(rootView, id);
      if (progressBarApp == null) {
        break missingId;
      }

      id = R.id.sure;
      Button sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.update_content;
      TextView updateContent = ViewBindings.findChildViewById(rootView, id);
      if (updateContent == null) {
        break missingId;
      }

      // The cast demands a RelativeLayout root. Any other root type throws even after all six
      // lookups pass.
      return new DialogUpdateNormalBinding((RelativeLayout) rootView, cancel, line, progressBarApp,
          sure, tvName, updateContent);
    }
    // id holds the last value assigned before the break, which is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

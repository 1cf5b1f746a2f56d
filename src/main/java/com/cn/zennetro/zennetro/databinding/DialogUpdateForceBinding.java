/*
 * Gives typed access to the views of the dialog_update_force layout, whose root is a
 * RelativeLayout. The views are a line, a progress bar, the sure button, and the name and
 * update-content texts. inflate creates the tree and passes it to bind. bind looks up the five
 * children in order and throws a NullPointerException naming the first one absent. Unlike
 * DialogUpdateNormalBinding in this document, there is no cancel field, and the only button is
 * sure.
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
public final class DialogUpdateForceBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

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
   * Views are stored as passed, without null checks. bind is what ensures each is present.
   */
  public DialogUpdateForceBinding(@NonNull RelativeLayout rootView, @NonNull View line,
      @NonNull ProgressBar progressBarApp, @NonNull Button sure, @NonNull TextView tvName,
      @NonNull TextView updateContent) {
    this.rootView = rootView;
    this.line = line;
    this.progressBarApp = progressBarApp;
    this.sure = sure;
    this.tvName = tvName;
    this.updateContent = updateContent;
  }

  /**
   * Returns the root typed as RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateForceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateForceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. addView below attaches on
    // request, and it throws if parent is null.
    View root = inflater.inflate(R.layout.dialog_update_force, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateForceBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id to the error below.
    int id;
    // Each step assigns id before searching, so a break carries the id of the missing view. For
    // example, with line found but progress_bar_app absent, the message names progress_bar_app.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.progress_bar_app;
      ProgressBar progressBarApp = ViewBindings.findChildViewById(rootView, id);
      if (progressBarApp == null) {
        break missingId;
      }

      id = R.id.sure;
      // The result is cast to Button on assignment, so a non-Button view with this id throws a
      // ClassCastException.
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

      // The root must be a RelativeLayout, or this cast throws.
      return new DialogUpdateForceBinding((RelativeLayout) rootView, line, progressBarApp, sure,
          tvName, updateContent);
    }
    // The resource name comes back in package:type/entry form and is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

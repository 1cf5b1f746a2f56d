/*
 * Gives typed access to the views of the dialog_clear_cache layout: a background view, two
 * dividers, a progress bar, and the text views cancel, sure, title and content. inflate creates
 * the tree and sends its root to bind. bind searches for the eight children one after another and
 * gives up on the first one it cannot find. Each step records the id it is about to search for, so
 * the NullPointerException thrown after the labelled block always names exactly the view that was
 * absent. Fields are final and are filled once by the constructor.
 */
package com.cn.zennetro.zennetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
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
public final class DialogClearCacheBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final View dividerH;

  @NonNull
  public final View dividerV;

  @NonNull
  public final ProgressBar progressClearCache;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView tvClearContent;

  @NonNull
  public final TextView tvClearTitle;

  /**
   * Arguments are kept as given without checks. bind is the path that guarantees none of them is
   * null.
   */
  public DialogClearCacheBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull TextView cancel, @NonNull View dividerH, @NonNull View dividerV,
      @NonNull ProgressBar progressClearCache, @NonNull TextView sure,
      @NonNull TextView tvClearContent, @NonNull TextView tvClearTitle) {
    this.rootView = rootView;
    this.bg = bg;
    this.cancel = cancel;
    this.dividerH = dividerH;
    this.dividerV = dividerV;
    this.progressClearCache = progressClearCache;
    this.sure = sure;
    this.tvClearContent = tvClearContent;
    this.tvClearTitle = tvClearTitle;
  }

  /**
   * The narrowed return type exposes the root as a ConstraintLayout without a cast at the call
   * site.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClearCacheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClearCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the parent only provides layout params. addView below attaches
    // when attachToParent is true, and it throws if parent is null.
    View root = inflater.inflate(R.layout.dialog_clear_cache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClearCacheBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id to the error below.
    int id;
    // The search order fixes which view the error names. For example, if dividerH and sure are
    // both missing, the break happens at divider_h, and the message names that id.
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.cancel;
      // cancel and sure are typed as TextView in this layout. A view with the same id of another
      // type throws a ClassCastException on assignment.
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.divider_h;
      View dividerH = ViewBindings.findChildViewById(rootView, id);
      if (dividerH == null) {
        break missingId;
      }

      id = R.id.divider_v;
      View dividerV = ViewBindings.findChildViewById(rootView, id);
      if (dividerV == null) {
        break missingId;
      }

      id = R.id.progress_clear_cache;
      // The lookup result must be a ProgressBar, or the assignment throws.
      ProgressBar progressClearCache = ViewBindings.findChildViewById(rootView, id);
      if (progressClearCache == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.tv_clear_content;
      TextView tvClearContent = ViewBindings.findChildViewById(rootView, id);
      if (tvClearContent == null) {
        break missingId;
      }

      id = R.id.tv_clear_title;
      TextView tvClearTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClearTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other root type throws here after
      // all eight lookups succeed.
      return new DialogClearCacheBinding((ConstraintLayout) rootView, bg, cancel, dividerH, dividerV,
          progressClearCache, sure, tvClearContent, tvClearTitle);
    }
    // Reached only through a break, with id holding the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

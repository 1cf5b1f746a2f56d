/*
 * Wraps the common toast layout, whose LinearLayout root holds a LinearLayout and a TextView that
 * bind finds by id. inflate creates the tree and hands it to bind; bind can also take a tree built
 * elsewhere. bind throws, naming the first missing child, instead of returning a partly filled
 * binding.
 */
package com.cn.zennetro.zennetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cn.zennetro.zennetro.R;

public final class ToastCommonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout toastLinear;

  @NonNull
  public final TextView tvClearContent;

  public ToastCommonBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout toastLinear,
      @NonNull TextView tvClearContent) {
    this.rootView = rootView;
    this.toastLinear = toastLinear;
    this.tvClearContent = tvClearContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives the root layout params; attachToRoot stays false and attachToParent
    // decides the attach below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.toast_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastCommonBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // A break leaves this block with id naming the missing view; returning from inside skips the
    // throw.
    missingId: {
      id = R.id.toast_linear;
      LinearLayout toastLinear = ViewBindings.findChildViewById(rootView, id);
      if (toastLinear == null) {
        break missingId;
      }

      id = R.id.tv_clear_content;
      TextView tvClearContent = ViewBindings.findChildViewById(rootView, id);
      if (tvClearContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after both
      // children were found.
      return new ToastCommonBinding((LinearLayout) rootView, toastLinear, tvClearContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

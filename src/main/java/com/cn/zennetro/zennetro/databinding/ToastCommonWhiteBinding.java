/*
 * Wraps the white toast layout in the same way as the common toast binding: same field types, same
 * ids, same checks in bind, with only the inflated resource differing. inflate builds the tree and
 * passes it to bind, which returns the binding or throws naming the missing child.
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

public final class ToastCommonWhiteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout toastLinear;

  @NonNull
  public final TextView tvClearContent;

  public ToastCommonWhiteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout toastLinear, @NonNull TextView tvClearContent) {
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
  public static ToastCommonWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastCommonWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only this resource differs from the common toast binding; because bind looks up the same
    // ids, this layout must define toast_linear and tv_clear_content too.
    View root = inflater.inflate(R.layout.toast_common_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastCommonWhiteBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // A missing child breaks out with id set to it, so the throw after the block reports that
    // child.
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

      // Fails with ClassCastException if the layout root is not a LinearLayout.
      return new ToastCommonWhiteBinding((LinearLayout) rootView, toastLinear, tvClearContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the activity_wx_entry layout, whose only referenced view is its FrameLayout root. inflate
 * builds the tree and passes it to bind, which checks only that the root is not null.
 */
package com.cn.zennetro.zennetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cn.zennetro.zennetro.R;

/**
 * @noinspection NullableProblems
 */
public final class ActivityWxEntryBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ActivityWxEntryBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWxEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWxEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here, and the parent only resolves layout params. addView below does the
    // attach, and it fails on a null parent.
    View root = inflater.inflate(R.layout.activity_wx_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWxEntryBinding bind(@NonNull View rootView) {
    // No child lookups follow, so this is the only guard before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than FrameLayout throws a ClassCastException.
    return new ActivityWxEntryBinding((FrameLayout) rootView);
  }
}

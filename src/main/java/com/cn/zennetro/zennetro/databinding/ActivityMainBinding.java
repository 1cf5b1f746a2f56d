/*
 * Wraps the activity_main layout, exposing its ConstraintLayout root and the fragment container
 * nav_host_main. inflate builds the tree and hands it to bind. In bind, that container is the only
 * child that must be present.
 */
package com.cn.zennetro.zennetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cn.zennetro.zennetro.R;

/**
 * @noinspection NullableProblems
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appView;

  @NonNull
  public final FragmentContainerView navHostMain;

  public ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appView, @NonNull FragmentContainerView navHostMain) {
    this.rootView = rootView;
    this.appView = appView;
    this.navHostMain = navHostMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself. The parent only resolves layout params, and
    // addView attaches by hand when asked, which throws if parent is null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id to the error below.
    int id;
    missingId: {
      // appView is the root itself cast to ConstraintLayout, not a child lookup. So appView and
      // rootView always hold the same object, and there is nothing to null-check.
      ConstraintLayout appView = (ConstraintLayout) rootView;

      // The id is set before the search so the error path can name it if the container is absent.
      id = R.id.nav_host_main;
      FragmentContainerView navHostMain = ViewBindings.findChildViewById(rootView, id);
      if (navHostMain == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, appView, navHostMain);
    }
    // The message can only name nav_host_main, since it is the single lookup that can break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

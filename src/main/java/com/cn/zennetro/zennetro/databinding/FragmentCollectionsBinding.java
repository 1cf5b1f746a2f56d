/*
 * Binds the fragment_collections layout to typed references for its back image, empty-state text,
 * progress bar, collection list and status bar view. Inflation through either inflate overload
 * funnels into bind, which resolves every child by ID in field order. If any is absent it throws a
 * NullPointerException naming that ID, so callers never receive a partly filled binding.
 */
package com.cn.zennetro.zennetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cn.zennetro.zennetro.R;

public final class FragmentCollectionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backMenu;

  @NonNull
  public final TextView noContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rcCollections;

  @NonNull
  public final View statusBar;

  /**
   * Only assigns fields; it does no lookups or null checks of its own, which bind performs before
   * reaching it.
   */
  public FragmentCollectionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backMenu, @NonNull TextView noContent, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rcCollections, @NonNull View statusBar) {
    this.rootView = rootView;
    this.backMenu = backMenu;
    this.noContent = noContent;
    this.progressBar = progressBar;
    this.rcCollections = rcCollections;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated with no parent layout parameters and
   * is left detached for the caller to place.
   */
  @NonNull
  public static FragmentCollectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false and calls addView separately when requested; a caller
   * passing attachToParent true must also pass a non-null parent.
   */
  @NonNull
  public static FragmentCollectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_collections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionsBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight past the constructor call to the error path
    // below, with id still set to the lookup that failed.
    missingId: {
      id = R.id.backMenu;
      ImageView backMenu = ViewBindings.findChildViewById(rootView, id);
      if (backMenu == null) {
        break missingId;
      }

      id = R.id.noContent;
      TextView noContent = ViewBindings.findChildViewById(rootView, id);
      if (noContent == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rcCollections;
      RecyclerView rcCollections = ViewBindings.findChildViewById(rootView, id);
      if (rcCollections == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the root must be a ConstraintLayout
      // or the cast throws.
      return new FragmentCollectionsBinding((ConstraintLayout) rootView, backMenu, noContent,
          progressBar, rcCollections, statusBar);
    }
    // The local String shares the label's name without conflict, because Java keeps labels and
    // variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

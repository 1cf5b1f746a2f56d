/*
 * Holds typed references to the views of the fragment_search layout so callers reach each widget
 * through a field instead of repeated id lookups. A caller either inflates the layout through one
 * of the two inflate methods, both of which end in bind, or passes an already inflated root
 * straight to bind. bind resolves every child view by id in a fixed order and either builds the
 * object with all twelve references or throws, naming the first id it could not find. getRoot
 * hands back the ConstraintLayout that a fragment returns as its view.
 */
package com.cn.zennetro.zennetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cn.zennetro.zennetro.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backMenu;

  @NonNull
  public final ImageView change;

  @NonNull
  public final ImageView chinese;

  @NonNull
  public final CardView cvSearch;

  @NonNull
  public final EditText etSearchContent;

  @NonNull
  public final TextView noContent;

  @NonNull
  public final ImageView otherLanguage;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Filled from the view whose id is rc, not an id named recyclerView, so searching the layout for
   * this field's name will not find it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Declared as a plain View, so any widget type carrying the statusBar id satisfies bind.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TabLayout tabLayout;

  public FragmentSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backMenu,
      @NonNull ImageView change, @NonNull ImageView chinese, @NonNull CardView cvSearch,
      @NonNull EditText etSearchContent, @NonNull TextView noContent,
      @NonNull ImageView otherLanguage, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull View statusBar, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.backMenu = backMenu;
    this.change = change;
    this.chinese = chinese;
    this.cvSearch = cvSearch;
    this.etSearchContent = etSearchContent;
    this.noContent = noContent;
    this.otherLanguage = otherLanguage;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params for
    // root from parent, yet still returns the inflated root itself rather than the parent, which
    // is the view bind expects.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    // parent is dereferenced only on this branch, so a null parent is accepted whenever
    // attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    // Every lookup writes its id into id before searching, so a break leaves id holding exactly
    // the id that failed and the code after the block can report it.
    missingId: {
      id = R.id.backMenu;
      // findChildViewById is generic, so if the view with this id has another type, the assignment
      // throws ClassCastException rather than yielding null.
      ImageView backMenu = ViewBindings.findChildViewById(rootView, id);
      if (backMenu == null) {
        break missingId;
      }

      id = R.id.change;
      ImageView change = ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }

      id = R.id.chinese;
      ImageView chinese = ViewBindings.findChildViewById(rootView, id);
      if (chinese == null) {
        break missingId;
      }

      id = R.id.cvSearch;
      CardView cvSearch = ViewBindings.findChildViewById(rootView, id);
      if (cvSearch == null) {
        break missingId;
      }

      id = R.id.etSearchContent;
      EditText etSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (etSearchContent == null) {
        break missingId;
      }

      id = R.id.noContent;
      TextView noContent = ViewBindings.findChildViewById(rootView, id);
      if (noContent == null) {
        break missingId;
      }

      id = R.id.otherLanguage;
      ImageView otherLanguage = ViewBindings.findChildViewById(rootView, id);
      if (otherLanguage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The layout id rc and the field name recyclerView differ, so renaming either one means
      // updating this lookup by hand.
      id = R.id.rc;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast runs only after all eleven lookups succeed, so a layout whose root is not a
      // ConstraintLayout fails with ClassCastException, not the missing-view error.
      return new FragmentSearchBinding((ConstraintLayout) rootView, backMenu, change, chinese,
          cvSearch, etSearchContent, noContent, otherLanguage, progressBar, recyclerView,
          statusBar, tabLayout);
    }
    // If, say, the chinese view is absent, id still equals R.id.chinese, getResourceName turns it
    // into a name of the form package:id/chinese, and the message reads "Missing required view
    // with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

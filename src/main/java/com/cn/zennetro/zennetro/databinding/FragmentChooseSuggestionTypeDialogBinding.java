/*
 * Binds the fragment_choose_suggestion_type_dialog layout to typed references for its back image,
 * card, RecyclerView and status bar view. Both inflate overloads end in bind, and an existing view
 * can also go straight to bind. bind looks up each required child by ID and throws, naming the
 * first one absent, so a returned instance has every field set.
 */
package com.cn.zennetro.zennetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cn.zennetro.zennetro.R;

public final class FragmentChooseSuggestionTypeDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backMenu;

  @NonNull
  public final CardView chooseBg;

  @NonNull
  public final RecyclerView rcTypes;

  @NonNull
  public final View statusBar;

  /**
   * Stores the views as given without checking them; bind is the path that confirms each one
   * exists before calling this.
   */
  public FragmentChooseSuggestionTypeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backMenu, @NonNull CardView chooseBg, @NonNull RecyclerView rcTypes,
      @NonNull View statusBar) {
    this.rootView = rootView;
    this.backMenu = backMenu;
    this.chooseBg = chooseBg;
    this.rcTypes = rcTypes;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseSuggestionTypeDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the parent only supplies layout parameters, then adds the view
   * itself when attachToParent is true; attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static FragmentChooseSuggestionTypeDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_choose_suggestion_type_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseSuggestionTypeDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching, so breaking out of this labelled block
    // leaves id holding the view that was not found.
    missingId: {
      id = R.id.backMenu;
      ImageView backMenu = ViewBindings.findChildViewById(rootView, id);
      if (backMenu == null) {
        break missingId;
      }

      id = R.id.chooseBg;
      CardView chooseBg = ViewBindings.findChildViewById(rootView, id);
      if (chooseBg == null) {
        break missingId;
      }

      id = R.id.rcTypes;
      RecyclerView rcTypes = ViewBindings.findChildViewById(rootView, id);
      if (rcTypes == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentChooseSuggestionTypeDialogBinding((ConstraintLayout) rootView, backMenu,
          chooseBg, rcTypes, statusBar);
    }
    // getResourceName turns the numeric ID into its full resource name, so the exception reports a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

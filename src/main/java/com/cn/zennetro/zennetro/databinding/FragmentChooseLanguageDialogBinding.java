/*
 * Binds the root ConstraintLayout of the fragment_choose_language_dialog layout and four of its
 * children, a RecyclerView among them, to final typed fields. inflate builds the tree from that
 * layout and passes it to bind, which finds each child by id and throws on the first one missing.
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

public final class FragmentChooseLanguageDialogBinding implements ViewBinding {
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
   * Only stores the arguments; it performs no lookups, so bind is the path that ties these fields
   * to the layout.
   */
  public FragmentChooseLanguageDialogBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentChooseLanguageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseLanguageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed at false so that bind receives the layout's own root; a non-null parent
    // still sets its layout params and, when asked, receives it via addView below.
    View root = inflater.inflate(R.layout.fragment_choose_language_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseLanguageDialogBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out to the error below.
    int id;
    // For example, if backMenu and chooseBg are found but rcTypes is missing, id stays
    // R.id.rcTypes, statusBar is never looked up, and the exception names rcTypes.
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

      // Runs only after all four children were found; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentChooseLanguageDialogBinding((ConstraintLayout) rootView, backMenu,
          chooseBg, rcTypes, statusBar);
    }
    // Resolves the failed id to its resource name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

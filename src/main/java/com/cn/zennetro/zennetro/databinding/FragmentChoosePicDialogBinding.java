/*
 * Binds the root ConstraintLayout of the fragment_choose_pic_dialog layout and five of its
 * children, including a RecyclerView, to final typed fields. Either inflate overload builds the
 * tree and passes it to bind. bind looks each child up by id in declaration order and throws on
 * the first one not found. Otherwise it passes the views to the constructor, which stores them
 * unchanged.
 */
package com.cn.zennetro.zennetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cn.zennetro.zennetro.R;

public final class FragmentChoosePicDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  /**
   * Here backMenu is a CardView, not an ImageView as in FragmentChooseLanguageDialogBinding, and
   * the image is held separately in backIcon.
   */
  @NonNull
  public final CardView backMenu;

  @NonNull
  public final TextView done;

  @NonNull
  public final RecyclerView rcPictures;

  @NonNull
  public final View statusBar;

  /**
   * Performs no lookup or validation; views passed directly are stored as is.
   */
  public FragmentChoosePicDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIcon, @NonNull CardView backMenu, @NonNull TextView done,
      @NonNull RecyclerView rcPictures, @NonNull View statusBar) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.backMenu = backMenu;
    this.done = done;
    this.rcPictures = rcPictures;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChoosePicDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChoosePicDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the layout's own root reaches bind; a given parent only
    // supplies layout params, and addView below needs that parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_choose_pic_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChoosePicDialogBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out to the error below.
    int id;
    // id tracks the lookup in progress. For example, if backIcon and backMenu are found but done
    // is missing, id is R.id.done, rcPictures and statusBar are never checked, and the exception
    // names done.
    missingId: {
      id = R.id.backIcon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.backMenu;
      CardView backMenu = ViewBindings.findChildViewById(rootView, id);
      if (backMenu == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.rcPictures;
      RecyclerView rcPictures = ViewBindings.findChildViewById(rootView, id);
      if (rcPictures == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new FragmentChoosePicDialogBinding((ConstraintLayout) rootView, backIcon, backMenu,
          done, rcPictures, statusBar);
    }
    // Only the first missing view is reported, by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the picture item layout so its views are reached through fields rather than repeated
 * lookups. Both inflate overloads build the view tree and pass it to bind. bind can also take a
 * tree built elsewhere; it finds three required ImageView children by id and stores them with the
 * ConstraintLayout root. A missing child makes bind throw, so an instance returned by bind has
 * every field set.
 */
package com.cn.zennetro.zennetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cn.zennetro.zennetro.R;

public final class ItemPictureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final ImageView pictureChooseTips;

  @NonNull
  public final ImageView pictureCover;

  public ItemPictureBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView picture,
      @NonNull ImageView pictureChooseTips, @NonNull ImageView pictureCover) {
    this.rootView = rootView;
    this.picture = picture;
    this.pictureChooseTips = pictureChooseTips;
    this.pictureCover = pictureCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root its layout params; attachToRoot
    // is false here and attaching is done below, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPictureBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Each failed lookup breaks out of this labeled block with id still naming the view that was
    // not found. The success path returns from inside the block, so the code after it runs only on
    // a miss.
    missingId: {
      id = R.id.picture;
      ImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.picture_choose_tips;
      ImageView pictureChooseTips = ViewBindings.findChildViewById(rootView, id);
      if (pictureChooseTips == null) {
        break missingId;
      }

      id = R.id.picture_cover;
      ImageView pictureCover = ViewBindings.findChildViewById(rootView, id);
      if (pictureCover == null) {
        break missingId;
      }

      // The root is cast here, so a layout whose root is not a ConstraintLayout fails with
      // ClassCastException after all three children were found.
      return new ItemPictureBinding((ConstraintLayout) rootView, picture, pictureChooseTips,
          pictureCover);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message. For
    // example, if only picture_cover is absent, the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

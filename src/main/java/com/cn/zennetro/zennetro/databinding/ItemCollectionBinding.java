/*
 * Binds a collection-list item showing a word, its pinYin and shiYi text, a collection toggle
 * image, a background view and a divider. The word and pinYin views use the custom types KaiTiWord
 * and XiHeiWord. bind looks up the children by id in order, takes content to be the root itself,
 * and throws on the first missing id. Otherwise it passes all views to the constructor.
 */
package com.cn.zennetro.zennetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cn.zennetro.common.views.KaiTiWord;
import com.cn.zennetro.common.views.XiHeiWord;
import com.cn.zennetro.zennetro.R;

public final class ItemCollectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final ImageView collectionBt;

  /**
   * Refers to the same object as rootView, because bind sets it from the root and not from a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final View divider;

  @NonNull
  public final XiHeiWord pinYin;

  @NonNull
  public final TextView shiYi;

  @NonNull
  public final KaiTiWord word;

  /**
   * Fills the fields without checks. Callers other than bind must supply non-null views
   * themselves, including content.
   */
  public ItemCollectionBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull ImageView collectionBt, @NonNull ConstraintLayout content, @NonNull View divider,
      @NonNull XiHeiWord pinYin, @NonNull TextView shiYi, @NonNull KaiTiWord word) {
    this.rootView = rootView;
    this.bg = bg;
    this.collectionBt = collectionBt;
    this.content = content;
    this.divider = divider;
    this.pinYin = pinYin;
    this.shiYi = shiYi;
    this.word = word;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and no container supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the item's own root. The parent, if any, only shapes
    // the layout params.
    View root = inflater.inflate(R.layout.item_collection, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Because id is updated before each search, a break leaves it on the failing view. For
    // example, if shiYi is absent, the error names shiYi while bg, collectionBt, divider and
    // pinYin were all found.
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.collectionBt;
      ImageView collectionBt = ViewBindings.findChildViewById(rootView, id);
      if (collectionBt == null) {
        break missingId;
      }

      // content is taken as the root itself with no id lookup and no null check. A root that is
      // not a ConstraintLayout throws ClassCastException here, before divider, pinYin, shiYi and
      // word are searched.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.pinYin;
      // The result is assigned to XiHeiWord, so a view with this id of another type throws
      // ClassCastException rather than breaking out. The same holds for the KaiTiWord lookup
      // below.
      XiHeiWord pinYin = ViewBindings.findChildViewById(rootView, id);
      if (pinYin == null) {
        break missingId;
      }

      id = R.id.shiYi;
      TextView shiYi = ViewBindings.findChildViewById(rootView, id);
      if (shiYi == null) {
        break missingId;
      }

      id = R.id.word;
      KaiTiWord word = ViewBindings.findChildViewById(rootView, id);
      if (word == null) {
        break missingId;
      }

      // rootView and content are passed as the same object.
      return new ItemCollectionBinding((ConstraintLayout) rootView, bg, collectionBt, content,
          divider, pinYin, shiYi, word);
    }
    // Only a break leads here. The resource name identifies the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

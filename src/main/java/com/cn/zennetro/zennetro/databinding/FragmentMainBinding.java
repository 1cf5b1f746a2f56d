/*
 * Binds the fragment_main layout to typed fields. inflate builds the view tree and passes its root
 * to bind, which finds each required child by id in a fixed order, throws a NullPointerException
 * naming the first one missing, and otherwise passes everything to the constructor. Unlike every
 * other field, touch is not searched for but taken as the root itself, so touch and rootView end
 * up as the same ConstraintLayout. Fields are final and set once per inflated tree, and getRoot
 * returns that root for a caller to display.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cn.zennetro.common.views.KaiTiWord;
import com.cn.zennetro.common.views.XiHeiWord;
import com.cn.zennetro.zennetro.R;

public final class FragmentMainBinding implements ViewBinding {
  /**
   * The same object as touch; bind stores the one root view in both fields.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView change;

  @NonNull
  public final CardView collection;

  /**
   * collection1, collection2, collectionBottom, divider and statusBar are typed as plain View, so
   * any view class under those ids is accepted; the other children must be instances of their
   * declared class.
   */
  @NonNull
  public final View collection1;

  @NonNull
  public final View collection2;

  @NonNull
  public final TextView collectionAll;

  @NonNull
  public final ImageView collectionArrow1;

  @NonNull
  public final ImageView collectionArrow2;

  @NonNull
  public final View collectionBottom;

  @NonNull
  public final TextView collectionExplain1;

  @NonNull
  public final TextView collectionExplain2;

  @NonNull
  public final ImageView collectionIcon1;

  @NonNull
  public final ImageView collectionIcon2;

  @NonNull
  public final TextView collectionTitle;

  @NonNull
  public final TextView collectionWord1;

  @NonNull
  public final TextView collectionWord2;

  @NonNull
  public final CardView cvSearch;

  @NonNull
  public final CardView dayWord;

  @NonNull
  public final ImageView dayWordCover;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView globalLanguage;

  @NonNull
  public final ImageView mine;

  /**
   * A ConstraintLayout found below the root by id, distinct from rootView and touch, which are the
   * root itself.
   */
  @NonNull
  public final ConstraintLayout noCollection;

  /**
   * Uses the XiHeiWord type, so the layout element under pinYin must be that class or a subclass
   * for the cast in bind to succeed; word does the same with KaiTiWord.
   */
  @NonNull
  public final XiHeiWord pinYin;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView studyTitle;

  /**
   * Holds the root view rather than a child; bind takes it without a lookup, so it can never be
   * the cause of a missing-view error.
   */
  @NonNull
  public final ConstraintLayout touch;

  @NonNull
  public final TextView trans;

  @NonNull
  public final TextView tvChinese;

  @NonNull
  public final TextView tvDayWord;

  @NonNull
  public final TextView tvOtherLanguage;

  @NonNull
  public final KaiTiWord word;

  /**
   * Parameters are positional and many neighbours share a type, for example collectionExplain1,
   * collectionExplain2 and collectionTitle are all TextView, so a swap here or in the call from
   * bind compiles yet binds the wrong views; the order must match the field list.
   */
  public FragmentMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView change,
      @NonNull CardView collection, @NonNull View collection1, @NonNull View collection2,
      @NonNull TextView collectionAll, @NonNull ImageView collectionArrow1,
      @NonNull ImageView collectionArrow2, @NonNull View collectionBottom,
      @NonNull TextView collectionExplain1, @NonNull TextView collectionExplain2,
      @NonNull ImageView collectionIcon1, @NonNull ImageView collectionIcon2,
      @NonNull TextView collectionTitle, @NonNull TextView collectionWord1,
      @NonNull TextView collectionWord2, @NonNull CardView cvSearch, @NonNull CardView dayWord,
      @NonNull ImageView dayWordCover, @NonNull View divider, @NonNull ImageView globalLanguage,
      @NonNull ImageView mine, @NonNull ConstraintLayout noCollection, @NonNull XiHeiWord pinYin,
      @NonNull ProgressBar progressBar, @NonNull View statusBar, @NonNull TextView studyTitle,
      @NonNull ConstraintLayout touch, @NonNull TextView trans, @NonNull TextView tvChinese,
      @NonNull TextView tvDayWord, @NonNull TextView tvOtherLanguage, @NonNull KaiTiWord word) {
    this.rootView = rootView;
    this.change = change;
    this.collection = collection;
    this.collection1 = collection1;
    this.collection2 = collection2;
    this.collectionAll = collectionAll;
    this.collectionArrow1 = collectionArrow1;
    this.collectionArrow2 = collectionArrow2;
    this.collectionBottom = collectionBottom;
    this.collectionExplain1 = collectionExplain1;
    this.collectionExplain2 = collectionExplain2;
    this.collectionIcon1 = collectionIcon1;
    this.collectionIcon2 = collectionIcon2;
    this.collectionTitle = collectionTitle;
    this.collectionWord1 = collectionWord1;
    this.collectionWord2 = collectionWord2;
    this.cvSearch = cvSearch;
    this.dayWord = dayWord;
    this.dayWordCover = dayWordCover;
    this.divider = divider;
    this.globalLanguage = globalLanguage;
    this.mine = mine;
    this.noCollection = noCollection;
    this.pinYin = pinYin;
    this.progressBar = progressBar;
    this.statusBar = statusBar;
    this.studyTitle = studyTitle;
    this.touch = touch;
    this.trans = trans;
    this.tvChinese = tvChinese;
    this.tvDayWord = tvDayWord;
    this.tvOtherLanguage = tvOtherLanguage;
    this.word = word;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout parameters are generated for the root, so its layout_width and
    // layout_height do not take effect; the three-argument form avoids this when a container is
    // known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the root itself, which bind needs; passing
    // true would return parent instead. parent, if given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    // Attaching is done by hand after inflation; a true flag with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // Every null check jumps past the return to the throw below, with id left on the id that
    // failed; the order of checks fixes which view is named when several are absent, e.g. missing
    // both change and word reports change.
    missingId: {
      id = R.id.change;
      // The assignment casts to ImageView, so a view with this id of another class throws
      // ClassCastException instead of the missing-view error.
      ImageView change = ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }

      id = R.id.collection;
      CardView collection = ViewBindings.findChildViewById(rootView, id);
      if (collection == null) {
        break missingId;
      }

      id = R.id.collection1;
      View collection1 = ViewBindings.findChildViewById(rootView, id);
      if (collection1 == null) {
        break missingId;
      }

      id = R.id.collection2;
      View collection2 = ViewBindings.findChildViewById(rootView, id);
      if (collection2 == null) {
        break missingId;
      }

      id = R.id.collectionAll;
      TextView collectionAll = ViewBindings.findChildViewById(rootView, id);
      if (collectionAll == null) {
        break missingId;
      }

      id = R.id.collectionArrow1;
      ImageView collectionArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (collectionArrow1 == null) {
        break missingId;
      }

      id = R.id.collectionArrow2;
      ImageView collectionArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (collectionArrow2 == null) {
        break missingId;
      }

      id = R.id.collectionBottom;
      View collectionBottom = ViewBindings.findChildViewById(rootView, id);
      if (collectionBottom == null) {
        break missingId;
      }

      id = R.id.collectionExplain1;
      TextView collectionExplain1 = ViewBindings.findChildViewById(rootView, id);
      if (collectionExplain1 == null) {
        break missingId;
      }

      id = R.id.collectionExplain2;
      TextView collectionExplain2 = ViewBindings.findChildViewById(rootView, id);
      if (collectionExplain2 == null) {
        break missingId;
      }

      id = R.id.collectionIcon1;
      ImageView collectionIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (collectionIcon1 == null) {
        break missingId;
      }

      id = R.id.collectionIcon2;
      ImageView collectionIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (collectionIcon2 == null) {
        break missingId;
      }

      id = R.id.collectionTitle;
      TextView collectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (collectionTitle == null) {
        break missingId;
      }

      id = R.id.collectionWord1;
      TextView collectionWord1 = ViewBindings.findChildViewById(rootView, id);
      if (collectionWord1 == null) {
        break missingId;
      }

      id = R.id.collectionWord2;
      TextView collectionWord2 = ViewBindings.findChildViewById(rootView, id);
      if (collectionWord2 == null) {
        break missingId;
      }

      id = R.id.cvSearch;
      CardView cvSearch = ViewBindings.findChildViewById(rootView, id);
      if (cvSearch == null) {
        break missingId;
      }

      id = R.id.dayWord;
      CardView dayWord = ViewBindings.findChildViewById(rootView, id);
      if (dayWord == null) {
        break missingId;
      }

      id = R.id.dayWordCover;
      ImageView dayWordCover = ViewBindings.findChildViewById(rootView, id);
      if (dayWordCover == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.globalLanguage;
      ImageView globalLanguage = ViewBindings.findChildViewById(rootView, id);
      if (globalLanguage == null) {
        break missingId;
      }

      id = R.id.mine;
      ImageView mine = ViewBindings.findChildViewById(rootView, id);
      if (mine == null) {
        break missingId;
      }

      id = R.id.noCollection;
      ConstraintLayout noCollection = ViewBindings.findChildViewById(rootView, id);
      if (noCollection == null) {
        break missingId;
      }

      id = R.id.pinYin;
      XiHeiWord pinYin = ViewBindings.findChildViewById(rootView, id);
      if (pinYin == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.studyTitle;
      TextView studyTitle = ViewBindings.findChildViewById(rootView, id);
      if (studyTitle == null) {
        break missingId;
      }

      // The root is used directly, with no search and no update of id; the cast throws
      // ClassCastException if the inflated root is not a ConstraintLayout, before any later lookup
      // such as trans runs.
      ConstraintLayout touch = (ConstraintLayout) rootView;

      id = R.id.trans;
      TextView trans = ViewBindings.findChildViewById(rootView, id);
      if (trans == null) {
        break missingId;
      }

      id = R.id.tvChinese;
      TextView tvChinese = ViewBindings.findChildViewById(rootView, id);
      if (tvChinese == null) {
        break missingId;
      }

      id = R.id.tvDayWord;
      TextView tvDayWord = ViewBindings.findChildViewById(rootView, id);
      if (tvDayWord == null) {
        break missingId;
      }

      id = R.id.tvOtherLanguage;
      TextView tvOtherLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherLanguage == null) {
        break missingId;
      }

      id = R.id.word;
      KaiTiWord word = ViewBindings.findChildViewById(rootView, id);
      if (word == null) {
        break missingId;
      }

      // rootView and touch receive the same object, so code may use either to reach the root.
      return new FragmentMainBinding((ConstraintLayout) rootView, change, collection, collection1,
          collection2, collectionAll, collectionArrow1, collectionArrow2, collectionBottom,
          collectionExplain1, collectionExplain2, collectionIcon1, collectionIcon2, collectionTitle,
          collectionWord1, collectionWord2, cvSearch, dayWord, dayWordCover, divider,
          globalLanguage, mine, noCollection, pinYin, progressBar, statusBar, studyTitle, touch,
          trans, tvChinese, tvDayWord, tvOtherLanguage, word);
    }
    // getResourceName returns the package:type/entry form, so a missing tvDayWord produces a
    // message ending in :id/tvDayWord.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds EditPopup's views by hand in ButterKnife's Unbinder form. Each of the eight views is
 * fetched from source with findRequiredView, which fails if the id is missing, and cast to the
 * field's type. The four row groups (delete, rename, add and download) also get debounced click
 * listeners that all forward to EditPopup.clickView, which switches on the clicked id. unbind
 * nulls the eight fields, drops the four listeners, and throws if run a second time.
 */
package com.free.mp3.activity.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mp3.download.music.downloader.download.mp3.free.R;

public class EditPopup_ViewBinding implements Unbinder {
  public EditPopup target;

  /**
   * Kept so that unbind can detach the listener from each clickable group.
   */
  public View viewDelete;

  public View viewRename;

  public View viewAdd;

  public View viewDownload;

  public EditPopup_ViewBinding(EditPopup target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rk, "field 'mSingerName'");
    target.mSingerName = Utils.castView(view, R.id.rk, "field 'mSingerName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re, "field 'mName'");
    target.mName = Utils.castView(view, R.id.re, "field 'mName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iy, "field 'mIvIcon'");
    target.mIvIcon = Utils.castView(view, R.id.iy, "field 'mIvIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ju, "field 'mDeleteGroup' and method 'clickView'");
    target.mDeleteGroup = Utils.castView(view, R.id.ju, "field 'mDeleteGroup'", LinearLayout.class);
    // mDeleteGroup is both a bound field and a click target, so the same view is also held here
    // for unbind.
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    // mTVDelete is the label inside the delete row. It gets no listener, and
    // updateButtonVisibility sets its text.
    view = Utils.findRequiredView(source, R.id.r9, "field 'mTVDelete'");
    target.mTVDelete = Utils.castView(view, R.id.r9, "field 'mTVDelete'", TextView.class);
    view = Utils.findRequiredView(source, R.id.k2, "field 'mRenameGroup' and method 'clickView'");
    target.mRenameGroup = Utils.castView(view, R.id.k2, "field 'mRenameGroup'", LinearLayout.class);
    viewRename = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.jt, "field 'mAddGroup' and method 'clickView'");
    target.mAddGroup = Utils.castView(view, R.id.jt, "field 'mAddGroup'", LinearLayout.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.jv, "field 'mDoanloadGroup' and method 'clickView'");
    target.mDoanloadGroup = Utils.castView(view, R.id.jv, "field 'mDoanloadGroup'", LinearLayout.class);
    viewDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    EditPopup target = this.target;
    // A null target means the bindings were already cleared, so a second unbind fails instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSingerName = null;
    target.mName = null;
    target.mIvIcon = null;
    target.mDeleteGroup = null;
    target.mTVDelete = null;
    target.mRenameGroup = null;
    target.mAddGroup = null;
    target.mDoanloadGroup = null;

    // The saved click views are cleared after the fields. Their listeners captured target, so
    // detaching them releases the popup.
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewRename.setOnClickListener(null);
    viewRename = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewDownload.setOnClickListener(null);
    viewDownload = null;
  }
}

/*
 * Centered dialog with one text field that either creates a new song list or renames an existing
 * one, depending on whether showSonglist set editingSonglist. setupViews builds a PlaylistModel
 * presenter from the popup component's music repository. The OK click then runs a create or rename
 * action on that presenter as an Observable, and either SongListEditView callback closes the
 * dialog. In create mode the typed name is also checked against a few fixed strings, which write
 * preference flags before the list is created.
 */
package com.free.mp3.activity.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import app.callback.mvp.BaseView;
import app.music.data.MusicRepository;
import app.di.component.PopupComponent;
import app.music.playlist.CreateSongListAction;
import app.music.playlist.PlaylistModel;
import app.music.playlist.RenameSongListAction;
import app.music.playlist.RenameSongListObserver;
import app.music.playlist.SongListObserver;
import app.common.PrefsUtils;
import app.common.SchedulerTransformer;
import app.view.SongListEditView;

import com.free.mp3.base.BasePopup;
import com.free.mp3.entity.greendao.SongListEntity;
import com.mp3.download.music.downloader.download.mp3.free.R;


import io.reactivex.rxjava3.core.Observable;

import java.util.Objects;

public class CreateSonglistPopup extends BasePopup<PlaylistModel> implements SongListEditView {
    @BindView(R.id.fd)
    public EditText mEtName;
    /**
     * Null means create mode; a non-null value is the list to rename, and it is passed to both the
     * rename action and its observer.
     */
    public SongListEntity editingSonglist;

    public CreateSonglistPopup(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        setAutoShowKeyboard(mEtName, true);
    }


    @Override
    public int getLayoutId() {
        return R.layout.d6;
    }



    @Override
    public void setupViews() {
        // popupComponent is cast to PopupComponent, so a component of any other type fails here
        // with a ClassCastException.
        PopupComponent popupComponent = (PopupComponent) this.popupComponent;
        MusicRepository repository = popupComponent.appComponent.musicRepository();
        // Only the repository is used; the application lookup below is checked for null and its
        // result is not kept.
        Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable component method");
        PlaylistModel model = new PlaylistModel(repository);
        Objects.requireNonNull(popupComponent.appComponent.application(), "Cannot return null from a non-@Nullable component method");
        // presenter must be set here before any click, because clickView reads presenter.view.
        presenter = model;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initContentView(View contentView) {
    }


    /**
     * r6 cancels; rf submits according to the current mode.
     */
    @OnClick({R.id.r6, R.id.rf})
    public void clickView(View view) {
        int id = view.getId();
        if (id == R.id.r6) {
            dismiss();
        } else if (id == R.id.rf) {
            if (editingSonglist == null) {
                String name = mEtName.getText().toString();
                // An empty name shows toast_songlist_empty through the presenter's view and leaves
                // the dialog open for another try.
                if (TextUtils.isEmpty(name)) {
                    BaseView songListView = presenter.view;
                    songListView.showError(songListView.getContext().getString(R.string.toast_songlist_empty));
                } else {
                    // Certain names typed as a songlist name switch hidden settings
                    if (TextUtils.equals(name, presenter.view.getContext().getString(R.string.wefound_close))) {
                        // A matching name still falls through to create a song list under that
                        // name. For example, typing the wefound_close text stores false under MUMA
                        // and also creates a list with that title.
                        PrefsUtils.putValue(presenter.view.getContext(), "MUMA", Boolean.FALSE);
                    } else if (TextUtils.equals(name, presenter.view.getContext().getString(R.string.wefound_music))) {
                        PrefsUtils.putValue(presenter.view.getContext(), "MUMA", Boolean.TRUE);
                    } else if (TextUtils.equals(name, "h5_music")) {
                        // JIEXI_TYPE is stored as an int: h5_music gives 2 and ytcc_music gives 1.
                        PrefsUtils.putValue(presenter.view.getContext(), "JIEXI_TYPE", 2);
                    } else if (TextUtils.equals(name, "ytcc_music")) {
                        PrefsUtils.putValue(presenter.view.getContext(), "JIEXI_TYPE", 1);
                    }
                    CreateSongListAction createAction = new CreateSongListAction(presenter, name);
                    // CreateSongListAction is the subscribe body, and nothing runs until
                    // subscribe, after SchedulerTransformer and the view's bindToLifecycle are
                    // applied.
                    Observable observable = new io.reactivex.rxjava3.internal.operators.observable.ObservableCreate<>(createAction);
                    observable.compose(SchedulerTransformer.INSTANCE).compose(presenter.view.bindToLifecycle())
                            .subscribe(new SongListObserver(presenter, presenter.view));
                }
            } else {
                // Rename mode passes the field text exactly as typed to both RenameSongListAction
                // and RenameSongListObserver.
                String name = mEtName.getText().toString();
                RenameSongListAction renameAction = new RenameSongListAction(presenter, editingSonglist, name);
                Observable observable = new io.reactivex.rxjava3.internal.operators.observable.ObservableCreate<>(renameAction);
                observable.compose(SchedulerTransformer.INSTANCE).compose(presenter.view.bindToLifecycle())
                        .subscribe(new RenameSongListObserver(presenter, presenter.view, editingSonglist, name));
            }
        }
    }




    @Override
    public void removeSongList(SongListEntity songlist) {
        // Both SongListEditView callbacks just close the dialog, so whichever one the view reports
        // ends the edit.
        dismiss();
    }

    @Override
    public void onSongListSaved(SongListEntity songlist) {
        dismiss();
    }

    /**
     * Sets the mode and prefills the field before showPopupWindow runs. Null resets to create
     * mode with an empty field.
     */
    public void showSonglist(SongListEntity songlist) {
        this.editingSonglist = songlist;
        if (songlist != null)
            mEtName.setText(songlist.getName());
        else
            mEtName.setText("");
        showPopupWindow();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

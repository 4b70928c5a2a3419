/*
 * Shows the current song in a mini player bar. setPlayResource fills in the title, author and
 * cover. setPlayStatus swaps the play/pause image and pauses or resumes the cover rotation. Clicks
 * go to the music service or open PlayActivity. The music field is shared state: the overridden
 * setVisibility and onClick both read it. The rotation animator starts in the constructor and is
 * cancelled on detach.
 */
package com.free.mp3.activity.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.AdUtils;

import com.free.mp3.activity.PlayActivity;
import com.free.mp3.base.BaseApp;
import com.free.mp3.entity.greendao.MusicEntity;
import com.mp3.download.music.downloader.download.mp3.free.R;

import app.callback.PlayerActivityListener;
import app.common.glide.AudioCover;

/**
 * Mini player bar. It stays GONE until setPlayResource gets a non-null song, because setVisibility
 * is overridden.
 */
public class PlayerView extends FrameLayout implements View.OnClickListener {
    public ConstraintLayout container;
    public ImageView coverImage;
    public TextView titleText;
    public TextView authorText;
    public ImageView playPauseButton;
    public ImageView nextButton;
    public RoundSeekbar progressBar;
    public Context mContext;

    public MusicEntity music;
    public PlayerClickListener clickListener;
    /**
     * Rotates coverImage continuously. setPlayStatus pauses and resumes it, and
     * onDetachedFromWindow cancels it.
     */
    public ObjectAnimator rotationAnimator;


    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.b_, this);
        container = findViewById(R.id.k0);
        coverImage = findViewById(R.id.iy);
        titleText = findViewById(R.id.rd);
        authorText = findViewById(R.id.rk);
        playPauseButton = findViewById(R.id.j5);
        nextButton = findViewById(R.id.j3);
        progressBar = findViewById(R.id.cc);
        container.setOnClickListener(this);
        coverImage.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // music is still null at this point, so the override forces GONE no matter what is passed.
        setVisibility(GONE);
        // One full turn every 30000 ms, which is 12 degrees per second, at a constant rate and
        // repeating forever. It starts running at once, before any play status is known.
        rotationAnimator = ObjectAnimator.ofFloat(coverImage, View.ROTATION, 0f, 360f);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.setDuration(30000);
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotationAnimator.start();
    }

    @Override
    public void onClick(View v) {
        // Both buttons require clickListener to be a PlayerActivityListener, because it is cast
        // and its activity's musicService is called. A RemoteException from the service is only
        // printed.
        if (v.getId() == R.id.j5) {
            if (clickListener != null) {
                PlayerActivityListener listener = (PlayerActivityListener) clickListener;
                try {
                    listener.activity.musicService.playOrPause();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        } else if (v.getId() == R.id.j3) {
            if (clickListener != null) {
                PlayerActivityListener listener = (PlayerActivityListener) clickListener;
                try {
                    listener.activity.musicService.playNext();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        } else if(v.getId() == R.id.k0 && music.getIs_mv() == 0) {
            mContext.startActivity(new Intent(mContext, PlayActivity.class));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (rotationAnimator != null) {
            // Cancelling stops the endless animator, so it no longer updates coverImage after the
            // view leaves the window.
            rotationAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }


    public void setClickListener(PlayerClickListener listener) {
        this.clickListener = listener;
    }

    public void setPlayResource(MusicEntity music) {
        // music is stored before the visibility calls, because the setVisibility override reads
        // it. A null song hides the bar.
        this.music = music;
        if (music == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        titleText.setText(music.getTitle());
        authorText.setText(music.getAuthor());
        // The AudioCover is created only once per entity and stored on it, so later calls reuse
        // it.
        if (music.getAudioCover() == null) {
            music.setAudioCover(new AudioCover(BaseApp.getInstance(),
                    music.getUrl()));
        }
        // An empty pic URL falls back to loading from the AudioCover. Either path shows drawable
        // cm if loading fails.
        if(TextUtils.isEmpty(music.getPic())){
            AdUtils.getRequestManagerFromContext(mContext).
                    load(music.getAudioCover()).
                    error(R.drawable.cm).
                    into(coverImage);
        }else {
            AdUtils.getRequestManagerFromContext(mContext).
                    load(music.getPic()).
                    error(R.drawable.cm).
                    into(coverImage);
        }
    }

    public void setPlayStatus(boolean isPlaying) {
        if (isPlaying) {
            playPauseButton.setImageResource(R.drawable.hi);
            if (rotationAnimator != null) {
                // resume and pause keep the current angle, so the cover continues from where it
                // stopped rather than restarting at 0.
                rotationAnimator.resume();
            }
        } else {
            playPauseButton.setImageResource(R.drawable.hj);
            if (rotationAnimator != null) {
                rotationAnimator.pause();
            }
        }
    }

    public interface PlayerClickListener {
    }

    @Override
    public void setVisibility(int visibility) {
        // While music is null, any requested visibility, including VISIBLE, becomes GONE.
        if (music != null) {
            super.setVisibility(visibility);
        } else {
            super.setVisibility(GONE);
        }

    }
}

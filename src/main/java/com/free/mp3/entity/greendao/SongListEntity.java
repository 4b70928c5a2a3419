/*
 * A song list that greenDAO stores in its own table and that can also be passed in a Parcel. Its
 * songs are reached through JoinMusicList rows whose lId equals this list's _id. Only the seven
 * stored fields are parceled, in one fixed order shared by writeToParcel and the Parcel
 * constructor. getMusicEntities needs the session set by __setDaoSession, and it caches its result
 * until resetMusicEntities clears it.
 */
package com.free.mp3.entity.greendao;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.JoinEntity;
import org.greenrobot.greendao.annotation.ToMany;
import org.greenrobot.greendao.annotation.Transient;

import java.util.List;

import app.common.glide.AudioCover;

/**
 * A song list, stored in SONG_LIST_ENTITY. User lists have type "LOCAL"; BaseApp seeds the fixed
 * lists 1, 2, 3, 4 and 1005 with no type.
 */
@Entity
public class SongListEntity implements Parcelable {
    /**
     * The key that the join table's lId points at; it stays null for a list not yet inserted.
     */
    @Id(autoincrement = true)
    private Long _id;
    private String name;
    private String type;
    private int sort;
    private String pic;
    private String pic_uri;
    private int len;

    /**
     * Not a column and not parceled, so it is null after loading or unparceling until set again.
     */
    @Transient
    private AudioCover audioCover;

    /**
     * sourceProperty lId is matched to this list's key and targetProperty mId picks the songs, the
     * reverse of MusicEntity's mapping.
     */
    @ToMany
    @JoinEntity(entity = JoinMusicList.class, sourceProperty = "lId", targetProperty = "mId")
    private List<MusicEntity> musicEntities;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public SongListEntity(Long _id, String name, String type, int sort, String pic, String pic_uri,
            int len) {
        this._id = _id;
        this.name = name;
        this.type = type;
        this.sort = sort;
        this.pic = pic;
        this.pic_uri = pic_uri;
        this.len = len;
    }

    public SongListEntity() {
    }

    /**
     * Must read in the same order writeToParcel writes: _id, name, type, sort, pic, pic_uri, len.
     * A mismatch misreads every later field.
     */
    protected SongListEntity(Parcel in) {
        this._id = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.type = in.readString();
        this.sort = in.readInt();
        this.pic = in.readString();
        this.pic_uri = in.readString();
        this.len = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null _id distinct from 0, so an unsaved list stays unsaved after
        // unparceling.
        dest.writeValue(this._id);
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeInt(this.sort);
        dest.writeString(this.pic);
        dest.writeString(this.pic_uri);
        dest.writeInt(this.len);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SongListEntity> CREATOR = new Creator<SongListEntity>() {
        @Override
        public SongListEntity createFromParcel(Parcel source) {
            return new SongListEntity(source);
        }

        @Override
        public SongListEntity[] newArray(int size) {
            return new SongListEntity[size];
        }
    };

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getSort() {
        return this.sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getPic() {
        return this.pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPic_uri() {
        return this.pic_uri;
    }

    public void setPic_uri(String pic_uri) {
        this.pic_uri = pic_uri;
    }

    public int getLen() {
        return this.len;
    }

    public void setLen(int len) {
        this.len = len;
    }

    public AudioCover getAudioCover() {
        return audioCover;
    }

    public void setAudioCover(AudioCover audioCover) {
        this.audioCover = audioCover;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<MusicEntity> getMusicEntities() {
        // Songs linked after the first call stay invisible until resetMusicEntities, because a
        // non-null cache skips the query.
        if (musicEntities == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // A list made with new or rebuilt from a parcel has no session, so it throws here.
                throw new DaoException("Entity is detached from DAO context");
            }
            MusicEntityDao targetDao = daoSession.getMusicEntityDao();
            // Runs outside the lock; if two threads race, the inner null check keeps whichever
            // list was stored first.
            List<MusicEntity> musicEntitiesNew = targetDao._querySongListEntity_MusicEntities(_id);
            synchronized (this) {
                if (musicEntities == null) {
                    musicEntities = musicEntitiesNew;
                }
            }
        }
        return musicEntities;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetMusicEntities() {
        // Takes the same lock on this as the assignment in getMusicEntities.
        musicEntities = null;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // The field is transient and not parceled, so it must be set for each object before
        // getMusicEntities is called.
        this.daoSession = daoSession;
    }
}

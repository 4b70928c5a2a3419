/*
 * A song record with three roles. It is a greenDAO row keyed by the autoincrement _id, a
 * Parcelable, and the source side of a many-to-many link to song lists through JoinMusicList. The
 * stored fields are written to and read from a Parcel in one fixed order, while the @Transient
 * fields, the relation list and the session are neither stored nor parceled. getSongListEntities
 * needs a DaoSession set through __setDaoSession, and it caches its result until
 * resetSongListEntities clears it.
 */
package com.free.mp3.entity.greendao;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.JoinEntity;
import org.greenrobot.greendao.annotation.ToMany;
import org.greenrobot.greendao.annotation.Transient;
import org.greenrobot.greendao.annotation.Unique;

import java.util.LinkedHashMap;
import java.util.List;

import app.common.glide.AudioCover;

/**
 * A song, stored in MUSIC_ENTITY. Also passed in intents and through the services' AIDL.
 */
@Entity
public class MusicEntity implements Parcelable {
    /**
     * Database key, separate from the string id below. It is null until the row is inserted, and a
     * Long so that null survives writeValue and readValue in parcels.
     */
    @Id(autoincrement = true)
    private Long _id;
    private String albumId;
    private String title;
    private String author;
    /**
     * greenDAO makes this column UNIQUE, so inserting a second song with the same non-null id
     * fails, while SQLite still allows many rows with a null id.
     */
    @Unique
    private String id;
    private String pic;
    private String lrc;
    private String album;
    private String mus_school;
    private String publish_date;
    private String created_at;
    private String is_my;
    private String url;
    private String path;
    private String desc;
    private String fileName;
    private boolean isLocalSonglist;
    private long fileSize;
    private boolean isDownload;
    private boolean isDownloadSuccess;
    private boolean isLocalMusic;
    private String progress;
    private int sort;
    /**
     * Stored in one String column through MusicPlayConverter, with LinkedHashMap keeping insertion
     * order. In a parcel it is sent with writeSerializable.
     */
    @Convert(converter = MusicPlayConverter.class, columnType = String.class)
    private LinkedHashMap<String, Integer> daysPlayCount;
    private int weekPlayCount;
    private int monthPlayCount;
    private long lastPlayTime;
    private String country;
    private String time;
    private long duration;
    private long likecount;
    private int is_mv;

    /**
     * Transient fields live only in memory. They are not columns, not set by the full constructor
     * and not parceled, so they are false or null after a load or unparcel.
     */
    @Transient
    private boolean isChecked;
    @Transient
    private boolean startDownload;
    @Transient
    private AudioCover audioCover;

    /**
     * Filled by getSongListEntities: sourceProperty mId is matched against this song's key, and
     * targetProperty lId names the lists to return.
     */
    @ToMany
    @JoinEntity(entity = JoinMusicList.class, sourceProperty = "mId", targetProperty = "lId")
    private List<SongListEntity> songListEntities;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Field-for-field constructor covering every stored column; the transient fields, the relation
     * list and the session stay unset.
     */
    public MusicEntity(Long _id, String albumId, String title, String author, String id, String pic,
            String lrc, String album, String mus_school, String publish_date, String created_at,
            String is_my, String url, String path, String desc, String fileName, boolean isLocalSonglist,
            long fileSize, boolean isDownload, boolean isDownloadSuccess, boolean isLocalMusic,
            String progress, int sort, LinkedHashMap<String, Integer> daysPlayCount, int weekPlayCount,
            int monthPlayCount, long lastPlayTime, String country, String time, long duration,
            long likecount, int is_mv) {
        this._id = _id;
        this.albumId = albumId;
        this.title = title;
        this.author = author;
        this.id = id;
        this.pic = pic;
        this.lrc = lrc;
        this.album = album;
        this.mus_school = mus_school;
        this.publish_date = publish_date;
        this.created_at = created_at;
        this.is_my = is_my;
        this.url = url;
        this.path = path;
        this.desc = desc;
        this.fileName = fileName;
        this.isLocalSonglist = isLocalSonglist;
        this.fileSize = fileSize;
        this.isDownload = isDownload;
        this.isDownloadSuccess = isDownloadSuccess;
        this.isLocalMusic = isLocalMusic;
        this.progress = progress;
        this.sort = sort;
        this.daysPlayCount = daysPlayCount;
        this.weekPlayCount = weekPlayCount;
        this.monthPlayCount = monthPlayCount;
        this.lastPlayTime = lastPlayTime;
        this.country = country;
        this.time = time;
        this.duration = duration;
        this.likecount = likecount;
        this.is_mv = is_mv;
    }

    /**
     * No-argument constructor for new songs; _id stays null and the numeric fields stay 0 until
     * set.
     */
    public MusicEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field in one method but not the other shifts every later value.
     */
    protected MusicEntity(Parcel in) {
        // readValue restores a boxed Long or null, matching writeValue, so an unsaved song keeps a
        // null _id after unparceling.
        this._id = (Long) in.readValue(Long.class.getClassLoader());
        this.albumId = in.readString();
        this.title = in.readString();
        this.author = in.readString();
        this.id = in.readString();
        this.pic = in.readString();
        this.lrc = in.readString();
        this.album = in.readString();
        this.mus_school = in.readString();
        this.publish_date = in.readString();
        this.created_at = in.readString();
        this.is_my = in.readString();
        this.url = in.readString();
        this.path = in.readString();
        this.desc = in.readString();
        this.fileName = in.readString();
        // Booleans travel as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        this.isLocalSonglist = in.readByte() != 0;
        this.fileSize = in.readLong();
        this.isDownload = in.readByte() != 0;
        this.isDownloadSuccess = in.readByte() != 0;
        this.isLocalMusic = in.readByte() != 0;
        this.progress = in.readString();
        this.sort = in.readInt();
        // Read back as the Serializable that writeSerializable wrote, so a null map round-trips as
        // null.
        this.daysPlayCount = (LinkedHashMap<String, Integer>) in.readSerializable();
        this.weekPlayCount = in.readInt();
        this.monthPlayCount = in.readInt();
        this.lastPlayTime = in.readLong();
        this.country = in.readString();
        this.time = in.readString();
        this.duration = in.readLong();
        this.likecount = in.readLong();
        this.is_mv = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the parcel layout that the Parcel constructor reads back; for example,
        // fileName is the 16th value and isLocalSonglist is the first byte after it.
        dest.writeValue(this._id);
        dest.writeString(this.albumId);
        dest.writeString(this.title);
        dest.writeString(this.author);
        dest.writeString(this.id);
        dest.writeString(this.pic);
        dest.writeString(this.lrc);
        dest.writeString(this.album);
        dest.writeString(this.mus_school);
        dest.writeString(this.publish_date);
        dest.writeString(this.created_at);
        dest.writeString(this.is_my);
        dest.writeString(this.url);
        dest.writeString(this.path);
        dest.writeString(this.desc);
        dest.writeString(this.fileName);
        dest.writeByte(this.isLocalSonglist ? (byte) 1 : (byte) 0);
        dest.writeLong(this.fileSize);
        dest.writeByte(this.isDownload ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDownloadSuccess ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLocalMusic ? (byte) 1 : (byte) 0);
        dest.writeString(this.progress);
        dest.writeInt(this.sort);
        dest.writeSerializable(this.daysPlayCount);
        dest.writeInt(this.weekPlayCount);
        dest.writeInt(this.monthPlayCount);
        dest.writeLong(this.lastPlayTime);
        dest.writeString(this.country);
        dest.writeString(this.time);
        dest.writeLong(this.duration);
        dest.writeLong(this.likecount);
        dest.writeInt(this.is_mv);
    }

    @Override
    public int describeContents() {
        // 0 marks the parcel as holding no file descriptors.
        return 0;
    }

    /**
     * Parcelable factory: createFromParcel delegates to the Parcel constructor, and newArray makes
     * an empty array of the given size.
     */
    public static final Creator<MusicEntity> CREATOR = new Creator<MusicEntity>() {
        @Override
        public MusicEntity createFromParcel(Parcel source) {
            return new MusicEntity(source);
        }

        @Override
        public MusicEntity[] newArray(int size) {
            return new MusicEntity[size];
        }
    };

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getAlbumId() {
        return this.albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return this.author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic() {
        return this.pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getLrc() {
        return this.lrc;
    }

    public void setLrc(String lrc) {
        this.lrc = lrc;
    }

    public String getAlbum() {
        return this.album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getMus_school() {
        return this.mus_school;
    }

    public void setMus_school(String mus_school) {
        this.mus_school = mus_school;
    }

    public String getPublish_date() {
        return this.publish_date;
    }

    public void setPublish_date(String publish_date) {
        this.publish_date = publish_date;
    }

    public String getCreated_at() {
        return this.created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getIs_my() {
        return this.is_my;
    }

    public void setIs_my(String is_my) {
        this.is_my = is_my;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean getIsLocalSonglist() {
        return this.isLocalSonglist;
    }

    public void setIsLocalSonglist(boolean isLocalSonglist) {
        this.isLocalSonglist = isLocalSonglist;
    }

    public long getFileSize() {
        return this.fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public boolean getIsDownload() {
        return this.isDownload;
    }

    public void setIsDownload(boolean isDownload) {
        this.isDownload = isDownload;
    }

    public boolean getIsDownloadSuccess() {
        return this.isDownloadSuccess;
    }

    public void setIsDownloadSuccess(boolean isDownloadSuccess) {
        this.isDownloadSuccess = isDownloadSuccess;
    }

    public boolean getIsLocalMusic() {
        return this.isLocalMusic;
    }

    public void setIsLocalMusic(boolean isLocalMusic) {
        this.isLocalMusic = isLocalMusic;
    }

    public String getProgress() {
        return this.progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public int getSort() {
        return this.sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * Returns the stored map itself, so a caller that changes it changes this entity's counts.
     */
    public LinkedHashMap<String, Integer> getDaysPlayCount() {
        return this.daysPlayCount;
    }

    public void setDaysPlayCount(LinkedHashMap<String, Integer> daysPlayCount) {
        this.daysPlayCount = daysPlayCount;
    }

    public int getWeekPlayCount() {
        return this.weekPlayCount;
    }

    public void setWeekPlayCount(int weekPlayCount) {
        this.weekPlayCount = weekPlayCount;
    }

    public int getMonthPlayCount() {
        return this.monthPlayCount;
    }

    public void setMonthPlayCount(int monthPlayCount) {
        this.monthPlayCount = monthPlayCount;
    }

    public long getLastPlayTime() {
        return this.lastPlayTime;
    }

    public void setLastPlayTime(long lastPlayTime) {
        this.lastPlayTime = lastPlayTime;
    }

    public String getCountry() {
        return this.country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getDuration() {
        return this.duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getLikecount() {
        return this.likecount;
    }

    public void setLikecount(long likecount) {
        this.likecount = likecount;
    }

    public int getIs_mv() {
        return this.is_mv;
    }

    public void setIs_mv(int is_mv) {
        this.is_mv = is_mv;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setStartDownload(boolean startDownload) {
        this.startDownload = startDownload;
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
    public List<SongListEntity> getSongListEntities() {
        if (songListEntities == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // Thrown when __setDaoSession was never called, as for a song built with new or
                // rebuilt from a parcel, since daoSession is neither stored nor parceled.
                throw new DaoException("Entity is detached from DAO context");
            }
            SongListEntityDao targetDao = daoSession.getSongListEntityDao();
            // The query runs outside the lock, so two threads may both run it.
            List<SongListEntity> songListEntitiesNew = targetDao._queryMusicEntity_SongListEntities(_id);
            synchronized (this) {
                // The second null check inside the lock keeps a list that another thread stored
                // first, instead of replacing it.
                if (songListEntities == null) {
                    songListEntities = songListEntitiesNew;
                }
            }
        }
        return songListEntities;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetSongListEntities() {
        // Shares the lock on this with the assignment in getSongListEntities, so a reset cannot
        // slip between that null check and the store.
        songListEntities = null;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Gives the entity the session its relation queries run through. The field is transient
        // and skipped by the parcel methods, so it must be set again on each object.
        this.daoSession = daoSession;
    }
}

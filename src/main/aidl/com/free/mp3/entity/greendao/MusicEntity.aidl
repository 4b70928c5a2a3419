package com.free.mp3.entity.greendao;

parcelable MusicEntity;

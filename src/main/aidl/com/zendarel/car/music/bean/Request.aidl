package com.zendarel.car.music.bean;

parcelable Request;

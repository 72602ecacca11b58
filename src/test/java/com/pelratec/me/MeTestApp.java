package com.pelratec.me;

import com.pelratec.ReaderApplication;

/** The app, pointed at the server stand-in before it starts (the host setting is read once per run). */
public class MeTestApp extends ReaderApplication {
    @Override
    public void onCreate() {
        MeTestSupport.pointAppAtServer(this);
        super.onCreate();
    }
}

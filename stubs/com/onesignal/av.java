package com.onesignal;

/**
 * Stand-in for the push-notification service SDK (see bn): a notification that the user opened.
 */
public final class av {

    public Content a;

    /**
     * The notification: a flag (a) that, when set, keeps the app from being started, and its
     * payload (d).
     */
    public static final class Content {
        public boolean a;
        public Payload d;
    }

    /**
     * The payload: the launch URL (k).
     */
    public static final class Payload {
        public String k;
    }
}

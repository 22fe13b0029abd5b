/*
 * Shared constants and static state for media files; MediaRecordActivity names an unset video file
 * after the current milliseconds plus ".mp4" under "media".
 */
package com.dradatro.framework.media;

public class MediaParameter {

    public static final String path = "media";

    public static class Video {
        public static final int MediaType = 1;

        public static String FileName;

        public static boolean Recording = false;

    }

    public static class Audio {
        public static final int MediaType = 0;

        public static String FileName;

        public static boolean Recording = false;

    }

}

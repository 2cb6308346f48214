package com.solrinor.camera.control;

/**
 * Progress of an alarm video download. status is the request's ITHKStatus code (value 0), 106
 * while downloading (value: percent done) or 107 when the download is complete.
 */
public interface ITHKDownloadStatusListener {

    /**
     * Can be called many times for one download: once per progress step with 106, then once with
     * 107.
     */
    void ithkDownloadStatus(int status, String alarmId, int value);
}

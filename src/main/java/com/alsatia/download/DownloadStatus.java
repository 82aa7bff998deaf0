package com.alsatia.download;

/**
 * State of a download. DownloadRecord stores it by name, so the names must stay as they are.
 */
public enum DownloadStatus {
    Prepare,
    Wait,
    Start,
    Stop,
    WaitPause,
    PreparePause,
    Complete,
    Error
}

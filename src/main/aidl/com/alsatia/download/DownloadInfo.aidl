package com.alsatia.download;

parcelable DownloadInfo;

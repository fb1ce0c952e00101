/*
 * Records the download manager's start, completion, reset and error events as strings such as
 * "completed 201", so a test can wait for one task id to finish; progress events are ignored.
 */
package com.belvarex.app.fragment;

import aga.fdf.grd.os.notify.TaskStatusListener;

import java.util.ArrayList;
import java.util.List;

/** Test helper: records the offer-wall download events. */
public class LobbyDownloads implements TaskStatusListener {
    public final List<String> events = new ArrayList<>();

    public void onStarted(int taskId) { events.add("started " + taskId); }
    public void onProgress(int taskId, long fileSize, long downloadedSize, int rate, long speed) { }
    public void onCompleted(int taskId) { events.add("completed " + taskId); }
    public void onReset(int taskId) { events.add("reset " + taskId); }
    public void onError(int taskId) { events.add("error " + taskId); }
}

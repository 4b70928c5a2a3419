/*
 * Turns OkDownload task events into XiaZaiService.TaskCallback updates. Start and progress events
 * become a percentage plus byte text, and completion passes on the task with its file name. Errors
 * decide between re-enqueueing the task and giving up. The service's tasks map, keyed by file
 * name, acts as a retry token: a failing task still in the map is removed from it and re-enqueued
 * with the service's downloadListener. A task that fails while absent from the map is treated as a
 * final failure. Every use of callback casts it to XiaZaiService.TaskCallback, so any other
 * DownloadCallback implementation would throw ClassCastException.
 */
package app.playback;

import android.os.RemoteException;

import androidx.annotation.NonNull;

import app.common.DebugLog;

import com.free.mp3.entity.greendao.MusicEntity;
import com.free.mp3.fuwu.XiaZaiService;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.Util;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener3;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadProgressListener extends DownloadListener3 {


    /**
     * Carries no methods, so the listener casts it to XiaZaiService.TaskCallback wherever it uses
     * it.
     */
    public interface DownloadCallback {
    }

    public DownloadCallback callback;

    private HashMap<String, String> urlError = new HashMap<>();

    public DownloadProgressListener(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void started(@NonNull DownloadTask task) {
        // Reports 0 percent and the fixed text "0K" before any bytes arrive.
        if (callback != null) {
            ( (XiaZaiService.TaskCallback) callback).onProgress(task.getFilename(), percentOf(0, 0), "0K");
        }
    }


    @Override
    public void completed(@NonNull DownloadTask task) {
        if (callback != null) {
            try {
                ( (XiaZaiService.TaskCallback) callback).onCompleted(task,task.getFilename());
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
        if (callback != null) {
            // When the length is known the text reads "current/total". Otherwise it shows only the
            // bytes received, and percentOf returns 0 if the total is 0.
            if (totalLength > 0) {
                ( (XiaZaiService.TaskCallback) callback).onProgress(task.getFilename(), percentOf(currentOffset, totalLength), Util.humanReadableBytes(currentOffset, true) + "/" + Util.humanReadableBytes(totalLength, true));
            } else {
                ( (XiaZaiService.TaskCallback) callback).onProgress(task.getFilename(), percentOf(currentOffset, totalLength), Util.humanReadableBytes(currentOffset, true));
            }
        }
    }

    @Override
    public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {
    }

    @Override
    public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {
    }

    @Override
    public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {
    }

    @Override
    public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {
    }

    @Override
    public void warn(@NonNull DownloadTask task) {
    }

    @Override
    public void canceled(@NonNull DownloadTask task) {

    }

    @Override
    public void error(@NonNull DownloadTask task, @NonNull Exception e) {
        if (callback != null) {
            String filename = task.getFilename();

            String errFlag = e.getMessage();
            // These two transport failures re-enqueue the task while it is in service.tasks, and take
            // it out, so their next failure is reported as below.
            if (errFlag != null && errFlag.contains("Failure in SSL library") && (( XiaZaiService.TaskCallback) callback).service.tasks.containsKey(filename)) {
                (( XiaZaiService.TaskCallback) callback).service.tasks.remove(filename);
                task.enqueue((( XiaZaiService.TaskCallback) callback).service.downloadListener);
            } else if (errFlag != null && errFlag.contains("unexpected end of stream") && (( XiaZaiService.TaskCallback) callback).service.tasks.containsKey(filename)) {
                (( XiaZaiService.TaskCallback) callback).service.tasks.remove(filename);
                task.enqueue((( XiaZaiService.TaskCallback) callback).service.downloadListener);
            } else {
                // For any other error, absence from tasks means the single retry has already been
                // used, or the task was never tracked. In that case the service may stop, the
                // entity's startDownload flag is cleared, and remote listeners are told the file's
                // state changed.
                if (!(( XiaZaiService.TaskCallback) callback).service.tasks.containsKey(filename)) {
                    (( XiaZaiService.TaskCallback) callback).service.stopIfIdle();
                    DebugLog.logDebug(e.getMessage() + "===下载失败==2=" + filename);
                    // The task tag must be the MusicEntity the download was started for. A missing
                    // tag would fail here with a NullPointerException.
                    MusicEntity o = ( MusicEntity) task.getTag();
                    o.setStartDownload(false);
                    // RemoteCallbackList allows only one broadcast at a time, so the finally block
                    // must call finishBroadcast even if a listener throws.
                    final int N = (( XiaZaiService.TaskCallback) callback).service.listeners.beginBroadcast();
                    try {
                        for (int i = 0; i < N; i++) {
                            (( XiaZaiService.TaskCallback) callback).service.listeners.getBroadcastItem(i).onStateChanged(filename);
                        }
                    } catch (RemoteException ex) {
                        ex.printStackTrace();
                    } finally {
                        (( XiaZaiService.TaskCallback) callback).service.listeners.finishBroadcast();
                    }
                } else {
                    (( XiaZaiService.TaskCallback) callback).service.tasks.remove(filename);
                    // First failure of a tracked task: it is dropped from tasks and re-enqueued.
                    // If it fails again, it takes the give-up path above.
                    task.enqueue((( XiaZaiService.TaskCallback) callback).service.downloadListener);
                    DebugLog.logDebug(e.getMessage() + "===下载失败==1=" + filename);
                }
            }

        }
    }


    /**
     * Uses float division, so the result is truncated rather than rounded. For example, 1023 of
     * 2048 gives 49.95, which becomes 49. A total of 0 returns 0 instead of dividing by zero.
     */
    public final int percentOf(long progress, long total) {
        return total == 0 ? 0 : (int) (progress / (float) total * 100);
    }
}

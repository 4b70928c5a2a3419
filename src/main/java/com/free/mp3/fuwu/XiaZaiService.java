/*
 * A bound and started Android service that downloads music entries while holding a foreground
 * notification. Clients call through the AIDL binder, and startDownload puts a placeholder in
 * tasks and asks MusicUrlResolver for a URL. The resolver answers through onUrlResolved, which
 * enqueues an okdownload task, or through onUrlFailed, which tries the next resolution method.
 * Progress and completion return through downloadListener and are relayed to every registered
 * IDownloadListener. Cancelling, failure and completion each remove the entry from tasks and call
 * stopIfIdle, which stops the service once the map is empty.
 */
package com.free.mp3.fuwu;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import androidx.core.app.NotificationCompat;

import app.ads.AdUtils;
import app.ads2.AdHub;
import app.common.AppUtils;
import app.common.DebugLog;
import app.common.PrefsUtils;
import app.common.SchedulerTransformer;
import app.constant.MusicConstants;
import app.di.component.AppComponent;
import app.di.DaggerServiceComponent;
import app.di.ServiceComponent;
import app.music.data.MusicRepository;
import app.music.playlist.MusicUrlResolver;
import app.playback.SaveCancelledDownload;
import app.playback.DownloadInfoObserver;
import app.playback.DownloadProgressListener;
import app.playback.SaveDownloadedMusic;
import app.view.MusicUrlView;

import com.free.mp3.IDownloadAidlInterface;
import com.free.mp3.IDownloadListener;
import com.free.mp3.base.BaseApp;
import com.free.mp3.base.RxIntentService;
import com.free.mp3.entity.BaseObserver;
import com.free.mp3.entity.greendao.MusicEntity;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher;
import com.mp3.download.music.downloader.download.mp3.free.R;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.internal.operators.observable.ObservableJust;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class XiaZaiService extends RxIntentService implements MusicUrlView {
   public RemoteCallbackList<IDownloadListener> listeners = new RemoteCallbackList<>();
   /**
    * Download id to task. A null value is a placeholder set by startDownload while the URL is
    * being resolved. onUrlResolved replaces it with the enqueued task. An empty map lets
    * stopIfIdle stop the service.
    */
   public Map<String, DownloadTask> tasks = new HashMap<>();
   /**
    * Start time in milliseconds of the current URL resolution. There is one value for the whole
    * service, and onUrlResolved reads it to time the method that succeeded.
    */
   public long urlRequestStart;
   public NotificationManager notificationManager;
   public MusicRepository musicRepository;
   public MusicUrlResolver urlResolver;
   public ServiceComponent serviceComponent;
   /**
    * Shared by every task that onUrlResolved enqueues. It reports each task's events against that
    * task's id to the two methods below.
    */
   public final DownloadProgressListener downloadListener = new DownloadProgressListener(new TaskCallback(this) {
      @Override
      public void onProgress(String id, int percent, String progress) {
         broadcastProgress(id, percent, progress);
      }

      @Override
      public void onCompleted(DownloadTask task, String id) {
         // Removing the id before stopIfIdle lets the last finished download stop the service.
         if (tasks.containsKey(id)) {
            tasks.remove(id);
         }

         // The entity comes back from the tag that onUrlResolved set on the task, and true marks
         // the stored record as finished.
         saveDownloadRecord((MusicEntity)task.getTag(), true);
         stopIfIdle();
         // This is sent after stopIfIdle. stopSelf does not end this call, so listeners still get
         // onFinished when this was the last download.
         int count = listeners.beginBroadcast();

         try {
            for(int i = 0; i < count; ++i) {
               listeners.getBroadcastItem(i).onFinished(id);
            }
         } catch (RemoteException e) {
            e.printStackTrace();
         } finally {
            listeners.finishBroadcast();
         }

      }
   });
   /**
    * The AIDL interface handed to bound clients by onBind. Each method forwards to the service.
    */
   public final IDownloadAidlInterface.Stub binder = new IDownloadAidlInterface.Stub() {
      @Override
      public void cancelDownload(MusicEntity entity) throws RemoteException {
         // Client cancels always save the cancelled state. The static method also accepts save set
         // to false.
         XiaZaiService.cancelDownload(XiaZaiService.this, entity, true);
      }

      @Override
      public void startDownload(MusicEntity entity) throws RemoteException {
         XiaZaiService.this.startDownload(entity);
      }

      @Override
      public void downloadMusic(MusicEntity entity) throws RemoteException {
         // Same start path as startDownload, plus analytics and the download-quota check below.
         XiaZaiService.this.startDownload(entity);
         AdHub.trackEvent("下载", "下载一次");
         // DOWNLOAD_COUNT is only read here, defaulting to 20 when unset. When it reads 0, the
         // rewarded ad named reward is loaded unless one is already ready.
         if (PrefsUtils.getInt(XiaZaiService.this, "DOWNLOAD_COUNT", 20) == 0) {
            AdHub.trackEvent("下载", "下载次数用完");
            if (!AdHub.adSdk.isRewardedReady("reward", true)) {
               AdHub.adSdk.loadRewarded("reward");
            }
         }

      }

      @Override
      public void registerListener(IDownloadListener listener) throws RemoteException {
         XiaZaiService.this.listeners.register(listener);
      }

      @Override
      public void unregisterListener(IDownloadListener listener) throws RemoteException {
         XiaZaiService.this.listeners.unregister(listener);
      }
   };

   /**
    * Cancels any running task for the entity and drops its id from the map. With the id gone, a
    * URL that resolves later is ignored by onUrlResolved. When save is true,
    * SaveCancelledDownload also runs for the entity. A null entity is ignored.
    */
   public static void cancelDownload(XiaZaiService service, MusicEntity entity, boolean save) {
      if (entity != null) {
         entity.setStartDownload(false);
         if (service.tasks.containsKey(entity.getId())) {
            // A null value is the placeholder of a download still resolving its URL, which has no
            // task to cancel.
            if (service.tasks.get(entity.getId()) != null) {
               service.tasks.get(entity.getId()).cancel();
            }

            service.tasks.remove(entity.getId());
         }

         // This runs even when the id was absent, so cancelling with an empty map also stops the
         // service.
         service.stopIfIdle();
         if (save) {
            // SaveCancelledDownload runs inside map on the schedulers that SchedulerTransformer
            // applies, and DownloadInfoObserver receives the result.
            io.reactivex.rxjava3.core.Observable observable = new ObservableJust<>(entity).map(new SaveCancelledDownload(service, entity));
            observable.compose(SchedulerTransformer.INSTANCE).subscribe(new DownloadInfoObserver(service, null));
         }
      }

   }

   /**
    * Ends a download that had no network or whose last URL method failed. It clears the flag and
    * frees the id so a later startDownload can retry. It may stop the service, then tells each
    * listener that the entity's state changed.
    */
   public final void failTask(MusicEntity entity) {
      entity.setStartDownload(false);
      if (tasks.containsKey(entity.getId())) {
         tasks.remove(entity.getId());
      }

      stopIfIdle();
      int count = listeners.beginBroadcast();
      if (count != 0) {
         try {
            for(int i = 0; i < count; ++i) {
               listeners.getBroadcastItem(i).onStateChanged(entity.getId());
            }
         } catch (RemoteException e) {
            e.printStackTrace();
         } finally {
            listeners.finishBroadcast();
         }
      }
   }

   /**
    * Sends one progress update to each registered listener, passing percent and progress through
    * unchanged. startDownload sends 0 percent to mark a start.
    */
   public final void broadcastProgress(String id, int percent, String progress) {
      int count = listeners.beginBroadcast();

      try {
         for(int i = 0; i < count; ++i) {
            listeners.getBroadcastItem(i).onProgress(id, percent, progress);
         }
      } catch (RemoteException e) {
         e.printStackTrace();
      } finally {
         // finishBroadcast in finally releases the list even after a RemoteException, because
         // another beginBroadcast before it would throw.
         listeners.finishBroadcast();
      }
   }

   public final void startDownload(MusicEntity entity) {
      // An id already in tasks, whether a placeholder or a running task, makes the call a no-op.
      // Repeated requests for one entity therefore start only one download.
      if (!tasks.containsKey(entity.getId())) {
         // 26 即 Android 8.0
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A foreground start on Android 8.0 and later obliges onStartCommand to call
            // startForeground soon after.
            this.startForegroundService(new Intent(this, XiaZaiService.class));
         } else {
            this.startService(new Intent(this, XiaZaiService.class));
         }
         // Records the entry as unfinished before the download begins. Local entries are skipped
         // inside saveDownloadRecord.
         saveDownloadRecord(entity, false);
         // The placeholder goes in before any resolver call, so onUrlResolved finds it, and so
         // failTask's removal can leave the map empty.
         tasks.put(entity.getId(), null);
         broadcastProgress(entity.getId(), 0, "");
         // Without a network, failTask removes the placeholder at once and may stop the service
         // that was just started.
         if (!AppUtils.isNetworkAvailable()) {
            AdUtils.showToast(this.getString(R.string.network_err));
            failTask(entity);
         } else {
            // Start time for the duration events in onUrlResolved. onUrlFailed resets it
            // before each fallback method.
            urlRequestStart = System.currentTimeMillis();
            // The remote flag picks the first resolution method, and onUrlFailed walks the rest of
            // the chain from there.
            if (AdUtils.getRemoteBoolean("url_type_h5")) {
               urlResolver.resolveByH5(false, entity);
            } else {
               urlResolver.resolveByYtcc(false, entity);
            }
         }
      }

   }

   @Override
   public Context getContext() {
      return this;
   }

   /**
    * A service has no loading UI, so the view's loading and error hooks do nothing.
    */
   @Override
   public void hideLoading() {
   }

   @Override
   public void showLoading() {
   }

   @Override
   public void showError(String message) {
   }

   @Override
   public void onUrlResolved(MusicEntity entity, String url, int type) {
      // Type codes match the labels sent: 2 is YT5S, 0 is YTCC, 4 is MP3NOW and 1 is H5. Elapsed
      // milliseconds are divided by 100 into tenths of a second, so 2,350 ms is logged as 23.
      // Other types log nothing.
      if (type == 2) {
         AdUtils.trackEvent("获取URL时长", "YT5S方式", String.valueOf((System.currentTimeMillis() - urlRequestStart) / 100L));
      } else if (type == 0) {
         AdUtils.trackEvent("获取URL时长", "YTCC方式", String.valueOf((System.currentTimeMillis() - urlRequestStart) / 100L));
      } else if (type == 4) {
         AdUtils.trackEvent("获取URL时长", "MP3NOW方式", String.valueOf((System.currentTimeMillis() - urlRequestStart) / 100L));
      } else if (type == 1) {
         AdUtils.trackEvent("获取URL时长", "H5方式", String.valueOf((System.currentTimeMillis() - urlRequestStart) / 100L));
      }

      DebugLog.logDebug("===download=url==" + entity.getUrl());
      // 只为已登记且尚未建立任务的条目创建下载任务
      if (tasks.containsKey(entity.getId()) && tasks.get(entity.getId()) == null) {
         // One connection per file, with the file named by the entity id in MUSIC_DIR. Callbacks
         // are posted to the main thread at most every 20 ms, and an already completed file is
         // downloaded again rather than passed.
         DownloadTask task = new DownloadTask.Builder(entity.getUrl(), MusicConstants.MUSIC_DIR, entity.getId()).setConnectionCount(1).setAutoCallbackToUIThread(true).setPassIfAlreadyCompleted(false).setMinIntervalMillisCallbackProcess(20).build();
         task.setTag(entity);
         task.enqueue(downloadListener);
         // Replacing the placeholder with the task lets cancelDownload cancel it and blocks a
         // second enqueue for the same id.
         tasks.put(entity.getId(), task);
      }

   }

   @Override
   public void onCreate() {
      super.onCreate();
      // The service component is built from the app-wide component, so BaseApp must hold it before
      // this service is created or requireNonNull throws.
      AppComponent appComponent = BaseApp.getInstance().appComponent;
      Objects.requireNonNull(appComponent); // 空检测
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      DaggerServiceComponent component = new DaggerServiceComponent(appComponent, null);
      this.serviceComponent = component;
      MusicRepository repository = component.appComponent.musicRepository();
      Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable component method");
      this.musicRepository = repository;
      MusicRepository resolverRepository = component.appComponent.musicRepository();
      Objects.requireNonNull(resolverRepository, "Cannot return null from a non-@Nullable component method");
      MusicUrlResolver resolver = new MusicUrlResolver(resolverRepository);
      // This check only validates the component, and its result is discarded.
      Objects.requireNonNull(component.appComponent.schedulers(), "Cannot return null from a non-@Nullable component method");
      this.urlResolver = resolver;
      // Attaching the service as the view routes the resolver's results to onUrlResolved and
      // onUrlFailed.
      resolver.attachView(this);
      DownloadDispatcher.setMaxParallelRunningCount(5); // 设置最多同时运行的下载任务数
   }

   @Override
   public int onStartCommand(Intent intent, int flags, int startId) {
      DebugLog.logDebug("====xiazai=ser=" + toString());
      this.notificationManager = (NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);
      // 26 即 Android 8.0
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && this.notificationManager.getNotificationChannel("com.mp3.download.music.downloader.download.mp3.free.music_notification.channel_for_download") == null) {
         NotificationChannel channel = new NotificationChannel("com.mp3.download.music.downloader.download.mp3.free.music_notification.channel_for_download", "FM_MUSIC", NotificationManager.IMPORTANCE_DEFAULT);
         channel.setShowBadge(false);
         channel.enableLights(false);
         channel.enableVibration(false);
         channel.setVibrationPattern(new long[]{0L});
         channel.setSound(null, null);
         this.notificationManager.createNotificationChannel(channel);
      }
      // An ongoing, silent notification with id 2, the same id that stopIfIdle cancels.
      NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "com.mp3.download.music.downloader.download.mp3.free.music_notification.channel_for_download");
      builder.setSmallIcon(R.drawable.ga);
      builder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher));
      builder.setShowWhen(false);
      builder.setContentTitle(this.getString(R.string.downloading_notifi));
      builder.setAutoCancel(false);
      builder.setOngoing(true);
      builder.setOnlyAlertOnce(true);
      builder.setVibrate(new long[]{0L});
      builder.setSound(null);
      builder.setCategory(NotificationCompat.CATEGORY_TRANSPORT);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
         builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
      } else {
         builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
      }

      Notification notification = builder.build();
      this.notificationManager.notify(2, notification);
      // Runs on every start command, which answers the startForegroundService call made by
      // startDownload.
      this.startForeground(2, notification);
      return super.onStartCommand(intent, flags, startId);
   }

   // 当前方式获取 URL 失败时换用下一种方式
   @Override
   public void onUrlFailed(MusicEntity entity, int type) {

      // Restarts the timer so that onUrlResolved times only the method that finally succeeds.
      urlRequestStart = System.currentTimeMillis();
      // With url_type_h5 set the chain is H5, then YTCC, then MP3NOW; otherwise it is YTCC, then
      // H5, then MP3NOW. An MP3NOW failure ends the download through failTask, and any other type
      // only resets the timer.
      if (type == 4) {
         AdUtils.trackEvent("获取URL时长", "MP3NOW方式", "失败");
         failTask(entity);
      } else if (type == 1) {
         if (AdUtils.getRemoteBoolean("url_type_h5")) {
            urlResolver.resolveByYtcc(false, entity);
            AdUtils.trackEvent("获取URL时长", "H5方式", "第一级失败");
         } else {
            urlResolver.resolveByMp3Now(false, entity);
            AdUtils.trackEvent("获取URL时长", "H5方式", "第二级失败");
         }
      } else if (type == 0) {
         if (AdUtils.getRemoteBoolean("url_type_h5")) {
            urlResolver.resolveByMp3Now(false, entity);
            AdUtils.trackEvent("获取URL时长", "YTCC方式", "第二级失败");
         } else {
            urlResolver.resolveByH5(false, entity);
            AdUtils.trackEvent("获取URL时长", "YTCC方式", "第一级失败");
         }
      }

   }

   // 没有下载任务时停止前台服务
   public final void stopIfIdle() {
      // Stops only when no entry, placeholder or task, is left. It is called after every removal.
      // Before onStartCommand has run there is no manager and no notification to cancel.
      if (tasks.isEmpty()) {
         // On API levels 26 and 27 only, notification 2 is also cancelled directly.
         if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) && notificationManager != null) {
            notificationManager.cancel(2);
         }

         // Passing true removes the foreground notification. stopSelf ends the started state, but
         // bound clients keep the service alive until they unbind.
         stopForeground(true);
         stopSelf();
      }

   }

   /**
    * Persists the entity through SaveDownloadedMusic. finished is false when a download starts and
    * true when it completes, and local entries are never written.
    */
   public final void saveDownloadRecord(MusicEntity entity, boolean finished) {
      if (!entity.getIsLocalMusic()) {
         io.reactivex.rxjava3.core.Observable observable = new ObservableJust<>(entity).map(new SaveDownloadedMusic(this, entity, finished));
         // The result string only reaches BaseObserver, and nothing here uses it.
         observable.compose(SchedulerTransformer.INSTANCE).subscribe(new BaseObserver<String>(null) {
            @Override
            public void onNext(String result) {
               super.onNext(result);
            }
         });
      }

   }

   @Override
   public <V> com.trello.rxlifecycle4.LifecycleTransformer<V> bindToLifecycle() {
      // Streams bound through this end when lifecycleSubject emits ActivityEvent.DESTROY.
      return com.trello.rxlifecycle4.RxLifecycle.bindUntilEvent(lifecycleSubject, ActivityEvent.DESTROY);
   }

   // 当前服务返回的 binder 对象
   @Override
   public IBinder onBind(Intent intent) {
      // Every client gets the same stub, so all clients share this service's tasks and listeners.
      return binder;
   }

   @Override
   public void onDestroy() {
      // urlResolver is null if onCreate failed before assigning it.
      if (urlResolver != null) {
         urlResolver.detachView();
      }

      super.onDestroy();
   }

   /**
    * Empty because downloads arrive through the binder, not through queued intents.
    */
   @Override
   public void onHandleWork(Intent intent) {
   }

   /**
    * DownloadProgressListener's callback: okdownload progress and completion, and the service whose
    * tasks and listeners the listener reaches.
    */
   public abstract static class TaskCallback implements DownloadProgressListener.DownloadCallback {
      /**
       * Kept for subclasses. The anonymous subclass above reaches the service's members directly.
       */
      public XiaZaiService service;

      public TaskCallback(XiaZaiService service) {
         this.service = service;
      }

      public abstract void onProgress(String id, int percent, String progress);

      public abstract void onCompleted(DownloadTask task, String id);
   }

}

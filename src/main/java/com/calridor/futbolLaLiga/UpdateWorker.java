package com.calridor.futbolLaLiga;

import android.content.Context;
import android.os.StrictMode;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class UpdateWorker extends Worker {

  public UpdateWorker(Context context, WorkerParameters params) { super(context, params); }

  @Override
  public ListenableWorker.Result doWork() {
    if (MatchUtils.testMode) {
      StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
        .detectNetwork()
        .penaltyLog()
        .build();
      StrictMode.setThreadPolicy(policy);
      StrictMode.VmPolicy vmPolicy = new StrictMode.VmPolicy.Builder().detectActivityLeaks().detectLeakedClosableObjects()
        .detectLeakedSqlLiteObjects().build();
      StrictMode.setVmPolicy(vmPolicy);
    }
    try {
      Context ctx = getApplicationContext();
      if (MatchUtils.isNetworkAvailable(ctx)) {
        TeamListFetcher subscriptionManager = new TeamListFetcher(ctx);
        String leagues = subscriptionManager.getSupportedLeagues();
        LeagueDatabase db = new LeagueDatabase(ctx);
        db.updateAll(100, leagues);
      }
    }
    catch (Exception e) {
      Log.e("UpdateWorker_doWork", e.toString());
    }
    return ListenableWorker.Result.success();
  }
}

package com.dalreria.app.lib.crash;

import androidx.work.ListenableWorker;

public final class CrashWorker extends ListenableWorker {
}

/*
 * Process-wide crash logger installed by init(). On an uncaught exception it writes the stack
 * trace to a timestamped file, then passes the exception on to the handler that was the default
 * before init.
 */
package com.zalrevik.qunina.utils;

import android.content.Context;

import com.zalrevik.qunina.app.FBConstants;

import java.io.File;
import java.io.PrintWriter;

/**
 * 未捕获异常处理：把异常信息写到 FBConstants.ERROR_PATH，再交给系统默认处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static CrashHandler instance = new CrashHandler();

	private Thread.UncaughtExceptionHandler defaultHandler;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return instance;
	}

	public void init(Context ctx) {
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// The guard keeps a second init from storing this handler as its own predecessor, which
		// would loop forever on a crash.
		if (current != this) {
			defaultHandler = current;
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			File dir = new File(FBConstants.ERROR_PATH);
			dir.mkdirs();
			// The file name is crash-yyyyMMddHHmmss.log, for example crash-20240101120000.log for
			// a crash at 12:00:00; a write failure is only logged.
			PrintWriter writer = new PrintWriter(new File(dir, "crash-" + CommonUtils.getDate("yyyyMMddHHmmss") + ".log"));
			ex.printStackTrace(writer);
			writer.close();
		} catch (Exception e) {
			LogFactory.e("CrashHandler", e.toString());
		}
		// Without a previous handler nothing further runs here after the log is written.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}

}

package com.zalrevik.qunina.core;

/**
 * 异步任务：call() 在后台线程执行，onPreExecute、onSuccess、onException、onFinally 回到主线程
 */
public abstract class SafeAsyncTask<ResultT> extends roboguice.util.SafeAsyncTask<ResultT> {
}

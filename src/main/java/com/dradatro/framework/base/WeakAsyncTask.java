package com.dradatro.framework.base;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

/**
 * Holds its target weakly so a running task does not keep the target reachable. Every callback is
 * skipped once the target has been collected.
 */
public abstract class WeakAsyncTask<Params, Progress, Result, WeakTarget>
		extends AsyncTask<Params, Progress, Result> {

	// Weak refs avoid leaks mTarget是监听类
	protected WeakReference<WeakTarget> mTarget;

	public WeakAsyncTask(WeakTarget target) {
		super();
		mTarget = new WeakReference<WeakTarget>(target);
	}

	/**
	 * 执行异步任务前执行的代码
	 */
	@Override
	protected final void onPreExecute() {
		WeakTarget t = mTarget.get();
		if (t != null) {
			onPreExecute(t);
		}
	}

	/**
	 * The system calls this to perform work in a worker thread and delivers it
	 * the parameters given to AsyncTask.execute()
	 */
	@Override
	protected final Result doInBackground(Params... params) {
		WeakTarget t = mTarget.get();
		// If the target is already gone, no work runs and null is passed on as the result.
		return (t == null) ? null : doInBackground(t, params);
	}

	/**
	 * The system calls this to perform work in a the UI thread and delivers the
	 * result from doInBackground()
	 */
	@Override
	protected final void onPostExecute(Result result) {
		WeakTarget t = mTarget.get();
		if (t != null) {
			onPostExecute(t, result);
		}
	}

	/**
	 * 执行异步任务前执行的代码
	 */
	protected void onPreExecute(WeakTarget target) {
	}

	/**
	 * The target is non-null when handed in. Storing it in a field would keep it alive and undo
	 * the weak reference.
	 */
	protected abstract Result doInBackground(WeakTarget target,
			Params... params);

	/**
	 * 执行异步任务后执行的代码
	 */
	protected void onPostExecute(WeakTarget target, Result result) {
	}
}

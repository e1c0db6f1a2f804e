/*
 * Tracks system boot progress as numbered phases and passes each reported phase to a set of hooks
 * on one background handler thread. bootPhase queues the work on that thread. There a phase is
 * recorded once and then handed, in order, to the subclass hook, the optional custom extension,
 * runnables queued for that phase, the feature factory and registered listeners. A runnable queued
 * for a phase that has already passed runs at once instead of being stored. Wherever both are
 * held, the passed-phase list is locked before the runnable map.
 */
package com.lorrevan.core.os.framework.service;

import android.content.Context;
import android.os.Handler;

import com.lorrevan.core.os.base.ext.IDataExtClassFactory;
import com.lorrevan.core.os.base.ext.IDataExtClassInterface;
import com.lorrevan.core.os.framework.feature.IDataFeatureFactory;
import com.lorrevan.core.os.utils.AutoQuitHandler;
import com.lorrevan.core.os.utils.IDataLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The constructor is protected and onBootPhase is empty, so per-phase behaviour is added by
 * overriding that hook.
 */
public class IDataBootPhase implements IDataExtClassInterface {
	private static final String TAG = "IDataBootPhase";

	private static IDataBootPhase mInstance;

	private Context mContext;
	private AutoQuitHandler mHandler = new AutoQuitHandler(TAG);
	private IDataBootPhaseExt mCustomBootPhaseExt;

	/**
	 * Phase codes; addBootRunnable only accepts positive values, and unnamed codes still pass
	 * through phaseToString and StringToPhase as decimal text.
	 */
	public static final int BOOT_PHASE_START_SYSTEM_SERVER_START = 100;
	public static final int BOOT_PHASE_START_BOOTSTRAP_SERVICE_FINISH = 200;
	public static final int BOOT_PHASE_START_CORE_SERVICE_FINISH = 300;
	public static final int BOOT_PHASE_START_OTHER_SERVICE_FINISH = 400;
	public static final int BOOT_PHASE_SYSTEM_READY_FINISH = 500;

	public static final int BOOT_PHASE_DEVICE_PROVISIONED = 10000;
	public static final int BOOT_PHASE_BOOT_COMPLETE_BROADCAST = 10001;
	public static final int BOOT_PHASE_DEVICE_PROVISIONED_AND_BOOT_COMPLETE = 10002;

	public static final int BOOT_PHASE_FINISH = 100000;

	public interface onBootPhaseListener {
		void onBootPhase(int phase, Object params);
	}

	/**
	 * Gives the name of a known phase, or the decimal form of any other value, e.g. 12345 becomes
	 * "12345", which StringToPhase turns back into 12345.
	 */
	public static String phaseToString(int phase) {
		switch (phase) {
		case BOOT_PHASE_START_SYSTEM_SERVER_START:
			return "START_SYSTEM_SERVER_START";
		case BOOT_PHASE_START_BOOTSTRAP_SERVICE_FINISH:
			return "START_BOOTSTRAP_SERVICE_FINISH";
		case BOOT_PHASE_START_CORE_SERVICE_FINISH:
			return "START_CORE_SERVICE_FINISH";
		case BOOT_PHASE_START_OTHER_SERVICE_FINISH:
			return "START_OTHER_SERVICE_FINISH";
		case BOOT_PHASE_SYSTEM_READY_FINISH:
			return "SYSTEM_READY_FINISH";
		case BOOT_PHASE_BOOT_COMPLETE_BROADCAST:
			return "BOOT_COMPLETE_BROADCAST";
		case BOOT_PHASE_DEVICE_PROVISIONED:
			return "DEVICE_PROVISIONED";
		case BOOT_PHASE_DEVICE_PROVISIONED_AND_BOOT_COMPLETE:
			return "DEVICE_PROVISIONED_AND_BOOT_COMPLETE";
		case BOOT_PHASE_FINISH:
			return "BOOT_FINISH";
		default:
			return Integer.toString(phase);
		}
	}

	/**
	 * Inverse of phaseToString: known names map to their codes and other text is parsed as a
	 * decimal integer. Text that does not parse, such as "READY", gives -1, which addBootRunnable
	 * ignores because it needs a positive phase.
	 */
	public static int StringToPhase(String phaseS) {
		switch (phaseS) {
		case "START_SYSTEM_SERVER_START":
			return BOOT_PHASE_START_SYSTEM_SERVER_START;
		case "START_BOOTSTRAP_SERVICE_FINISH":
			return BOOT_PHASE_START_BOOTSTRAP_SERVICE_FINISH;
		case "START_CORE_SERVICE_FINISH":
			return BOOT_PHASE_START_CORE_SERVICE_FINISH;
		case "START_OTHER_SERVICE_FINISH":
			return BOOT_PHASE_START_OTHER_SERVICE_FINISH;
		case "SYSTEM_READY_FINISH":
			return BOOT_PHASE_SYSTEM_READY_FINISH;
		case "BOOT_COMPLETE_BROADCAST":
			return BOOT_PHASE_BOOT_COMPLETE_BROADCAST;
		case "DEVICE_PROVISIONED":
			return BOOT_PHASE_DEVICE_PROVISIONED;
		case "DEVICE_PROVISIONED_AND_BOOT_COMPLETE":
			return BOOT_PHASE_DEVICE_PROVISIONED_AND_BOOT_COMPLETE;
		case "BOOT_FINISH":
			return BOOT_PHASE_FINISH;
		default:
			try {
				return Integer.valueOf(phaseS);
			} catch (NumberFormatException e) {
				return -1;
			}
		}
	}

	/**
	 * Created lazily on the first call through IDataExtClassFactory and cached in a static field,
	 * so later calls return the same object.
	 */
	public static IDataBootPhase getInstance() {
		if (mInstance == null) {
			mInstance = IDataExtClassFactory.getImpl(IDataBootPhase.class);
		}
		return mInstance;
	}

	/**
	 * Looks up the optional custom extension once; when none is returned, the extension step in
	 * bootPhase is skipped.
	 */
	protected IDataBootPhase() {
		mCustomBootPhaseExt = IDataExtClassFactory.getCustomImpl(IDataBootPhaseExt.class);
	}

	/**
	 * Only the log runs on the caller's thread; the rest runs later on mHandler's thread, so the
	 * phase is not yet marked passed when this returns. For START_SYSTEM_SERVER_START the params
	 * must be a Context, which becomes getContext's result.
	 */
	public final void bootPhase(final int phase, final Object params) {
		IDataLog.d(TAG, "bootPhase[" + phaseToString(phase) + "][" + params + "]");
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				synchronized (mPassedPhase) {
					if (mPassedPhase.contains(phase)) {
						return;
					}
					// Every step below runs while mPassedPhase is held, so addBootRunnable cannot
					// store a runnable for this phase between marking it passed and draining its
					// list. A repeated phase returns above, so each phase's hooks fire at most
					// once.
					mPassedPhase.add(phase);

					if (phase == BOOT_PHASE_START_SYSTEM_SERVER_START) {
						mContext = (Context) params;
					}

					onBootPhase(phase, params);

					if (mCustomBootPhaseExt != null) {
						mCustomBootPhaseExt.bootPhase(phase, params);
					}
					IDataBootPhase.this.runBootRunnable(phase);
					IDataFeatureFactory.notifyBootPhase(phase, params);
					IDataBootPhase.this.notifyListener(phase, params);
				}
			}
		});
	}

	public void onBootPhase(int phase, Object params) {

	}

	/**
	 * Null until START_SYSTEM_SERVER_START has been processed on the handler thread.
	 */
	public Context getContext() {
		return mContext;
	}

	public AutoQuitHandler getHandler() {
		return mHandler;
	}

	private List<onBootPhaseListener> mBootPhaseListenerList = new ArrayList<>();
	private List<Integer> mPassedPhase = new ArrayList<>();

	public boolean isPhasePassed(int phase) {
		return mPassedPhase.contains(phase);
	}

	/**
	 * A runnable that chooses where it runs: exec posts to a plain Handler if one is set,
	 * otherwise to an AutoQuitHandler, otherwise runs inline on the calling thread. A positive
	 * delay applies only when posting.
	 */
	public static abstract class BootRunnable implements Runnable {
		Handler mHandler;
		AutoQuitHandler mAutoQuitHandler;
		int mDelayMs;

		public BootRunnable() {

		}

		public BootRunnable(Handler handler) {
			mHandler = handler;
		}

		public BootRunnable(Handler handler, int delayMs) {
			mHandler = handler;
			mDelayMs = delayMs;
		}

		public BootRunnable(AutoQuitHandler handler) {
			mAutoQuitHandler = handler;
		}

		public BootRunnable(AutoQuitHandler handler, int delayMs) {
			mAutoQuitHandler = handler;
			mDelayMs = delayMs;
		}

		public boolean hasHandler() {
			return mHandler != null || mAutoQuitHandler != null;
		}

		public void setHandler(Handler handler) {
			mHandler = handler;
		}

		public void setHandler(AutoQuitHandler handler) {
			mAutoQuitHandler = handler;
		}

		public void setDelay(int delayMs) {
			mDelayMs = delayMs;
		}

		public int getDelay() {
			return mDelayMs;
		}

		public void exec() {
			// With both handlers set, the plain Handler is used.
			if (mHandler != null) {
				if (mDelayMs > 0) {
					mHandler.postDelayed(this, mDelayMs);
				} else {
					mHandler.post(this);
				}
			} else if (mAutoQuitHandler != null) {
				if (mDelayMs > 0) {
					mAutoQuitHandler.postDelayed(this, mDelayMs);
				} else {
					mAutoQuitHandler.post(this);
				}
			} else {
				run();
			}
		}
	}

	/**
	 * Runnables waiting for a phase, keyed by phase code; a phase's list is removed when it is
	 * run.
	 */
	private Map<Integer, List<BootRunnable>> mBootRunnableMap = new HashMap<>();

	public void addBootRunnable(int phase, BootRunnable r) {
		// A null runnable, or a phase of zero or less, is ignored.
		if (r != null && phase > 0) {
			synchronized (mPassedPhase) {
				// Once the phase, or BOOT_PHASE_FINISH, has passed there is nothing to wait for,
				// so the runnable is sent now. It goes through its own handler if it has one, else
				// this class's handler, e.g. with a delay of 500 it is posted to run 500 ms later.
				if (isPhasePassed(phase) || isPhasePassed(BOOT_PHASE_FINISH)) {
					if (r.hasHandler()) {
						r.exec();
					} else {
						if (r.getDelay() > 0) {
							mHandler.postDelayed(r, r.getDelay());
						} else {
							mHandler.post(r);
						}
					}
					return;
				}
				synchronized (mBootRunnableMap) {
					if (!mBootRunnableMap.containsKey(phase)) {
						mBootRunnableMap.put(phase, new ArrayList<BootRunnable>());
					}
					List<BootRunnable> l = mBootRunnableMap.get(phase);
					// Remove-then-add keeps one copy per phase and moves a re-added runnable to
					// the end of the run order.
					l.remove(r);
					l.add(r);
				}
			}
		}
	}

	/**
	 * Cancels a pending post of r on this class's handler and takes r out of every phase's list;
	 * posts already made to r's own handler stay.
	 */
	public void removeBootRunnable(BootRunnable r) {
		if (r == null) {
			return;
		}

		synchronized (mBootRunnableMap) {
			mHandler.removeCallbacks(r);
			Iterator<List<BootRunnable>> i = mBootRunnableMap.values().iterator();
			while (i.hasNext()) {
				List<BootRunnable> l = i.next();
				l.remove(r);
			}
		}
	}

	/**
	 * Moves r to the SYSTEM_READY_FINISH list, or runs it now if that phase has passed, whatever
	 * phase it was queued for before.
	 */
	public void runAfterSystemReady(BootRunnable r) {
		if (r == null) {
			return;
		}

		// The passed-phase lock first, in the order bootPhase takes the two locks.
		synchronized (mPassedPhase) {
			removeBootRunnable(r);
			addBootRunnable(BOOT_PHASE_SYSTEM_READY_FINISH, r);
		}
	}

	/**
	 * Called from bootPhase on the handler thread. Removing the list means each queued runnable is
	 * run once, and a runnable with no handler runs inline here while both locks are held.
	 */
	protected void runBootRunnable(int phase) {
		synchronized (mBootRunnableMap) {
			List<BootRunnable> l = mBootRunnableMap.remove(phase);
			if (l != null) {
				for (BootRunnable r : l) {
					r.exec();
				}
			}
		}
	}

	/**
	 * A listener already in the list is not added again.
	 */
	public void registerBootListener(onBootPhaseListener l) {
		synchronized (mBootPhaseListenerList) {
			if (!mBootPhaseListenerList.contains(l)) {
				mBootPhaseListenerList.add(l);
			}
		}
	}

	public void unregisterBootListener(onBootPhaseListener l) {
		synchronized (mBootPhaseListenerList) {
			mBootPhaseListenerList.remove(l);
		}
	}

	/**
	 * Listeners run on the calling thread, the handler thread when called from bootPhase, while
	 * the list lock is held.
	 */
	public void notifyListener(int phase, Object params) {
		synchronized (mBootPhaseListenerList) {
			for (onBootPhaseListener l : mBootPhaseListenerList) {
				l.onBootPhase(phase, params);
			}
		}
	}

	/**
	 * Drops listeners and still-waiting runnables; it does not record BOOT_PHASE_FINISH as passed,
	 * which only bootPhase does.
	 */
	public void finishBoot() {
		synchronized (mBootPhaseListenerList) {
			mBootPhaseListenerList.clear();
		}
		synchronized (mBootRunnableMap) {
			mBootRunnableMap.clear();
		}
		IDataFeatureFactory.notifyBootPhaseFinish();
	}
}

/*
 * Runs a shell command through Runtime.exec and hands each line of standard output and standard
 * error to the subclass callbacks, then reports the end through onFinished with an exit value and
 * one of the FINISH_REASON codes. Every exec variant runs the same mExecRunnable, either inline,
 * on a new thread, on a handler or on an executor. When a timeout is set, each variant first posts
 * mTimeoutRunnable on the simple work handler. The flags mStarted, mFinished, mCanceled and
 * mTimeouted gate every entry point, so only the first exec call starts anything. Both cancel and
 * timeout destroy the process, which ends the reading loops.
 */
package com.lorrevan.core.os.utils;

import android.os.Handler;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.concurrent.Executor;

/**
 * Runs one shell command at most once per instance. The callbacks run on whichever thread executes
 * the command, except onReadError, which runs on a thread of its own, and a timeout's onFinished,
 * which runs on the simple work handler.
 */
public abstract class ShellCmdExecer {
	private static final String TAG = "ShellCmdExecer";
	
	/**
	 * Reason codes passed as the second argument of onFinished.
	 */
	public static final int FINISH_REASON_NORMAL = 0;
	public static final int FINISH_REASON_CANCELED = 1;
	public static final int FINISH_REASON_TIMEOUT = 2;
	public static final int FINISH_REASON_EXCEPTION = 3;
	
	private String mCmd;
	private String[] mEnvp;
	private File mDir;
	private Process mProcess = null;
	private BufferedReader mInputReader = null;
	private BufferedReader mErrorReader = null;
	private BufferedWriter mOutputWriter = null;
	private Thread mThread = null;
	private boolean mStarted = false;
	private boolean mFinished = false;
	private boolean mCanceled = false;
	private boolean mTimeouted = false;
	/**
	 * Milliseconds; zero or less posts no timeout.
	 */
	private int mTimeoutms = 0;
	/**
	 * Stays -1 until waitFor returns the process's exit code; a timeout reports whatever value it
	 * holds at that moment.
	 */
	private int mExitVal = -1;
	
	public ShellCmdExecer(String cmd,String[] envp,File dir){
		mCmd = cmd;
		mEnvp = envp;
		mDir = dir;
	}
	
	public ShellCmdExecer(String cmd){
		this(cmd,null,null);
	}
	
	public String getCmd() {
		return mCmd;
	}

	public String[] getEnvp() {
		return mEnvp;
	}

	public File getDir() {
		return mDir;
	}
	
	/**
	 * Takes effect only if called before exec, because each exec variant reads mTimeoutms when it
	 * starts.
	 */
	public void setTimeout(int timeout) {
		mTimeoutms = timeout;
	}

	/**
	 * Called once after the process and its streams are open, before any line is read.
	 */
	abstract public void onStart();
	abstract public void onReadInput(String line);
	abstract public void onReadError(String line);
	/**
	 * Called once per run, either from the finally block of mExecRunnable or from timeout(), never
	 * from both.
	 */
	abstract public void onFinished(int exitval,int reason);
	
	/**
	 * Posted at start and removed when the run ends without a timeout, so it cannot fire later
	 * against a finished command.
	 */
	private Runnable mTimeoutRunnable = new Runnable(){
        @Override
        public void run() {
        	timeout();
        }
    };
	
	private Runnable mExecRunnable = new Runnable(){
        @Override
        public void run() {
           int finish_reason = FINISH_REASON_NORMAL;
           try{
        	// If cancel ran while this runnable was still queued on a handler or executor, nothing
        	// is launched, yet the finally block still reports, e.g. onFinished(-1,
        	// FINISH_REASON_CANCELED).
        	if(!isFinished()){
				mProcess = Runtime.getRuntime().exec(mCmd,mEnvp,mDir);
			    mInputReader = new BufferedReader(new InputStreamReader(mProcess.getInputStream()));
			    mErrorReader = new BufferedReader(new InputStreamReader(mProcess.getErrorStream()));
			    mOutputWriter = new BufferedWriter(new OutputStreamWriter(mProcess.getOutputStream()));
			    onStart();
				String line;
				// Standard error is read beside standard output, so neither pipe fills and stalls
				// the command.
				final BufferedReader errorReader = mErrorReader;
				Thread errorThread = new Thread(){
					@Override
					public void run(){
						try {
							String errorLine;
							while ((errorLine=errorReader.readLine())!=null) {
								onReadError(errorLine);
							}
						} catch (IOException e) {
							IDataLog.e(TAG,"read cmd["+mCmd+"] error exception:"+e.getMessage());
						}
					}
				};
				errorThread.start();
				while((line=mInputReader.readLine())!=null){
					onReadInput(line);
				}
				// Waiting here means every onReadError call has happened before onFinished is
				// reported.
				errorThread.join();
				mExitVal = mProcess.waitFor();
			 }
		   }catch (Exception e) {
			   // Covers launch failures as well, such as a command that cannot be found, which
			   // reports onFinished(-1, FINISH_REASON_EXCEPTION).
			   finish_reason = FINISH_REASON_EXCEPTION;
			   IDataLog.e(TAG,"run cmd["+mCmd+"] exception:"+e.getMessage());
		   }finally{
			   if(mProcess!=null){
					// On the exception path this stops a process that may still be running.
					mProcess.destroy();
					mProcess = null;
				}
				if(mInputReader!=null){
					try {
						mInputReader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					mInputReader = null;
				}
				if(mErrorReader!=null){
					try {
						mErrorReader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					mErrorReader = null;
				}
				if(mOutputWriter!=null){
					try {
						mOutputWriter.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					mOutputWriter = null;
				}
				if(mThread!=null){
					mThread = null;
				}
				// After a timeout, timeout() has already called onFinished, so this block is
				// skipped to avoid a second report. A cancel only changes the reported reason.
				// The lock makes this check and timeout()'s one step, so only one of them reports.
				synchronized (ShellCmdExecer.this) {
					if(!mTimeouted){
						mFinished = true;
						if(isCanceled()){
							finish_reason = FINISH_REASON_CANCELED;
						}
						onFinished(mExitVal,finish_reason);
						IDataUtils.getSimpleWorkHandler().removeCallbacks(mTimeoutRunnable);
					}
				}
		    }
           
        }
    };
    
    /**
     * Runs the command on the calling thread and blocks until it ends.
     */
    public void exec(){
    	if(!mStarted){
        	mStarted = true;
        	if(mTimeoutms>0){
        		IDataUtils.getSimpleWorkHandler().postDelayed(mTimeoutRunnable,mTimeoutms);
    		}
        	mExecRunnable.run();
        }
    }
	
    /**
     * Returns at once; the command and all callbacks except onReadError and a timeout's onFinished
     * run on the new thread.
     */
    public void execNewThread(){
    	if(!mStarted){
        	mStarted = true;
        	if(mTimeoutms>0){
        		IDataUtils.getSimpleWorkHandler().postDelayed(mTimeoutRunnable,mTimeoutms);
    		}
        	mThread = new Thread(){
				@Override
				public void run(){
					mExecRunnable.run();
				}
			};
			mThread.start();
        }
    }
    
    public void exec(Handler handler){
    	// A null handler leaves mStarted false, so another exec variant can still start the
    	// command.
    	if(!mStarted&&handler!=null){
    		mStarted = true;
    		if(mTimeoutms>0){
    			IDataUtils.getSimpleWorkHandler().postDelayed(mTimeoutRunnable,mTimeoutms);
    		}
    		handler.post(mExecRunnable);
    	}
    }
    
    public void exec(AutoQuitHandler handler){
    	if(!mStarted&&handler!=null){
    		mStarted = true;
    		if(mTimeoutms>0){
    			IDataUtils.getSimpleWorkHandler().postDelayed(mTimeoutRunnable,mTimeoutms);
    		}
    		handler.post(mExecRunnable);
    	}
    }
    
    public void exec(Executor executor){
    	if(!mStarted&&executor!=null){
    		mStarted = true;
    		if(mTimeoutms>0){
    			IDataUtils.getSimpleWorkHandler().postDelayed(mTimeoutRunnable,mTimeoutms);
    		}
    		executor.execute(mExecRunnable);
    	}
    }

	public boolean isStarted() {
		return mStarted;
	}

	/**
	 * True after a normal end, a cancel or a timeout.
	 */
	public boolean isFinished() {
		return mFinished||mCanceled||mTimeouted;
	}

	public boolean isCanceled() {
		return mCanceled;
	}
	
	public boolean isTimeouted() {
		return mTimeouted;
	}

	public int getExitValue() {
		return mExitVal;
	}

	/**
	 * Has no effect before start or after finish. Destroying the process closes its pipes, so the
	 * read loops end and the finally block reports FINISH_REASON_CANCELED.
	 */
	public void cancel(){
    	if(isStarted()&&!isFinished()){
    		mCanceled = true;
			if(mProcess!=null){
				mProcess.destroy();
				mProcess = null;
			}
    	}
    }
	
	/**
	 * Synchronized on the instance, the same lock the finally block takes, so a run that is
	 * already reporting cannot be reported again as a timeout.
	 */
	private synchronized void timeout(){
    	if(isStarted()&&!isFinished()){
    		mTimeouted = true;
			if(mProcess!=null){
				mProcess.destroy();
				mProcess = null;
			}
			mFinished =true;
			onFinished(mExitVal,FINISH_REASON_TIMEOUT);
    	}
    }
	
	/**
	 * len is passed straight to write(str, 0, len), so it must not exceed str's length. The writer
	 * is flushed after each write, so the command gets the input at once.
	 */
	public boolean write(String str,int len){
		// Also fails while the command is still launching, because mOutputWriter is only set after
		// Runtime.exec returns.
		if(!isStarted()||isFinished() || mOutputWriter==null) return false;
		try {
			mOutputWriter.write(str,0,len);
			mOutputWriter.flush();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
}

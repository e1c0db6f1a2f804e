/*
 * Static helpers that read NTP settings from the feature client named FEATURE_NTP, which
 * IDataFeatureFactory looks up on every call. Each getter takes a default and returns it unless
 * the client exists and implements NtpInterface. Listeners live in one static set guarded by that
 * set's lock, and a single config listener on the feature forwards every config change to all of
 * them.
 */
package com.lorrevan.core.os.framework.feature.clock;

import android.content.Context;
import android.text.TextUtils;

import com.lorrevan.core.os.base.config.IDataConfigListener;
import com.lorrevan.core.os.base.feature.IDataBaseFeature;
import com.lorrevan.core.os.framework.feature.IDataFeatureFactory;
import com.lorrevan.core.os.utils.IDataLog;
import com.lorrevan.core.os.utils.IDataUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NtpFeature {
	public static final String TAG = "NtpFeature";

	public static final String FEATURE_NAME = "FEATURE_NTP";

	public static final String CONFIG_TAG_NTP_SERVERS = "ntp_servers";
	public static final String CONFIG_TAG_NTP_POLL_INTERVAL = "ntp_poll_interval";

	private static int mDefaultShortPollingIntervalMillis;

	private static Set<NtpListener> mNtpListenerSet = new HashSet<>();
	
	private static boolean mRegistered = false;

	public static IDataBaseFeature getInstance(Context context) {
		return getInstance();
	}

	public static IDataBaseFeature getInstance() {
		return IDataFeatureFactory.getFeatureClient(FEATURE_NAME);
	}

	public static List<URI> getNtpServersUriList(List<URI> def) {
		List<URI> list = def;
		IDataBaseFeature iDataFeature = getInstance();
		if(iDataFeature != null
			&& iDataFeature instanceof NtpInterface) {
			List<String> ntpHosts = ((NtpInterface)iDataFeature).getNtpServers();
			if(ntpHosts != null && ntpHosts.size() > 0) {
				list = new ArrayList<URI>();
				for(String s : ntpHosts) {
					try {
						URI uri = new URI("ntp", s, null, null);
						if(uri.isAbsolute()
							&& !TextUtils.isEmpty(uri.getHost())) {
							list.add(uri);
						}
					} catch (URISyntaxException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return list;
	}

	/**
	 * Returns a new copy of the feature's host list, or the default when that list is null or
	 * empty.
	 */
	public static ArrayList<String> getNtpServers(ArrayList<String> def) {
		ArrayList<String> list = def;
		IDataBaseFeature iDataFeature = getInstance();
		if(iDataFeature != null
			&& iDataFeature instanceof NtpInterface) {
			List<String> ntpHosts = ((NtpInterface)iDataFeature).getNtpServers();
			if(ntpHosts != null && ntpHosts.size() > 0) {
				list = new ArrayList<String>();
				list.addAll(ntpHosts);
			}
		}
		return list;
	}
	
	public static void setDefaultShortPollingIntervalMillis(int millis) {
		mDefaultShortPollingIntervalMillis = millis;
	}

	/**
	 * The feature's interval is narrowed to int and replaces the default whenever the feature
	 * implements NtpInterface.
	 */
	public static int getNormalPollingIntervalMillis(int millis) {
		int polling = millis;
		IDataBaseFeature iDataFeature = getInstance();
		if(iDataFeature != null
			&& iDataFeature instanceof NtpInterface) {
			polling = (int)(((NtpInterface)iDataFeature).getNtpInterval());
		}
		return polling;
	}

	/**
	 * Returns the smaller of the stored default and the argument; e.g. stored 60000 and argument
	 * 30000 give 30000. Until the setter runs, the stored value is 0, so a positive argument
	 * yields 0.
	 */
	public static int getShortPollingIntervalMillis(int millis) {
		int polling = mDefaultShortPollingIntervalMillis;
		if(polling > millis) {
			polling = millis;
		}
		return polling;
	}

	public static interface NtpListener {
		void onNtpChanged();
	}

	/**
	 * A null listener or one already in the set is ignored.
	 */
	public static void addNtpListener(NtpListener listener) {
		synchronized(mNtpListenerSet) {
			if(listener != null && !mNtpListenerSet.contains(listener)) {
				mNtpListenerSet.add(listener);
				// One config listener serves all NtpListeners. mRegistered is set even when no
				// feature exists, so no later registration is tried.
				if(!mRegistered) {
					IDataBaseFeature iDataFeature = getInstance();
					if(iDataFeature != null) {
						iDataFeature.registerListener(new IDataConfigListener() {
							@Override
							public void onConfigChanged(String feature, List<String> changedList) {
								// Callbacks run while the set's lock is held, so an addNtpListener
								// call from another thread waits until every listener returns.
								synchronized(mNtpListenerSet) {
									IDataLog.d(TAG, "CoreApi ntp server changed:" + IDataUtils.ListToString(getNtpServers(null)));
									for(NtpListener l : mNtpListenerSet) {
										l.onNtpChanged();
									}
								}
							}
						});
					}
					mRegistered = true;
				}
			}
		}
	}
}

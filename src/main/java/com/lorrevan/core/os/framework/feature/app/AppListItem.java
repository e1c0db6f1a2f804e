/*
 * Describes one app-list entry: a name pattern, an owner, a match type and optional SHA-256, SHA-1
 * and MD5 signature hashes. Entries are built from a plain package name or from a JSON object with
 * the keys package, owner, match and sig_*, and toJson writes the same keys back. isMatch first
 * tests a name against the pattern using the match type, then requires every non-empty hash to
 * equal the digest of the given signature bytes. Equality and hashing use only the package name
 * and owner.
 */
package com.lorrevan.core.os.framework.feature.app;

import android.text.TextUtils;

import com.lorrevan.core.os.utils.IDataLog;
import com.lorrevan.core.os.utils.IDataUtils;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class AppListItem{
	private static final String TAG = "AppInstallFeature";

	public static final int MATCH_TYPE_EQUAL = 0;
	public static final int MATCH_TYPE_CONTAINS = 1;
	public static final int MATCH_TYPE_START_WITH = 2;
	public static final int MATCH_TYPE_END_WIDTH = 3;
	public static final int MATCH_TYPE_REGEX = 4;

	protected String mPackageName;
	protected String mOwner;
	protected String mSignatureSha256;
	protected String mSignatureSha1;
	protected String mSignatureMd5;
	protected int mMatchType;
	
	/**
	 * A string containing a brace or bracket is tried as a JSON object; if parsing throws, the
	 * whole string becomes an exact-match name. A parsed object that fails checkValid returns
	 * null, not that fallback.
	 */
	public static AppListItem fromString(String pkgName) {
		if(TextUtils.isEmpty(pkgName)) {
			return null;
		}
		if(pkgName.contains("{") || pkgName.contains("[")) {
			// json array/object
			try {
				JSONObject json = new JSONObject(pkgName);
				return AppListItem.fromJson(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return new AppListItem(pkgName, "", "", AppListItem.MATCH_TYPE_EQUAL);
	}

	public static AppListItem fromJson(JSONObject json) {
		if(json == null) {
			return null;
		}
		AppListItem app = new AppListItem();
		// optString and optInt return an empty string and 0 for missing keys, so a missing match
		// key means MATCH_TYPE_EQUAL.
		app.mPackageName = json.optString("package");
		app.mOwner = json.optString("owner");
		app.mMatchType = json.optInt("match");
		app.mSignatureSha256 = json.optString("sig_sha256");
		app.mSignatureSha1 = json.optString("sig_sha1");
		app.mSignatureMd5 = json.optString("sig_md5");

		if(app.checkValid()) {
			return app;
		}
		return null;
	}

	public AppListItem() {

	}

	/**
	 * SHA-1 and MD5 stay null here, and toJson then leaves those keys out, because JSONObject.put
	 * with a null value removes the key.
	 */
	public AppListItem(String pkgName, String owner, String sha256, int matchType) {
		super();
		mPackageName = pkgName;
		mOwner = owner;
		mSignatureSha256 = sha256;
		mMatchType = matchType;
	}

	public AppListItem(String pkgName) {
		super();
		mPackageName = pkgName;
		mOwner = "";
		mMatchType = MATCH_TYPE_EQUAL;
	}

	public String getPackageName() {
		return mPackageName;
	}

	public String getOwner() {
		return mOwner;
	}

	public AppListItem setSignatureSha256(String v) {
		mSignatureSha256 = v;
		return this;
	}

	public AppListItem setSignatureSha1(String v) {
		mSignatureSha1 = v;
		return this;
	}

	public AppListItem setSignatureMd5(String v) {
		mSignatureMd5 = v;
		return this;
	}

	public String getSignatureSha256() {
		return mSignatureSha256;
	}

	public String getSignatureSha1() {
		return mSignatureSha1;
	}

	public String getSignatureMd5() {
		return mSignatureMd5;
	}
	
	/**
	 * A valid entry needs a non-empty pattern and a match type from EQUAL (0) to REGEX (4).
	 */
	public boolean checkValid() {
		if(TextUtils.isEmpty(mPackageName)
			|| mMatchType < MATCH_TYPE_EQUAL
			|| mMatchType > MATCH_TYPE_REGEX) {
			return false;
		}
		return true;
	}
	
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("package", mPackageName);
			json.put("owner", mOwner);
			json.put("match", mMatchType);
			json.put("sig_sha256", mSignatureSha256);
			json.put("sig_sha1", mSignatureSha1);
			json.put("sig_md5", mSignatureMd5);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return json;
	}
	
	/**
	 * An empty name never matches. For REGEX the stored package name is the pattern and must match
	 * the whole name; e.g. the pattern com\.foo\..* matches com.foo.bar.
	 */
	public boolean isMatch(String name, byte[] pkgSigs, int flags) {
		boolean ret = true;
		if(TextUtils.isEmpty(name)) {
			return false;
		}
		// match app-name
		switch(mMatchType) {
			case MATCH_TYPE_CONTAINS:
				ret = name.contains(mPackageName);
				break;
			case MATCH_TYPE_START_WITH:
				ret = name.startsWith(mPackageName);
				break;
			case MATCH_TYPE_END_WIDTH:
				ret = name.endsWith(mPackageName);
				break;
			case MATCH_TYPE_REGEX:
				ret = name.matches(mPackageName);
				break;
			case MATCH_TYPE_EQUAL:
				ret = name.equals(mPackageName);
				break;
		}
		if(!ret) {
			return ret;
		}
		// match signature
		if(!TextUtils.isEmpty(mSignatureSha256)) {
			// matches
			if(pkgSigs == null) {
				return false;
			}
			String hash = IDataUtils.byteToString(IDataUtils.getDigest(pkgSigs, "SHA-256"));
			if(!mSignatureSha256.equals(hash)) {
				IDataLog.d(TAG, "Mismatch signature mSignatureSha256=" + mSignatureSha256 + ",app sig=" + hash);
				return false;
			}
			IDataLog.d(TAG, "match mSignatureSha256");
		}
		if(!TextUtils.isEmpty(mSignatureSha1)) {
			// matches
			if(pkgSigs == null) {
				return false;
			}
			String hash = IDataUtils.byteToString(IDataUtils.getDigest(pkgSigs, "SHA-1"));
			if(!mSignatureSha1.equals(hash)) {
				IDataLog.d(TAG, "Mismatch signature mSignatureSha1=" + mSignatureSha1 + ",app sig=" + hash);
				return false;
			}
			IDataLog.d(TAG, "match mSignatureSha1");
		}
		if(!TextUtils.isEmpty(mSignatureMd5)) {
			// matches
			if(pkgSigs == null) {
				return false;
			}
			String hash = IDataUtils.byteToString(IDataUtils.getDigest(pkgSigs, "MD5"));
			if(!mSignatureMd5.equals(hash)) {
				IDataLog.d(TAG, "Mismatch signature mSignatureMd5=" + mSignatureMd5 + ",app sig=" + hash);
				return false;
			}
			IDataLog.d(TAG, "match mSignatureMd5");
		}
		return true;
	}

	/**
	 * Match type and hashes are ignored, so two items that differ only in those are equal and
	 * collapse into one entry in a HashSet; hashCode uses the same two fields.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;

		AppListItem that = (AppListItem) obj;

		return Objects.equals(mPackageName, that.mPackageName) &&
				Objects.equals(mOwner, that.mOwner);
	}

	/**
	 * An entry is special when it needs more than an exact name compare: a non-exact match type or
	 * any signature hash.
	 */
	public boolean isSpecial() {
		if(mMatchType != MATCH_TYPE_EQUAL) {
			return true;
		}
		if(!TextUtils.isEmpty(mSignatureSha256)) {
			return true;
		}
		if(!TextUtils.isEmpty(mSignatureSha1)) {
			return true;
		}
		if(!TextUtils.isEmpty(mSignatureMd5)) {
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		return Objects.hash(mPackageName, mOwner);
	}
}

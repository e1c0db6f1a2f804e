/*
 * Builds a rule that blocks writes to a settings table from a config list item's XML node. The
 * rule reads a table number plus key, value and caller-package string conditions, each from an
 * attribute of that name or else from exactly one child node whose name attribute matches. Callers
 * first check isValid, then use isMatch to select by table and key, then ask canModify whether the
 * new value and calling package are allowed.
 */
package com.lorrevan.core.os.framework.feature.common;

import com.lorrevan.core.os.base.config.IConfigClient.IConfigListItemClient;
import com.lorrevan.core.os.base.config.IDataEffect;
import com.lorrevan.core.os.base.config.xml.XmlNode;
import com.lorrevan.core.os.base.match.Condition;
import com.lorrevan.core.os.base.match.StringCondition;

import java.util.List;

public class SettingsModifyFilter {
    private String mUuid;
    private int mTable = -1;
    private StringCondition mKeyCondition;
    private StringCondition mValueCondition;
    private StringCondition mCallerCondition;
    private IConfigListItemClient mConfigListItem;

    public SettingsModifyFilter(IConfigListItemClient configListItem) {
        mConfigListItem = configListItem;

        XmlNode xmlNode = configListItem.getXmlNode();
        // Without the node or its table attribute, the table stays -1 and the uuid null, so
        // isValid fails.
        if (xmlNode == null || !xmlNode.hasAttr("table"))
            return;

        mUuid = configListItem.getUuid();
        try {
            // A non-numeric table throws NumberFormatException. A parsed condition that is not a
            // StringCondition throws ClassCastException. Both are caught below.
            mTable = Integer.valueOf(xmlNode.getAttr("table"));
            if (xmlNode.hasAttr("key"))
                mKeyCondition = (StringCondition) Condition.parseString(xmlNode.getAttr("key"));
            else {
                // Zero or several matching children leave the condition null. For the key this
                // makes the filter invalid, while for value or caller it means any input matches.
                List<XmlNode> keyNodes = xmlNode.getChildrenByAttr("name", "key");
                if (keyNodes != null && keyNodes.size() == 1)
                    mKeyCondition = (StringCondition) Condition.parseXmlNode(keyNodes.get(0));
            }

            if (xmlNode.hasAttr("value"))
                mValueCondition = (StringCondition) Condition.parseString(xmlNode.getAttr("value"));
            else {
                List<XmlNode> valueNodes = xmlNode.getChildrenByAttr("name", "value");
                if (valueNodes != null && valueNodes.size() == 1)
                    mValueCondition = (StringCondition) Condition.parseXmlNode(valueNodes.get(0));
            }

            if (xmlNode.hasAttr("callerPackage"))
                mCallerCondition = (StringCondition) Condition.parseString(xmlNode.getAttr("callerPackage"));
            else {
                List<XmlNode> callerNodes = xmlNode.getChildrenByAttr("name", "callerPackage");
                if (callerNodes != null && callerNodes.size() == 1)
                    mCallerCondition = (StringCondition) Condition.parseXmlNode(callerNodes.get(0));
            }
        }
        catch (Exception ignored) {
            // A condition that fails to parse makes the whole filter invalid.
            mKeyCondition = null;
        }
    }

    public boolean isValid() {
        //table must be in the range 1..3
        return (mTable >= 1 && mTable <= 3 && mKeyCondition != null);
    }

    /**
     * The key condition is dereferenced when the table matches, so call this only on filters that
     * pass isValid.
     */
    public boolean isMatch(int table, String key) {
        return mTable == table && mKeyCondition.isMatch(key);
    }

    public boolean canModify(String value, String callingPackage) {
        // A missing condition counts as matched. For example, a value condition matching "1" with
        // no caller condition blocks writing "1" from any package but allows "0". A filter with
        // neither condition blocks every write to the matched key.
        boolean valueMatched = (mValueCondition == null || mValueCondition.isMatch(value));
        boolean callerMatched = (mCallerCondition == null || mCallerCondition.isMatch(callingPackage));

        //the modification is blocked only when both the value and the caller match
        return !(callerMatched && valueMatched);
    }

    public String getUuid() {
        return mUuid;
    }

    public int getTable() {
        return mTable;
    }

    public StringCondition getKeyCondition() {
        return mKeyCondition;
    }

    public StringCondition getValueCondition() {
        return mValueCondition;
    }

    public StringCondition getCallerCondition() {
        return mCallerCondition;
    }

    public IDataEffect getEffect() {
        return mConfigListItem.getEffect();
    }
}

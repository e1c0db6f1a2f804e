/*
 * Builds an in-memory tree of XML elements, each with a tag, text, an attribute map, a parent link
 * and ordered children. It loads trees from files or streams and moves them through Parcels and
 * through the parcel strings made by IDataUtils. loadFromStream walks XmlPullParser events,
 * descending into a new node on each start tag and moving back to the parent on each end tag. For
 * parceling, the attribute map is flattened into parallel name and value lists before writing and
 * rebuilt after reading. Parent links are not written and are restored by each parent on its
 * children. The query methods scan only direct children.
 */
package com.lorrevan.core.os.base.config.xml;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Xml;

import com.lorrevan.core.os.utils.IDataUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlNode implements Parcelable {
    private String mTag;
    private String mText;
    /**
     * The real attribute store; the two lists below mirror it only around parceling and may be
     * stale at other times.
     */
    private Map<String, String> mAttrs = new HashMap<>();
    private List<String> mAttrNames = new ArrayList<>();
    private List<String> mAttrValues = new ArrayList<>();
    /**
     * Not written to the Parcel: a rebuilt root gets null here, and its descendants are relinked
     * by afterCreateFromParcel.
     */
    private XmlNode mParent;
    private List<XmlNode> mChildren = new ArrayList<>();

    /**
     * Returns null when the file is null, missing or unreadable, or when parsing fails; the stream
     * opened here is closed by loadFromStream.
     */
    public static XmlNode loadFromFile(File file) {
        XmlNode xmlNode = null;

        if (file != null && file.exists() && file.canRead()) {
            try {
                FileInputStream fis = new FileInputStream(file);

                xmlNode = XmlNode.loadFromStream(fis);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        return xmlNode;
    }

    /**
     * Parses the stream into a node tree and closes the stream.
     */
    public static XmlNode loadFromStream(InputStream is) {
        if (is == null) return null;

        try {
            XmlNode nodeRoot = null;
            XmlNode nodeNow = null;
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            // With namespace processing on, getName and getAttributeName return local names
            // without prefixes.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            int type = parser.getEventType();
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                // Each start tag becomes a child of the current node and then the current node
                // itself; the first one becomes the root.
                case XmlPullParser.START_TAG: {
                    XmlNode node = new XmlNode();
                    node.setTag(parser.getName());

                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        String name = parser.getAttributeName(i);
                        String value = parser.getAttributeValue(i);
                        node.addAttr(name, value);
                    }

                    if (nodeRoot == null) {
                        nodeRoot = node;
                    }

                    node.setParent(nodeNow);
                    if (nodeNow != null) {
                        nodeNow.addChild(node);
                    }
                    nodeNow = node;
                    break;
                }
                // Each TEXT event replaces the current node's text. For <a>x<b/>y</a>, node a ends
                // up with "y", and whitespace between elements counts as text too.
                case XmlPullParser.TEXT: {
                    if (nodeNow != null) {
                        nodeNow.setText(parser.getText());
                    }
                    break;
                }
                // After the root's end tag the current node is null again.
                case XmlPullParser.END_TAG: {
                    if (nodeNow != null) {
                        nodeNow = nodeNow.getParent();
                    }
                    break;
                }
                case XmlPullParser.END_DOCUMENT:
                    break;
                default:
                    break;
                }

                type = parser.next();
            }

            return nodeRoot;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed after success and after failure alike, so callers can't reuse
            // it; on parse or IO errors null is returned.
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Reverses saveToParcelableString by rebuilding the tree through CREATOR.
     */
    public static XmlNode loadFromParcelableString(String content) {
        return IDataUtils.StringToParcelable(content, CREATOR);
    }

    public static String saveToString(XmlNode root) {
        return null;
    }

    public static String saveToParcelableString(XmlNode root) {
        if (root == null) return null;

        return IDataUtils.ParcelableToString(root);
    }

    /**
     * getChildren returns a copy, so bk survives the clear. Only this node's tag, text and
     * attributes are encoded, and the children are then restored in their order.
     */
    public static String saveToParcelableStringNoChild(XmlNode root) {
        if (root == null) return null;

        List<XmlNode> bk = root.getChildren();
        root.mChildren.clear();

        String result = IDataUtils.ParcelableToString(root);

        root.mChildren.addAll(bk);

        return result;
    }

    public XmlNode() {
    }

    /**
     * Fields are read in the order writeToParcel writes them: tag, text, attribute names,
     * attribute values, children.
     */
    protected XmlNode(Parcel in) {
        mTag = in.readString();
        mText = in.readString();
        mAttrNames = in.createStringArrayList();
        mAttrValues = in.createStringArrayList();
        mChildren = in.createTypedArrayList(CREATOR);

        afterCreateFromParcel();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Names and values come from the same map iteration, so index i in both lists is one
     * attribute; HashMap order means the source attribute order is not kept.
     */
    private void beforeWriteToParcel() {
        mAttrNames.clear();
        mAttrValues.clear();

        mAttrNames.addAll(mAttrs.keySet());

        for (String name : mAttrNames) {
            mAttrValues.add(mAttrs.get(name));
        }
    }

    /**
     * Expects both lists to be the same length, as beforeWriteToParcel writes them. Each child
     * already relinked its own children when it was created, so only direct children are handled
     * here.
     */
    private void afterCreateFromParcel() {
        mAttrs.clear();

        for (int i = 0; i < mAttrNames.size(); i++) {
            mAttrs.put(mAttrNames.get(i), mAttrValues.get(i));
        }

        for (XmlNode node : mChildren) {
            node.setParent(this);
        }
    }

    public XmlNode setTag(String tag) {
        mTag = tag;
        return this;
    }

    public String getTag() {
        return mTag;
    }

    public XmlNode setText(String text) {
        mText = text;
        return this;
    }

    public String getText() {
        return mText;
    }

    public XmlNode addAttr(String name, String value) {
        mAttrs.put(name, value);
        return this;
    }

    /**
     * This is the live key set of the map, so removing a name from it removes that attribute.
     */
    public Set<String> getAttrNames() {
        return mAttrs.keySet();
    }

    public boolean hasAttr(String name) {
        return mAttrs.containsKey(name);
    }

    public String getAttr(String name) {
        return mAttrs.get(name);
    }

    public String removeAttr(String name) {
        return mAttrs.remove(name);
    }

    /**
     * The child's parent is not set here; callers must call setParent, as loadFromStream does.
     */
    public XmlNode addChild(XmlNode child) {
        mChildren.add(child);
        return this;
    }

    /**
     * Changes to the returned list do not alter the tree, but the nodes in it are the same
     * objects.
     */
    public List<XmlNode> getChildren() {
        return new ArrayList<>(mChildren);
    }

    public XmlNode setParent(XmlNode parent) {
        mParent = parent;
        return this;
    }

    public XmlNode getParent() {
        return mParent;
    }

    /**
     * Gives distinct tags in first-appearance order: children a, b, a give [a, b].
     */
    public List<String> getChildrenTags() {
        List<String> result = new ArrayList<>();

        for (XmlNode node : mChildren) {
            String tag = node.getTag();
            if (!result.contains(tag)) {
                result.add(tag);
            }
        }

        return result;
    }

    /**
     * Every child needs a non-null tag, because equals is called on it; a null argument matches no
     * child.
     */
    public List<XmlNode> getChildrenByTag(String tag) {
        List<XmlNode> result = new ArrayList<>();

        for (XmlNode node : mChildren) {
            if (node.getTag().equals(tag)) {
                result.add(node);
            }
        }

        return result;
    }

    /**
     * An empty attribute name gives null rather than an empty list. A null value selects children
     * that lack the attribute or map it to null.
     */
    public List<XmlNode> getChildrenByAttr(String attr, String value) {
        if (TextUtils.isEmpty(attr)) return null;

        List<XmlNode> result = new ArrayList<>();

        for (XmlNode node : mChildren) {
            if (value == null) {
                if (node.getAttr(attr) == null) {
                    result.add(node);
                }
            } else {
                if (value.equals(node.getAttr(attr))) {
                    result.add(node);
                }
            }
        }

        return result;
    }

    /**
     * beforeWriteToParcel must run first so that the two lists reflect the current map; children
     * are written recursively through writeTypedList.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        beforeWriteToParcel();

        dest.writeString(mTag);
        dest.writeString(mText);
        dest.writeStringList(mAttrNames);
        dest.writeStringList(mAttrValues);
        dest.writeTypedList(mChildren);
    }

    public static final Creator<XmlNode> CREATOR = new Creator<XmlNode>() {
        @Override
        public XmlNode createFromParcel(Parcel in) {
            return new XmlNode(in);
        }

        @Override
        public XmlNode[] newArray(int size) {
            return new XmlNode[size];
        }
    };

    /**
     * toString is not overridden, so the parent and children print as default object identities
     * rather than recursively.
     */
    public String toDetailString() {
        return "XmlNode{" +
               "mTag='" + mTag + '\'' +
               ", mText='" + mText + '\'' +
               ", mAttrs=" + mAttrs +
               ", mAttrNames=" + mAttrNames +
               ", mAttrValues=" + mAttrValues +
               ", mParent=" + mParent +
               ", mChildren=" + mChildren +
               '}';
    }
}

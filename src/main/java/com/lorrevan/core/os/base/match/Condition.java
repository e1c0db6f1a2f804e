/*
 * Null input, including a null node or a node with null text, gives null rather than a condition,
 * so callers check before matching.
 */
package com.lorrevan.core.os.base.match;

import com.lorrevan.core.os.base.config.xml.XmlNode;

/**
 * A condition read from configuration. The callers give no syntax, so the only kind is a
 * StringCondition holding the whole text: from a string as it is, from a node its text.
 */
public abstract class Condition {
    public static Condition parseString(String s) {
        return s == null ? null : new StringCondition(s);
    }

    public static Condition parseXmlNode(XmlNode node) {
        // A node whose text is null also gives null through parseString.
        return node == null ? null : parseString(node.getText());
    }
}

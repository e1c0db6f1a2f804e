/*
 * Declares IConfigListItemClient, which pairs one configuration list item's XML node with its
 * IDataEffect. The item's uuid is read from that node each time it is asked for.
 */
package com.lorrevan.core.os.base.config;

import com.lorrevan.core.os.base.config.xml.XmlNode;

/**
 * Client side of the device configuration.
 */
public interface IConfigClient {
    /**
     * One item of a configuration list: its XML node, the uuid the node carries in its "uuid"
     * attribute, and the effect it was set with.
     */
    class IConfigListItemClient {
        private final XmlNode mXmlNode;
        private final IDataEffect mEffect;

        public IConfigListItemClient(XmlNode xmlNode, IDataEffect effect) {
            mXmlNode = xmlNode;
            mEffect = effect;
        }

        public XmlNode getXmlNode() {
            return mXmlNode;
        }

        public String getUuid() {
            // The uuid is read from the node on every call rather than stored; a null node gives a
            // null uuid instead of throwing.
            return mXmlNode == null ? null : mXmlNode.getAttr("uuid");
        }

        public IDataEffect getEffect() {
            return mEffect;
        }
    }
}

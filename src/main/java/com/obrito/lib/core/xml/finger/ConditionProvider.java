/*
 * Finds the first direct child of a given finder that passes every condition in an ordered list of
 * providers, running each condition against that child. The Builder collects ValueProvider and
 * NodeNameProvider conditions, or any custom provider, in call order and hands the list to the
 * constructor. The resulting provider can serve as one step in an XmlFinger chain.
 */
package com.obrito.lib.core.xml.finger;

import com.obrito.lib.core.xml.IFinder;
import com.obrito.lib.core.xml.XmlNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 条件提供者
 * 能够提供多条件, 找到符合条件的Node
 * 会遍历对应Node的所有节点, 直到找到符合条件的节点
 *
 */

public class ConditionProvider implements IProvider {

    public List<IProvider> mProviders;

    public ConditionProvider(List<IProvider> providers) {

        mProviders = providers;
    }

    @Override
    public XmlNode findTag(IFinder xmlTag) {

        if (xmlTag != null) {

            List<XmlNode> childrenNode = xmlTag.getChildTags();
            for (XmlNode childNode : childrenNode) {

                boolean isFind = true;
                // A child matches only if no provider returns null for it; the first provider that
                // fails ends the check for that child and moves on to the next one.
                for (IProvider provider : mProviders) {

                    if (provider.findTag(childNode) == null) {

                        isFind = false;
                        break;
                    }
                }

                if (isFind) {

                    return childNode;
                }
            }

        }
        // A null finder, no children, or no child passing every condition all give null; with an
        // empty provider list the first child matches.
        return null;
    }

    public static class Builder {

        List<IProvider> mProviders = new ArrayList<>();

        public Builder getNode(String node, String value) {

            mProviders.add(new ValueProvider(node, value));
            return this;
        }

        public Builder getNode(String node, int index) {

            mProviders.add(new NodeNameProvider(node, index));
            return this;
        }

        public Builder getNodeFirst(String tag) {

            return getNode(tag, 0);
        }

        public Builder addCondition(IProvider provider) {

            mProviders.add(provider);
            return this;
        }

        public ConditionProvider build() {

            // The builder passes its own list, so later calls on the same builder also change the
            // conditions of a provider already built.
            return new ConditionProvider(mProviders);
        }
    }
}

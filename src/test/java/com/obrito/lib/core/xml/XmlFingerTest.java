/*
 * Parses a fixed two-server XML document with XmlResolve and queries it with XmlFinger paths made
 * through builders. Matching is done by node name, by index, or by a ConditionProvider on a
 * child's text. findNodeToBean fills an XmlModel from the matched node, and findValue returns a
 * node's text. Lookups that match nothing return null instead of throwing.
 */
package com.obrito.lib.core.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.obrito.lib.core.info.xml.XmlModel;
import com.obrito.lib.core.xml.finger.ConditionProvider;
import com.obrito.lib.core.xml.finger.XmlFinger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class XmlFingerTest {

    /**
     * Holds two servers, kh and zt; only the zt server has crh_exit_tip_msg.
     */
    private static final String XML = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
            + "<servers>"
            + "<server><crh_app_type>kh</crh_app_type><identifier>kh</identifier>"
            + "<crh_server_url>http://127.0.0.1:8080/kh</crh_server_url></server>"
            + "<server><crh_app_type>zt</crh_app_type><identifier>zt</identifier>"
            + "<crh_server_url>http://127.0.0.1:8080/zt</crh_server_url>"
            + "<crh_exit_tip_msg>确定退出？</crh_exit_tip_msg></server>"
            + "</servers>";

    private static XmlDocument parse() throws Exception {
        return XmlResolve.readXml(new ByteArrayInputStream(XML.getBytes("UTF-8")), "servers.xml");
    }

    @Test
    public void findsServerByConditionAndReadsItAsBean() throws Exception {
        XmlDocument document = parse();
        // Matches the server whose crh_app_type child holds "zt".
        ConditionProvider zt = new ConditionProvider.Builder().getNode("crh_app_type", "zt").build();

        // The bean gets the zt server's URL and exit message, which shows that the condition
        // picked the second server and not the first.
        XmlModel model = new XmlFinger.Builder().getNodeFirst("servers").addCondition(zt).build()
                .findNodeToBean(document, XmlModel.class);
        assertEquals("http://127.0.0.1:8080/zt", model.getCrh_server_url());
        assertEquals("确定退出？", model.getCrh_exit_tip_msg());

        // Index 1 reaches the zt server, so indexes count from zero.
        String secondUrl = new XmlFinger.Builder().getNodeFirst("servers").getNode("server", 1)
                .getNodeFirst("crh_server_url").build().findValue(document);
        assertEquals("http://127.0.0.1:8080/zt", secondUrl);
    }

    @Test
    public void missingNodesGiveNull() throws Exception {
        XmlDocument document = parse();
        // No server has type "malls", so the bean lookup yields null.
        ConditionProvider none = new ConditionProvider.Builder().getNode("crh_app_type", "malls").build();
        assertNull(new XmlFinger.Builder().getNodeFirst("servers").addCondition(none).build()
                .findNodeToBean(document, XmlModel.class));
        // Index 5 is past the two servers and gives null.
        assertNull(new XmlFinger.Builder().getNodeFirst("servers").getNode("server", 5).build().findValue(document));
    }
}

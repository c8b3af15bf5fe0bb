/*
 * Holds one server entry as six plain strings that can only be read. With no setters or
 * constructor, each getter returns null until the fields are filled from outside the class.
 */
package com.obrito.lib.core.info.xml;

/**
 * One server entry of servers.xml; field names follow the XML tags.
 */
public class XmlModel {
    private String identifier;
    private String crh_app_type;
    private String crh_server_url;
    private String crh_server_domain;
    private String crh_upload_url;
    private String crh_exit_tip_msg;

    public String getIdentifier() {
        return identifier;
    }

    public String getCrh_app_type() {
        return crh_app_type;
    }

    public String getCrh_server_url() {
        return crh_server_url;
    }

    public String getCrh_server_domain() {
        return crh_server_domain;
    }

    public String getCrh_upload_url() {
        return crh_upload_url;
    }

    public String getCrh_exit_tip_msg() {
        return crh_exit_tip_msg;
    }
}

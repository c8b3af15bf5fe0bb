/*
 * Holds one layer's marker, marker name, code count and market list as a plain mutable bean with
 * no validation. The markets getter returns the same list reference that setMarkets stored, so
 * changes made through either reference are seen by both.
 */
package com.wellebex.armo.sdk.common.busi.macs.bean;

import java.util.List;

/**
 * 三板分层信息：标识、名称、代码个数、所属市场
 */
public class LayerInfo {
    private long marker;
    private String markerName;
    /**
     * Starts at 0 and is never checked against the size of markets.
     */
    private int codeNum;
    /**
     * Null until setMarkets is called.
     */
    private List<Short> markets;

    public long getMarker() {
        return marker;
    }

    public void setMarker(long marker) {
        this.marker = marker;
    }

    public String getMarkerName() {
        return markerName;
    }

    public void setMarkerName(String markerName) {
        this.markerName = markerName;
    }

    public int getCodeNum() {
        return codeNum;
    }

    public void setCodeNum(int codeNum) {
        this.codeNum = codeNum;
    }

    public List<Short> getMarkets() {
        return markets;
    }

    public void setMarkets(List<Short> markets) {
        this.markets = markets;
    }
}

/*
 * Declares adding datasets, reading them back by count and index, and packing them into one byte
 * array.
 */
package com.wellebex.armo.t2sdk.interfaces.share.event;

import com.wellebex.armo.t2sdk.interfaces.share.dataset.IDataset;

/**
 * 业务数据打包器：把若干数据集打成字节流，或从字节流解出数据集
 */
public interface IPack {
    void addDataset(IDataset dataset);

    int getDatasetCount();

    IDataset getDataset(int index);

    byte[] Pack();
}

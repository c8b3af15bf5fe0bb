/*
 * Singleton factory; each getDataset call builds a new CommonDataset with its own fresh
 * DatasetAttribute, so datasets do not share one attribute object.
 */
package com.wellebex.armo.t2sdk.common.share.dataset;

/**
 * 数据集工厂
 */
public class DatasetService {
    private static final DatasetService instance = new DatasetService();

    public static DatasetService getDefaultInstance() {
        return instance;
    }

    public CommonDataset getDataset() {
        return new CommonDataset(new DatasetAttribute());
    }
}

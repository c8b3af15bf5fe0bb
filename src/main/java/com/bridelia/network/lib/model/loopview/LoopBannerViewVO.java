/*
 * Carousel banner response: a status in message plus a list of ArrayVO entries. Each entry gives a
 * title, type, image path, link URL and the ints ord and carousel.
 */
package com.bridelia.network.lib.model.loopview;

import com.bridelia.network.lib.model.core.MessageVO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <p>
 * 轮播图数据类
 */
public class LoopBannerViewVO implements Serializable {
    public MessageVO message;

    public ArrayList<ArrayVO> bannerList;

    public class ArrayVO implements Serializable {
        public String title;
        public String type;
        public String imgPath;
        public String linkUrl;
        public int ord;
        public int carousel;
    }
}

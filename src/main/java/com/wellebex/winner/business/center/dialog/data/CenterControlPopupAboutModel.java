/*
 * Plain data holder that a JSON parser fills through its private fields. activity is a list of
 * groups, and each group holds its own activity_list of popups. Only ts and last_show_date have
 * setters, so those are the only values code can change after parsing. Each popup entry carries
 * display content (title, image, text), scheduling (date and time windows, delivery frequency,
 * forced flag) and a jump address.
 */
package com.wellebex.winner.business.center.dialog.data;

import java.util.List;

/**
 * Gson model of the "/ad/activity/query" answer: a flag telling whether the list changed, the
 * server timestamp, and the activities (popups) grouped under activity.activity_list. Field names
 * follow the JSON keys.
 */
public class CenterControlPopupAboutModel {

    /**
     * Reads as false when the key is missing.
     */
    private boolean flag;
    private String ts;
    /**
     * Null when the key is missing; callers must check before iterating.
     */
    private List<ActivityBean> activity;

    public boolean isFlag() {
        return flag;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public List<ActivityBean> getActivity() {
        return activity;
    }

    public static class ActivityBean {
        private List<ActivityListBean> activity_list;

        public List<ActivityListBean> getActivity_list() {
            return activity_list;
        }

        public static class ActivityListBean {
            private String serial_no;
            private String activity_name;
            private String title;
            private String image_path;
            /**
             * A string, not a boolean; AfficheDialog compares it with "1".
             */
            private String forced_flag;
            private String delivery_frequency;
            /** yyyyMMdd */
            private int start_date;
            /**
             * Dates and times are plain ints, so comparing them as numbers orders them; a missing
             * key reads as 0.
             */
            private int end_date;
            /** HHmmss */
            private int start_time;
            /**
             * Same HHmmss encoding as start_time.
             */
            private int end_time;
            /** yyyyMMdd of the last time this popup was shown; kept only in the local cache. */
            private String last_show_date;
            /**
             * Nested objects that are null when their key is missing; AfficheDialog calls
             * getContent_form().getContent() without a null check.
             */
            private ContentFormBean content_form;
            /**
             * The object holding client_jump_url.
             */
            private JumpAddressBean jump_address_android;

            public String getSerial_no() {
                return serial_no;
            }

            public String getActivity_name() {
                return activity_name;
            }

            public String getTitle() {
                return title;
            }

            public String getImage_path() {
                return image_path;
            }

            public String getForced_flag() {
                return forced_flag;
            }

            public String getDelivery_frequency() {
                return delivery_frequency;
            }

            public int getStart_date() {
                return start_date;
            }

            public int getEnd_date() {
                return end_date;
            }

            public int getStart_time() {
                return start_time;
            }

            public int getEnd_time() {
                return end_time;
            }

            public String getLast_show_date() {
                return last_show_date;
            }

            public void setLast_show_date(String last_show_date) {
                this.last_show_date = last_show_date;
            }

            public ContentFormBean getContent_form() {
                return content_form;
            }

            public JumpAddressBean getJump_address_android() {
                return jump_address_android;
            }
        }

        public static class ContentFormBean {
            private String content;

            public String getContent() {
                return content;
            }
        }

        public static class JumpAddressBean {
            private String client_jump_url;

            public String getClient_jump_url() {
                return client_jump_url;
            }
        }
    }
}

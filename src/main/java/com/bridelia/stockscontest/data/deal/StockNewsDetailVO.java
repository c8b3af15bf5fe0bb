/*
 * Holds one news article with title, content, author, publish time and id, and keeps code and
 * message as plain top-level fields.
 */
package com.bridelia.stockscontest.data.deal;

import java.io.Serializable;

public class StockNewsDetailVO implements Serializable {
    public String content;
    public String title;
    public long publishAt;
    public String id;
    public String message;
    public int code;
    public String author;
}

/*
 * Holds paging, search and sort settings for a message list and serializes them to a JSON object
 * string with short keys. The no-argument constructor starts at page 1 with 10 items and empty
 * strings for the rest, and the setters change page, filter and order between calls to toJson.
 */
package app.attachment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MessageParams {
    private int pageSize, pageNumber;
    private String keyword, filter, order, orderType;

    public MessageParams(){
        this(10, 1, "", "", "", "");
    }

    public MessageParams(int pageSize, int pageNumber, String keyword, String filter, String order, String orderType)
    {
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.keyword = keyword;
        this.filter = filter;
        this.order = order;
        this.orderType = orderType;
    }

    /**
     * Each call builds a fresh map, so setter changes show up in the next string; the defaults
     * give p=1, s=10, and k, f, o and ot as empty strings, in HashMap key order.
     */
    public String toJson()
    {
        Map<String, Object> map = new HashMap<>();
        map.put("p", pageNumber);
        map.put("s", pageSize);
        map.put("k", keyword);
        map.put("f", filter);
        map.put("o", order);
        map.put("ot", orderType);
        return new JSONObject(map).toString();
    }



    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }
}

package paging;

import java.util.List;

/**
 * One page of a list reply: its items and the total count of items on the server.
 */
public class PagedResult<T> {
    private final int totalCount;
    private final List<T> items;

    public PagedResult(int totalCount, List<T> items) {
        this.totalCount = totalCount;
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }

    /** True when this page ends the list: it is empty, or it holds every item there is. */
    public boolean isLastPage() {
        // With a total of 45, a page of 20 is not last but a page of 45 is; an empty page always
        // is.
        return items.isEmpty() || items.size() >= totalCount;
    }
}

package pagination;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter that asks for the next page when its last row comes into view, until it is told
 * that the last page has come. Subclasses give the row layout, its holder and its binding.
 */
public abstract class EndlessScrollController<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnLoadMore {
        void onLoadMore();
    }

    protected List<T> items = new ArrayList<>();
    /**
     * Kept apart from items.size(). setDocuments leaves it unchanged until setItemCount or
     * addItems runs.
     */
    private int itemCount;
    private boolean lastPage;
    private boolean loading;
    private OnLoadMore onLoadMore;
    private RecyclerView list;

    public abstract int getLayoutResId();

    public abstract RecyclerView.ViewHolder createViewHolder(View view);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutResId(), parent, false));
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    /** Shows these items in place of the ones before. */
    public void setDocuments(List<T> documents) {
        items = new ArrayList<>(documents);
    }

    /** Appends a page; the next one may be asked for. */
    public void addItems(List<T> page) {
        items.addAll(page);
        itemCount = items.size();
        // Nothing else clears loading, so no further page is asked for until a page is added.
        loading = false;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    /**
     * Asks for the first page once the caller's current step is done (so that it may first reset
     * its page), and for each next one as the list scrolls to its end.
     */
    public void setOnLoadMore(OnLoadMore onLoadMore) {
        this.onLoadMore = onLoadMore;
        // attach must run before this, or list is null here. Posting lets the caller finish its
        // current step before the first request.
        list.post(this::loadMore);
    }

    /** Asks for more when the list is scrolled, or laid out, to its last row. */
    public void attach(RecyclerView list) {
        this.list = list;
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                RecyclerView.LayoutManager manager = view.getLayoutManager();
                if (manager instanceof LinearLayoutManager
                    && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= itemCount - 1) {
                    loadMore();
                }
            }
        });
    }

    private void loadMore() {
        if (onLoadMore != null && !loading && !lastPage) {
            loading = true;
            onLoadMore.onLoadMore();
        }
    }
}

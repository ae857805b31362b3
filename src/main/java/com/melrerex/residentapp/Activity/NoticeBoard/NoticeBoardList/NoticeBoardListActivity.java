/*
 * Shows the building's notice board as a list that loads one page at a time as the user scrolls,
 * and marks when there are unread push notifications. Each resume rebuilds the list with a fresh
 * adapter and resets the page counter to 1, so the scroll controller's load-more requests start
 * again from the first page. loadMore records which page it asked for, and appendPage applies a
 * reply only if that page is still the expected one, then moves the counter on. The unread marker
 * is set on resume and can also be turned on by the dashboard's badge updates.
 */
package com.melrerex.residentapp.Activity.NoticeBoard.NoticeBoardList;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Activity.Base.BaseToolbarActivity;
import com.melrerex.residentapp.Activity.Dashboard.DashboardActivity;
import com.melrerex.residentapp.Data.Model.UserInfo.Building;
import com.melrerex.residentapp.Services.PushNotificationService;

import notice.NoticeBoardRepository;

import ha.NoticeBoardAdapter;

import paging.PagedResult;

import pagination.EndlessScrollController;

import app.attachment.MessageParams;

public class NoticeBoardListActivity extends BaseToolbarActivity {
    private NoticeBoardRepository noticeBoardRepository = new NoticeBoardRepository();
    /**
     * Next page to request; starts at 1, is reset to 1 on every resume, and goes up by one only
     * after a page has been appended.
     */
    private int page = 1;
    private RecyclerView noticeList;

    private void appendPage(int currentPage, PagedResult data) {
        // Drops any reply for a page other than the expected one. For example, a page-2 reply that
        // arrives after a resume has reset page to 1 is ignored, so stale or repeated pages are
        // never appended.
        if (currentPage != page) return;

        ((NoticeBoardAdapter) noticeList.getAdapter()).addItems(data.getItems());
        ((NoticeBoardAdapter) noticeList.getAdapter()).setLastPage(data.isLastPage());
        noticeList.getAdapter().notifyDataSetChanged();
        page++;
    }

    private void showError(Exception e) {
        // The dialog appears only while the resumed flag is set; otherwise the error is dropped
        // without notice.
        if (resumed) {
            showErrorDialog(getString(R.string.Error), e, null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_notice_board_list);

        setupTitle();
        PushNotificationService.register(this, this);

        DashboardActivity.badgeUpdates.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // This observer only ever shows the marker; it is hidden only in onResume.
                if (PushNotificationService.hasUnread) {
                    findViewById(R.id.alertNotiUnread).setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is replaced before page is reset, so the new empty list and the counter both
        // start again from page 1.
        setupRecyclerView();
        page = 1;
        if (PushNotificationService.hasUnread) {
            findViewById(R.id.alertNotiUnread).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.alertNotiUnread).setVisibility(View.INVISIBLE);
        }
    }

    // loadmore data in recyclerview
    public void loadMore() {
        MessageParams params = new MessageParams();
        params.setPageNumber(page);

        Building building = Building.get();
        // Copied into a local so the reply callback can compare the page this request was for with
        // page at the time the reply arrives.
        int currentPage = page;
        noticeBoardRepository.getNoticeBoards(
                this,
                building.getId(),
                params,
                data -> {
                    appendPage(currentPage, data);
                },
                (Exception e) -> {
                    showError(e);
                }
        );
    }

    /**
     * Runs on every resume, so each call replaces the adapter with an empty one; the divider
     * between rows is added once.
     */
    public void setupRecyclerView() {
        noticeList = findViewById(R.id.rclNoticeList);
        noticeList.setLayoutManager(new LinearLayoutManager(this));
        if (noticeList.getItemDecorationCount() == 0) {
            noticeList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        }

        EndlessScrollController adapter = new NoticeBoardAdapter();
        adapter.attach(noticeList);
        noticeList.setAdapter(adapter);
        adapter.setOnLoadMore(this::loadMore);
    }

    public void setupTitle() {
        setToolbarTitle(getString(R.string.notice_board_title));
    }
}

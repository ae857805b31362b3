/*
 * Shows the details of one key, which arrives as a parcelable extra, and lists that key's history
 * entries. onCreate sets the toolbar title, reads the key, fills the text fields and then builds
 * the history list, so the key has to be read before either step.
 */
package com.melrerex.residentapp.Activity.MyKeys.MyKeysDetail;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Activity.Base.BaseToolbarActivity;
import com.melrerex.residentapp.Data.Model.MyKeys.MyKeys;

import keyhistory.KeysHistoryAdapter;

public class MyKeysDetailActivity extends BaseToolbarActivity {

    private MyKeys myKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_my_keys_detail);
        initToolbar();
        // Null when the extra is absent, in which case showKeyDetails leaves every field unset.
        myKey = getIntent().getParcelableExtra("MyKeysDetailActivity.MY_KEYS_KEY");

        showKeyDetails();
        initHistoryList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void showKeyDetails () {
        if (myKey != null) {
            ((TextView)findViewById(R.id.txtKey)).setText(myKey.getKey());
            ((TextView)findViewById(R.id.txtReceived)).setText(myKey.getTypeText());
            ((TextView)findViewById(R.id.txtLocation)).setText(myKey.getLocationText());

            myKey.getStatus();
        }
    }

    public void initHistoryList() {
        RecyclerView rclKeyHistory = findViewById(R.id.rclKeyHistory);
        rclKeyHistory.setLayoutManager(new LinearLayoutManager(this));
        // The history entries come from the key read in onCreate, and the list is built once
        // without any further fetch.
        rclKeyHistory.setAdapter(new KeysHistoryAdapter(
                this.myKey.getHistories()
        ));
    }

    public void initToolbar(){
        setToolbarTitle(getString(R.string.my_keys_title));
    }
}

/*
 * Shows the message thread for one maintenance request and lets the user post to it. onCreate
 * reads the request id, wires the list and back button, and loads the thread. onStart attaches the
 * send handler, which posts through the repository and reloads the thread on success. Every load
 * builds a new adapter, and load failures are only logged.
 */
package com.melrerex.residentapp.Activity.Maintenance.MaintenanceDetail;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Activity.Base.BaseActivity;

import app.maintenance.message.MessageAdapter;

import repository.MessageRepository;

public class MaintenanceMessageActivity extends BaseActivity {
    RecyclerView messageList;
    EditText messageInput;
    ImageButton sendButton;
    /**
     * Stays 0 when the launching intent carries no id_key extra.
     */
    private int requestId = 0;
    MessageRepository messageRepository = new MessageRepository();

    /**
     * data is only the reply's state: the adapter reads the fetched thread from Message's shared
     * list. A fresh adapter replaces the previous one on each load.
     */
    private void showMessages(String data){
        MessageAdapter messageAdapter = new MessageAdapter();
        messageList.setAdapter(messageAdapter);
    }

    /**
     * Used as the fetch error handler, so a failed load gives the user no visible error.
     */
    private static void logLoadError(Exception error) {
        Log.e("get Message:", error.toString());
    }

    //go back
    private void goBack(View view){
        finish();
        return;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance_message);

        messageList = findViewById(R.id.RCView);
        messageInput = findViewById(R.id.edtMessage);
        sendButton = findViewById(R.id.btnSend);

        messageList.setLayoutManager(new LinearLayoutManager(this));

        Intent rcv = getIntent();

        //get requestID
        requestId = rcv.getIntExtra("id_key", requestId);

        //back button
        View backBtn = findViewById(R.id.btnBack);
        backBtn.setOnClickListener(this::goBack);

        loadMessages();
    }

    @Override
    protected void onStart() {
        super.onStart();

        //send button
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a truly empty box is skipped; text made only of spaces is still sent.
                if(!messageInput.getText().toString().isEmpty()){
                    showLoadingDialog();
                    // On failure the loading dialog closes, the error shows and the text is kept.
                    messageRepository.sendMessage(MaintenanceMessageActivity.this, requestId, messageInput.getText().toString(),
                            this::refreshAfterSend, error -> showSendError(error));
                }
            }
            // Runs only on success: it reloads the thread from the server so the new message
            // appears, closes the dialog and empties the box. Inside this listener, this refers to
            // the listener, hence the explicit outer-class calls.
            private void refreshAfterSend(String data) {
                MaintenanceMessageActivity.this.loadMessages();
                MaintenanceMessageActivity.this.hideLoadingDialog();
                messageInput.setText("");
            }
            private void showSendError(Exception error) {
                Log.e("send message: ", error.toString());
                hideLoadingDialog();
                showLoadError(error);
            }
        });
    }

    /**
     * Called from onCreate and after each successful send; the result goes to showMessages, and a
     * failure only reaches logLoadError.
     */
    public void loadMessages(){
        messageRepository.fetchMessages(this, requestId,
                this::showMessages,
                MaintenanceMessageActivity::logLoadError);
    }
}

/*
 * Collects document URIs in a DocumentFileAdapter and mails them as attachments. The add button
 * opens a content picker for any openable file, and onActivityResult stores each picked URI as a
 * string in the adapter that the list view shows. The send button turns those strings back into
 * Uris and passes them all in one ACTION_SEND_MULTIPLE intent addressed to Info.ClaimEmail.
 */
package com.lorrolia.health360;

import Adapter.DocumentFileAdapter;

import Constant.Info;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * The member adds document files and sends them by email to the claims address.
 */
public class ClaimActivity extends Activity {
    /**
     * Request code that matches the pick result in onActivityResult.
     */
    private static final int PICK_DOCUMENT = 1;
    DocumentFileAdapter documentFileAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claim);

        documentFileAdapter = new DocumentFileAdapter(this);
        ((ListView) findViewById(R.id.lvDocuments)).setAdapter(documentFileAdapter);

        findViewById(R.id.bAddDocument).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                // Any MIME type is accepted; CATEGORY_OPENABLE limits the picker to content that
                // can be opened as a stream.
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(Intent.createChooser(intent, getString(R.string.add_document)), PICK_DOCUMENT);
            }
        });
        findViewById(R.id.bSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Uri> files = new ArrayList<>();
                for (int i = 0; i < documentFileAdapter.getCount(); i++) {
                    // Items are the URI strings added in onActivityResult; with no items the mail
                    // goes out without attachments.
                    files.add(Uri.parse(documentFileAdapter.getItem(i)));
                }
                Intent email = new Intent(Intent.ACTION_SEND_MULTIPLE);
                // The message/rfc822 type makes the chooser offer mail apps.
                email.setType("message/rfc822");
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{Info.ClaimEmail});
                email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.claim));
                email.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                startActivity(Intent.createChooser(email, "Choose an Email client :"));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, another request code or missing data leaves the list unchanged.
        if (requestCode == PICK_DOCUMENT && resultCode == RESULT_OK && data != null) {
            documentFileAdapter.add(data.getData().toString());
        }
    }
}

package com.lanvatix.videocallguideandadvise.livechat.videoguide;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.lanvatix.videocallguideandadvise.R;

/**
 * Adds a contact for fake calls: a name, a number, and an image and a video picked from the device,
 * kept as their addresses.
 */
public class ActivityAdd_Person extends Activity {
    private static final int PICK_IMAGE = 1;
    private static final int PICK_VIDEO = 2;
    private String imagePath;
    private String videoPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_person);
        EditText nameEdit = findViewById(R.id.nameEdit);
        EditText phoneEdit = findViewById(R.id.phoneEdit);
        findViewById(R.id.pickImage).setOnClickListener(v -> pick("image/*", PICK_IMAGE));
        findViewById(R.id.pickVideo).setOnClickListener(v -> pick("video/*", PICK_VIDEO));
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.save).setOnClickListener(v -> {
            String name = nameEdit.getText().toString();
            String number = phoneEdit.getText().toString();
            // The call screens read every field back, so none may be left out.
            if (name.isEmpty() || number.isEmpty() || imagePath == null || videoPath == null) {
                Toast.makeText(this, "Please enter a name and a number and pick an image and a video", Toast.LENGTH_SHORT).show();
                return;
            }
            new CallDatabase(this).insertCall(new CallEntry(name, number, imagePath, videoPath));
            finish();
        });
    }

    private void pick(String type, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(type);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null || data.getData() == null) return;
        Uri uri = data.getData();
        // The call may ring long after this screen is gone, so the read grant is kept.
        getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (requestCode == PICK_IMAGE) imagePath = uri.toString();
        else if (requestCode == PICK_VIDEO) videoPath = uri.toString();
    }
}

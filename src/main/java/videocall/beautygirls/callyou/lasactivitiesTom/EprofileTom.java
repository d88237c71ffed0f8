/*
 * Builds a profile screen from intent extras and starts playing a raw video resource right away.
 */
package videocall.beautygirls.callyou.lasactivitiesTom;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.fakevideocallbeautygirlscallyou.R;

/**
 * The profile that principalTom opens: avatar, name, number and the profile's video.
 */
public class EprofileTom extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eprofile_tom);
        ImageView avatar = findViewById(R.id.avatar);
        // A missing "avtar" extra gives 0, and setImageResource(0) leaves the ImageView without an
        // image.
        avatar.setImageResource(getIntent().getIntExtra("avtar", 0));
        TextView name = findViewById(R.id.name);
        name.setText(getIntent().getStringExtra("celb_name"));
        TextView number = findViewById(R.id.number);
        number.setText(getIntent().getStringExtra("celb_number"));
        VideoView videoView = findViewById(R.id.videoView);
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + getIntent().getIntExtra("video_id", 0)));
        // VideoView records the request to play and begins once its surface and player are ready,
        // so calling start during onCreate is enough.
        videoView.start();
    }
}

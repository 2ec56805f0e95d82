/*
 * Shows the media of one category. It reads a Track from the launching intent, titles the screen
 * with the track's name, and loads a MediaByCategory fragment for the track's id into R.id.main.
 * Tapping the title image closes the screen.
 */
package pelnedor.hdvideoplayer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import pelnedor.hdvideoplayer.fragment.MediaByCategory;
import pelnedor.hdvideoplayer.model.Track;

public class CategoryActivity extends BaseActivity implements View.OnClickListener{

    private Intent mIntent;
    private Track mTrack;

    private TextView mTitle;
    private ImageView mTitleImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_window);

        mIntent = getIntent();
        // The launching intent must carry a Track under EXTRA_TRACK, because mTrack is used below
        // without a null check.
        mTrack = mIntent.getParcelableExtra("EXTRA_TRACK");

        mTitle = findViewById(R.id.title);
        mTitleImage = findViewById(R.id.titleImage);

        mTitleImage.setOnClickListener(this);

        mTitle.setText(mTrack.getName());

        changePage(MediaByCategory.newInstance(mTrack.getId()));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleImage:
                finish();
                break;
        }

    }

    @Override
    protected void changePage(Fragment frag) {
        if (frag != null) {
            getSupportFragmentManager().beginTransaction().replace(
                    R.id.main, frag).commit();
        }
    }


}

/*
 * Shared helpers for the app's fragments: swapping fragments into the host activity's containers,
 * choosing a list or grid layout from BaseActivity.sLayout, and starting playback from a Cursor or
 * a Track. The two cursor methods build Track objects from rows. When
 * BaseActivity.isBuiltInVideoViewer is set, they turn every row into a Track and hand the whole
 * list plus the tapped index to VideoPlayerActivity. Otherwise they build only the current row and
 * pass a path to MyUtils.openVideo. In both modes, when addPlaylist is true, the tapped Track goes
 * to MyUtils.addToLastView.
 */
package pelnedor.hdvideoplayer.fragment;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import pelnedor.hdvideoplayer.BaseActivity;
import pelnedor.hdvideoplayer.HomeActivity;
import pelnedor.hdvideoplayer.R;
import pelnedor.hdvideoplayer.model.Track;
import pelnedor.hdvideoplayer.player_video.VideoPlayerActivity;
import pelnedor.hdvideoplayer.utils.MyUtils;

import java.util.ArrayList;

public class BaseFragment extends Fragment {
	protected final String TAG = getClass().getSimpleName();

	/**
	 * Replaces whatever sits in R.id.mainLayout and adds no back stack entry; a null fragment is
	 * ignored.
	 */
	protected void changeSubPage(Fragment f) {
		if (f != null) {
			getActivity().getSupportFragmentManager().beginTransaction()
					.replace(R.id.mainLayout, f).commit();
		}
	}

	/**
	 * Reads the app's stored-track columns (track_id, stream, artwork, channel_id and so on). In
	 * player mode every row becomes a Track, and position indexes into that list, so it must match
	 * the cursor's row order.
	 */
	protected void playVideosDB(Context mContext, Cursor cursor, int position,
			boolean addPlaylist) {

		if (BaseActivity.isBuiltInVideoViewer) {
			ArrayList<Parcelable> list = new ArrayList<Parcelable>();
			// moveToFirst rewinds the cursor, so the row the caller was on is lost from here; only
			// position identifies the tapped item.
			if (cursor != null && cursor.moveToFirst()) {
				do {
					String publishedAt = cursor.getString(cursor
							.getColumnIndex("publishedAt"));
					String id = cursor.getString(cursor
							.getColumnIndex("track_id"));
					String title = cursor.getString(cursor
							.getColumnIndex("track_name"));
					String stream = cursor.getString(cursor
							.getColumnIndex("stream"));
					String type = cursor.getString(cursor
							.getColumnIndex("type"));
					String artwork = cursor.getString(cursor
							.getColumnIndex("artwork"));
					String duration = cursor.getString(cursor
							.getColumnIndex("track_duration"));
					String channelId = cursor.getString(cursor
							.getColumnIndex("channel_id"));
					String channelTitle = cursor.getString(cursor
							.getColumnIndex("channel_title"));
					Track t = new Track();
					t.setType("media");
					t.setId(id);
					t.setVideo(true);
					t.setDuration(duration);
					t.setPath(stream);
					// Overwrites the "media" type set a few lines above, so the row's own type
					// column is what the Track keeps.
					t.setType(type);
					t.setThumbnailURL(artwork);
					t.setTitle(title);
					t.setChannelId(channelId);
					t.setChannelTitle(channelTitle);
					t.setPublishedAt(publishedAt);
					list.add(t);

				} while (cursor.moveToNext());
				Intent intent = new Intent(mContext, VideoPlayerActivity.class)
						.putParcelableArrayListExtra("EXTRA_VIDEOS", list)
						.putExtra("EXTRA_POSITION", position);
				startActivity(intent);
				HomeActivity.showAdmobInterstitial();
				// List index equals row index, so position 2 picks the Track built from the third
				// row.
				Track t = (Track) list.get(position);
				if (addPlaylist)
					MyUtils.addToLastView(mContext, t);
			} else {
				// Reached when cursor is null or empty: the player still starts, with an empty
				// list, and the list.get below throws inside the try, so nothing reaches
				// addToLastView.
				Intent intent = new Intent(mContext, VideoPlayerActivity.class)
						.putParcelableArrayListExtra("EXTRA_VIDEOS", list)
						.putExtra("EXTRA_POSITION", position);
				startActivity(intent);
				HomeActivity.showAdmobInterstitial();
				try {
					Track t = (Track) list.get(position);
					if (addPlaylist)
						MyUtils.addToLastView(mContext, t);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return;
		}

		// Outside player mode the cursor is never moved, so it must already sit on the chosen row.
		String publishedAt = cursor.getString(cursor.getColumnIndex("publishedAt"));
		String id = cursor.getString(cursor.getColumnIndex("track_id"));
		String title = cursor.getString(cursor.getColumnIndex("track_name"));
		String stream = cursor.getString(cursor.getColumnIndex("stream"));
		String type = cursor.getString(cursor.getColumnIndex("type"));
		String artwork = cursor.getString(cursor.getColumnIndex("artwork"));
		String duration = cursor.getString(cursor.getColumnIndex("track_duration"));
		String channelId = cursor.getString(cursor.getColumnIndex("channel_id"));
		String channelTitle = cursor.getString(cursor.getColumnIndex("channel_title"));
		Track t = new Track();
		t.setType("media");
		t.setId(id);
		t.setVideo(true);
		t.setDuration(duration);
		t.setPath(stream);
		t.setType(type);
		t.setThumbnailURL(artwork);
		t.setTitle(title);
		t.setChannelId(channelId);
		t.setChannelTitle(channelTitle);
		t.setPublishedAt(publishedAt);
		try {
			if (addPlaylist)
				MyUtils.addToLastView(mContext, t);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The row's stream column value is what gets opened here.
		MyUtils.openVideo(getActivity(), stream);
	}

	/**
	 * Per-row scratch values written by both branches of playVideos; after a player-mode call they
	 * hold the last row read, not the tapped one.
	 */
	String fullpath, _id, title, catId, catTitle;
	long duration, date;
	int width;

	protected void playVideos(Context mContext, Cursor cursor, int position,
			boolean addPlaylist) {
		// Read before the loop below moves the cursor, so it keeps the path of the row the caller
		// positioned on; the non-player branch opens this value.
		String fromFile = cursor
				.getString(cursor.getColumnIndex("_data"));
		
		if (BaseActivity.isBuiltInVideoViewer) {
			ArrayList<Parcelable> list = new ArrayList<Parcelable>();
			if (cursor != null && cursor.moveToFirst()) {
				do {
					fullpath = cursor.getString(cursor
							.getColumnIndex("_data"));
					_id = cursor.getString(cursor
							.getColumnIndex("_id"));
					title = cursor.getString(cursor
							.getColumnIndex("title"));
					catId = cursor.getString(cursor
							.getColumnIndex("bucket_id"));
					catTitle = cursor.getString(cursor
							.getColumnIndex("bucket_display_name"));
					duration = cursor.getLong(cursor
							.getColumnIndex("duration"));
					date = cursor.getLong(cursor
							.getColumnIndex("date_added"));
					Track t = new Track();
					// The width and height columns are read only on API 16 and up; on older
					// devices the Track gets no album id.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						// album id carries the resolution as "width_height"
						width = cursor.getInt(cursor
								.getColumnIndex("width"));
						int height = cursor.getInt(cursor
								.getColumnIndex("height"));
						t.setAlbumId(width + "_" + height);
					}
					// The duration column is in milliseconds: 125000 becomes 125 seconds before
					// MyUtils.secondsToString formats it.
					t.setDuration(MyUtils.secondsToString(duration / 1000));
					t.setPublishedAt(MyUtils.convertDateToString(date));
					t.setId(_id);
					t.setTitle(title);
					t.setChannelTitle(catTitle);
					t.setChannelId(catId);
					t.setPath(fullpath);
					t.setType("media");
					list.add(t);

				} while (cursor.moveToNext());
				Intent intent = new Intent(mContext, VideoPlayerActivity.class)
						.putParcelableArrayListExtra("EXTRA_VIDEOS", list)
						.putExtra("EXTRA_POSITION", position);
				startActivity(intent);
				HomeActivity.showAdmobInterstitial();
				Track t = (Track) list.get(position);
				if (addPlaylist)
					MyUtils.addToLastView(mContext, t);

			} else {
				Intent intent = new Intent(mContext, VideoPlayerActivity.class)
						.putParcelableArrayListExtra("EXTRA_VIDEOS", list)
						.putExtra("EXTRA_POSITION", position);
				startActivity(intent);
				HomeActivity.showAdmobInterstitial();
				try {
					Track t = (Track) list.get(position);
					if (addPlaylist)
						MyUtils.addToLastView(mContext, t);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return;
		}

		
		catId = cursor.getString(cursor
				.getColumnIndex("bucket_id"));
		catTitle = cursor.getString(cursor
				.getColumnIndex("bucket_display_name"));
		fullpath = cursor.getString(cursor
				.getColumnIndex("_data"));
		_id = cursor.getString(cursor
				.getColumnIndex("_id"));
		title = cursor.getString(cursor
				.getColumnIndex("title"));
		duration = cursor.getLong(cursor
				.getColumnIndex("duration"));
		date = cursor.getLong(cursor
				.getColumnIndex("date_added"));
		Track t = new Track();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			width = cursor.getInt(cursor
					.getColumnIndex("width"));
			int height = cursor.getInt(cursor
					.getColumnIndex("height"));
			t.setAlbumId(width + "_" + height);
		}
		t.setDuration(MyUtils.secondsToString(duration / 1000));
		t.setPublishedAt(MyUtils.convertDateToString(date));
		t.setId(_id);
		t.setTitle(title);
		t.setChannelTitle(catTitle);
		t.setChannelId(catId);
		t.setPath(fullpath);
		t.setType("media");
		try {
			if (addPlaylist)
				MyUtils.addToLastView(mContext, t);
		} catch (Exception e) {
			e.printStackTrace();
		}
		MyUtils.openVideo(getActivity(), fromFile);
	}
	/**
	 * A null track is ignored; otherwise the track goes to MyUtils.playVideo with the flag set to
	 * true.
	 */
	protected void playVideo(Track t) {
		if (t != null) {
			MyUtils.playVideo(getActivity(), t, true);
		}
	}

	/**
	 * Maps sLayout 0 to the list layout and 1, 2, 3 to the grid layouts named for 2, 3 and 4
	 * columns; any other value falls back to the list.
	 */
	protected int getLayout() {
		switch (BaseActivity.sLayout) {
		case 0:
			return R.layout.fragment_list;
		case 1:
			return R.layout.fragment_grid_2;
		case 2:
			return R.layout.fragment_grid_3;
		case 3:
			return R.layout.fragment_grid_4;
		default:
			return R.layout.fragment_list;
		}
	}

	/**
	 * Replaces R.id.container, again with no back stack entry.
	 */
	protected void changePage(Fragment f) {
		if (f != null) {
			getActivity().getSupportFragmentManager().beginTransaction()
					.replace(R.id.container, f).commit();
		}
	}

	/**
	 * Adds on top of R.id.main and records a back stack entry, so Back removes f and shows what
	 * was underneath.
	 */
	protected void addPage(Fragment f) {
		if (f != null) {
			getActivity().getSupportFragmentManager().beginTransaction()
					.addToBackStack(null).add(R.id.main, f).commit();
		}
	}
}

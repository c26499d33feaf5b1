/*
 * Shows the sound list in a RecyclerView, plays a tapped sound with a MediaPlayer and passes call
 * taps to the host activity. On view creation it builds a SoundsPresenter, whose init calls back
 * executeSoundsRequest; that restarts a loader with SoundsCallbacks built from the presenter, and
 * the presenter hands the finished list to soundsListRequestFinished. Playback state lives in
 * three places: mCurrentPlaying, the playing flag on the Sound, and mMediaPlayer. stopPlaying
 * resets all three and runs before any new track starts. Outside dialer mode, each list build
 * reports the number of sounds flagged new to the activity.
 */
package llc.blablatel.lib.screen.sounds;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import llc.blablatel.lib.R;
import llc.blablatel.lib.data.db.AppDatabase;
import llc.blablatel.lib.data.model.Sound;
import llc.blablatel.lib.data.model.SoundItem;
import llc.blablatel.lib.screen.general.CustomSnackbar;
import llc.blablatel.lib.screen.general.ErrorDialog;
import llc.blablatel.lib.screen.general.LoadingDialog;
import llc.blablatel.lib.screen.general.LoadingView;
import llc.blablatel.lib.screen.main.MainViewFragment;
import llc.blablatel.lib.utils.PreferenceUtils;
import llc.blablatel.lib.widget.EmptyRecyclerView;
import llc.blablatel.lib.widget.LinearLayoutManagerWithSmoothScroller;


public class SoundsFragment extends Fragment implements
        SoundsView,
        MainViewFragment,
        SoundsOnClickListener
{

    // Linkage with enclosing activity
    public interface SoundsActivityInterface {
        void startCall(Sound sound);

        /**
         * Receives the count of sounds still flagged new; only called while the fragment is
         * attached.
         */
        void updateNewSoundsTabTitle(Integer count);
    }

    /**
     * Set in onAttach and cleared in onDetach; the tab-title path null-checks it, but onCallClick
     * uses it directly.
     */
    private SoundsActivityInterface mActivity;

    // Recycler View

    @BindView(R.id.empty) View mEmptyView;
    @BindView(R.id.recyclerView) EmptyRecyclerView mRecyclerView;
    @BindView(R.id.sounds_layout) RelativeLayout mLayout;
    private SoundsAdapter mAdapter;

    // Butterknife

    private Unbinder bkUnbinder;

    // Mvp

    private SoundsPresenter mPresenter;

    // Dialer or History mode

    private Boolean mIsDialer = false;

    // Loading

    private LoadingView mLoadingView;

    // Sounds data

    private List<Sound> mSounds;
    /**
     * Holds the last list handed to the adapter; it has the same Sound objects, in the same order,
     * as mSounds.
     */
    private List<SoundItem> mSoundItems;

    // Play sound MediaPlayer

    private Integer mCurrentPlaying;

    /**
     * Null whenever nothing is playing; each playback gets a new player, which stopPlaying
     * releases.
     */
    private MediaPlayer mMediaPlayer = null;

    /**
     * Callers must release any previous player first; playSound does this through stopPlaying
     * before it calls here.
     */
    private void initPlayer()
    {
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                Log.d("MediaPlayer", "onPrepared");
                // Playback begins only here, after prepareAsync in playSound has finished on its
                // own.
                mediaPlayer.start();
            }
        });

        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // This releases the same player, so replaying the track needs a new initPlayer
                // call.
                stopPlaying();
                // Update adapter items
                mAdapter.refreshRecycler();
            }
        });
    }

    /**
     * Mark item as playing and save to database in async task if marked as new
     */
    private void markItemPlaying(final Integer id, final Sound item)
    {
        item.setPlaying(true);

        // A sound that is not new keeps its adapter position, so the id passed in is reused as is.
        if (!item.getNew()) {

            mCurrentPlaying = id;

        } else {

            // Cleared before the rebuild so the recount leaves this sound out; with 3 new sounds
            // in history mode, the tab then gets 2.
            item.setNew(false);

            // Update list
            List<SoundItem> items = setGroupedItemsForRecycler(mSounds);
            // The position is looked up again in the rebuilt list; because it copies mSounds in
            // order, this is the sound's index in mSounds, or -1 if it is absent.
            mCurrentPlaying = items.indexOf(item);
            mAdapter.updateItems(items);

            // Save item to db in async task
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    // The write runs off the main thread and is not awaited, so the UI keeps the
                    // updated state even before it is stored.
                    AppDatabase.getInstance().soundDao().insert(item);
                }
            });
        }
    }

    /**
     * The flag is stored in the arguments under "IS_DIALER" and read back in onCreate.
     */
    public static SoundsFragment newInstance(Boolean isDialer) {
        SoundsFragment fragment = new SoundsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_DIALER", isDialer);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Acts as a toggle: tapping the playing row stops it, and tapping another row stops the
     * current one and starts the new one. For example, tapping position 2 while 5 plays unmarks 5,
     * marks 2 and prepares a new player.
     */
    private void playSound(Integer id, @NonNull SoundItem item)
    {
        // Header items are not playable
        if (item.getType() == SoundItem.TYPE_HEADER) {

            return;
        }

        // Stop if one more click on same item

        if (Objects.equals(mCurrentPlaying, id)) {

            stopPlaying();

            // Update adapter
            mAdapter.refreshRecycler();

            return;
        }

        stopPlaying();

        // Listen and save new status

        Sound sound = (Sound) item;
        String audioUrl = sound.getUrlSound();
        // A null or empty URL returns after the previous track has already stopped, so nothing is
        // left marked as playing.
        if (TextUtils.isEmpty(audioUrl))
        {
            return;
        }

        // Marking comes before the refresh so the adapter draws the playing state.
        markItemPlaying(id, sound);

        // Update adapter

        mAdapter.refreshRecycler();

        // Play

        initPlayer();
        try
        {
            // The stream request carries the same headers as the API requests.
            final Map<String,String> headers = PreferenceUtils.getApiRequestHeaders();
            mMediaPlayer.setDataSource(getActivity(), Uri.parse(audioUrl), headers);
            mMediaPlayer.prepareAsync();

        } catch (Exception e)
        {
            // Any failure while setting the source or preparing undoes the marking and releases
            // the player.
            stopPlaying();

            // Update adapter
            mAdapter.refreshRecycler();
        }

    }

    /**
     * Build the recycler items and report the count of new sounds to the activity
     */
    @NonNull
    private List<SoundItem> setGroupedItemsForRecycler(List<Sound> sounds)
    {
        // Init empty lists
        List<Sound> newSounds = new ArrayList<Sound>();
        List<SoundItem> collectionItems = new ArrayList<>();

        // In dialer mode no count is sent to the activity.
        if (!mIsDialer) {

            // Count new sounds
            for (Sound sound: sounds) {

                if (sound.getNew()) {

                    newSounds.add(sound);
                }
            }

            // Send label to home activity Sounds tab
            this.updateNewSoundsTabTitle(newSounds.size());
        }

        // Build collection
        collectionItems.addAll(sounds);

        // Returns a new list holding the given Sound objects in their original order.
        return collectionItems;
    }

    private void stopPlaying()
    {
        // Does nothing when no item is marked playing, so the player is released only on this
        // path.
        if (mCurrentPlaying == null)
        {
            return;
        }

        // Clear previous playing
        Sound item = (Sound) mAdapter.getItem(mCurrentPlaying);
        // The adapter may return null for the stored position; the flag is then simply not
        // cleared.
        if (item != null) {

            item.setPlaying(false);
        }
        // Cleared before the player check so the selection resets even when no player exists.
        mCurrentPlaying = null;

        // Stop current playing

        if (mMediaPlayer == null)
        {
            return;
        }

        // stop is called only while the player is playing; release frees the player in any state.
        if (mMediaPlayer.isPlaying())
        {
            mMediaPlayer.stop();
        }
        mMediaPlayer.release();
        // Nulling stops later calls from touching a released player.
        mMediaPlayer = null;
    }

    @Override
    public void executeSoundsRequest() {

        final SoundsCallbacks callbacks = new SoundsCallbacks(mPresenter);

        // Restarting under id 3 throws away any earlier loader with that id, so every call fetches
        // again.
        getLoaderManager().restartLoader(3, Bundle.EMPTY, callbacks);
    }

    @Override
    public void loadData()
    {
        // The presenter only exists once onCreateView has run; before that, this is a no-op.
        if (mPresenter != null) {

            mPresenter.init();
        }
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        if (context instanceof SoundsActivityInterface)
        {
            mActivity = (SoundsActivityInterface) context;
        }
        else
        {
            // Fails at attach time when the host cannot receive call and tab-title requests.
            throw new RuntimeException(context.toString() + " must implement SoundsActivityInterface");
        }
    }

    @Override
    public void onCallClick(SoundItem soundItem) {

        if (soundItem.getType() == SoundItem.TYPE_HEADER) {

            return;
        }

        // Go to call activity
        mActivity.startCall((Sound) soundItem);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu would not be invoked for this fragment.
        setHasOptionsMenu(true);

        // Dialer mode
        Bundle data = getArguments();
        if (data != null) {
            mIsDialer = data.getBoolean("IS_DIALER");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // Hide search from menu
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem item = menu.findItem(R.id.action_search);
        // findItem returns null when the host menu has no search item.
        if (item != null) {

            item.setVisible(false);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_sounds, container, false);

        // Bind views
        bkUnbinder = ButterKnife.bind(this, view);

        // Loading
        mLoadingView = LoadingDialog.view(this);
        // Created before loadData, which does nothing while the presenter is null.
        mPresenter = new SoundsPresenter(this);

        // Load
        this.loadData();

        // Set recycler view attributes
        mRecyclerView.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(getActivity()));
        mRecyclerView.setEmptyView(mEmptyView);

        // Init adapter (update items later)
        mAdapter = new SoundsAdapter(null, this, mIsDialer);
        // Attach adapter to recycler view
        mAdapter.attachToRecyclerView(mRecyclerView);

        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Clears the bound view fields; after this, mLayout and the recycler are null.
        bkUnbinder.unbind();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        mActivity = null;
    }

    @Override
    public void onPause()
    {
        // Stops audio when the screen pauses; the list is not redrawn here.
        super.onPause();
        // Stop audio
        stopPlaying();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);

        // The getView check skips calls made before the view, and with it mAdapter, exists.
        if (!isVisibleToUser && getView() != null)
        {
            // User has left this tab

            // Stop audio
            stopPlaying();

            // Update adapter items
            mAdapter.refreshRecycler();
        }
    }

    @Override
    public void showToastError(String msg) {

        // Shown for 5000 ms; the OK action's handler is empty.
        CustomSnackbar.make(mLayout, msg, 5000).setAction(
            getResources().getText(R.string.action_ok),
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
    }

    @Override
    public void soundsListRequestFinished(List<Sound> soundsInfo) {

        // The result can arrive after the fragment has detached; the list is then dropped.
        if (getContext() == null) {

            // Detached from UI
            return;
        }

        // Kept so markItemPlaying can rebuild the list later.
        mSounds = soundsInfo;

        // Group sounds for recycler
        mSoundItems = setGroupedItemsForRecycler(mSounds);

        // Update RecyclerView
        mAdapter.updateItems(mSoundItems);
    }


    @Override
    public void updateNewSoundsTabTitle(Integer countNewSounds) {

        if (mActivity != null) {
            mActivity.updateNewSoundsTabTitle(countNewSounds);
        }
    }

    @Override
    public View getLayoutForSnackbar() {
        return null;
    }

    @Override
    public void hideLoading() {
        mLoadingView.hideLoading();
    }

    @Override
    public void onPlayClick(int position, @NonNull SoundItem item) {

        // The int position is boxed so playSound can compare it with mCurrentPlaying.
        playSound(position, item);
    }

    @Override
    public void showError(String error) {

        // Show error dialog
        ErrorDialog errorDialog = new ErrorDialog(getActivity());
        errorDialog.show(error);
    }

    @Override
    public void showLoading(@Nullable String message) {
        mLoadingView.showLoading(message);
    }
}

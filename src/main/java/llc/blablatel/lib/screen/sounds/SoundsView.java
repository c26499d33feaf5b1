/*
 * The screen operations SoundsPresenter relies on: starting the request, showing the result or
 * errors, and reporting the new-sound count, plus LoadingView's loading display.
 */
package llc.blablatel.lib.screen.sounds;

import java.util.List;

import llc.blablatel.lib.data.model.Sound;
import llc.blablatel.lib.screen.general.LoadingView;

public interface SoundsView extends LoadingView
{
    void executeSoundsRequest();

    void updateNewSoundsTabTitle(Integer countNewSounds);

    void soundsListRequestFinished(List<Sound> soundsList);

	void showError(String error);

	void showToastError(String error);

	void loadData();
}

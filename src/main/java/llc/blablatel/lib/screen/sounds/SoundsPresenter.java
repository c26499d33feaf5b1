/*
 * Passes data between the view and the sounds request: init asks the view to start the request,
 * and a finished response reaches the view either as a list or as a toast error.
 */
package llc.blablatel.lib.screen.sounds;

import androidx.annotation.NonNull;

import llc.blablatel.lib.data.api.ResponseSounds;

public class SoundsPresenter
{
	@NonNull private final SoundsView mView;

	public SoundsPresenter(@NonNull SoundsView view)
	{
		mView = view;
	}

	public void soundsListRequestFinished(ResponseSounds response) {

		// Hidden first so the loading state ends on both success and failure.
		mView.hideLoading();

		if (!response.getSuccess()) {

			// Show the response message as is
			mView.showToastError(response.getMessage());
			return;
		}

		mView.soundsListRequestFinished(response.getData());
	}

	public void init()
	{
		// Execute API calls for sounds
		mView.executeSoundsRequest();
	}
}

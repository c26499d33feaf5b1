package llc.blablatel.lib.screen.casino;

import com.appodeal.ads.RewardedVideoCallbacks;

import llc.blablatel.lib.screen.casino.events.RewardedVideoExpiredEvent;
import llc.blablatel.lib.screen.casino.events.RewardedVideoFinishedEvent;
import llc.blablatel.lib.screen.casino.events.RewardedVideoShowFailedEvent;

import org.greenrobot.eventbus.EventBus;

// Наследуемся от интерфейса RewardedVideoCallbacks
public class CasinoRewardedVideoCallbacks implements RewardedVideoCallbacks {

    // Вызывается при клике на видео с наградой
    @Override
    public void onRewardedVideoClicked() {
    }

    // Вызывается при закрытии видео, к которому пользователь имел доступ
    // isFinished, если видео смоттрели до конца, а не закрыли нажатием на крестик
    @Override
    public void onRewardedVideoClosed(boolean isFinished) {
    }

    // Вызывается, когда видео перестает быть актуальным
    @Override
    public void onRewardedVideoExpired() {
        // Expiry is forwarded on the default event bus so the screen can react outside this
        // callback.
        EventBus.getDefault().post(new RewardedVideoExpiredEvent());
    }

    // Вызывается при неудачной попытке загрузки
    @Override
    public void onRewardedVideoFailedToLoad() {
    }

    // Вызывается, если пользователь досмотрел видео и получил награду
    @Override
    public void onRewardedVideoFinished(double amount, String name) {
        // Only completion is posted; the reward amount and name are not passed on.
        EventBus.getDefault().post(new RewardedVideoFinishedEvent());
    }

    // Вызывается, когда видео загружено и готово к показу
    // Также предоставляет информацию о типе загрузки
    // isPrecache = true, если видео было загружено "про запас", а не для
    // непосредственного показа
   @Override
    public void onRewardedVideoLoaded(boolean isPrecache) {
    }

    // Вызывается, когда видео не удалось показать
    @Override
    public void onRewardedVideoShowFailed() {
        // Show failures are posted so the screen can continue without the reward.
        EventBus.getDefault().post(new RewardedVideoShowFailedEvent());
    }

    // Вызывается при показе видео.
    @Override
    public void onRewardedVideoShown() {
    }
}

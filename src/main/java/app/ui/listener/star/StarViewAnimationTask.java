/*
 * Animates a StarView's rating. After 300 ms it steps the rating from 0 to 5, waiting 90 ms after
 * each step, then waits 300 ms, resets the rating to 0 and clears animating.
 */
package app.ui.listener.star;

import com.free.mp3.activity.view.StarView;

public final class StarViewAnimationTask implements Runnable {
    public final StarView starView;

    public StarViewAnimationTask(StarView starView) {
        this.starView = starView;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Detached is checked before each step and after each wait; once it is set, the task
        // returns and leaves the rating and animating as they are. A full run takes 300 + 6 × 90 +
        // 300 = 1140 ms.
        if (!starView.detached) {
            for (int i = 0; i <= 5; i++) {
                starView.setRating(i);
                if (!starView.detached) {
                    try {
                        Thread.sleep(90);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (starView.detached) {
                        return;
                    }
                } else {
                    return;
                }
            }
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (!starView.detached) {
                starView.setRating(0);
                starView.animating = false;
            }
        }
    }
}

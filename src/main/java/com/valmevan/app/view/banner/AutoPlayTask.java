/*
 * Advances the banner one page per run and reposts itself through the banner's handler, for as
 * long as there is more than one item and auto-play stays on.
 */
package com.valmevan.app.view.banner;

class AutoPlayTask implements Runnable {
    final Banner banner;
    
    AutoPlayTask(Banner banner) {
        this.banner = banner;
    }
    
    @Override
    public void run() {
        if ((banner.itemCount > 1) && banner.autoPlay) {
            // Pages wrap around; position 1 is the first real page
            banner.currentPosition = banner.currentPosition % (banner.itemCount + 1) + 1;
            // With itemCount 3, page 3 animates to 4; the next run gives 4 % 4 + 1 = 1, jumps
            // there unanimated and reruns at once, animating on to 2.
            if (banner.currentPosition == 1) {
                banner.viewPager.setCurrentItem(banner.currentPosition, false);
                banner.handler.postTask(banner.autoPlayTask, 0);
            } else {
                banner.viewPager.setCurrentItem(banner.currentPosition);
                banner.handler.postTask(banner.autoPlayTask, banner.interval);
            }
        }
    }
}

/*
 * Task posted by ShakeModeClickListener that reaches the activity through that listener's
 * package-visible field and tells the sliding menu to show the content pane.
 */
package unnamed;

final class DelayedShowContentRunnable implements Runnable {

    private ShakeModeClickListener listener;

    DelayedShowContentRunnable(
            ShakeModeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener
                .activity
                .getSlidingMenu()
                .showContent();
    }
}

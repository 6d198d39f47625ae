/*
 * Declares a single abstract hook that receives a ViewModel to dispatch.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

public abstract class Dispatcher2 {
    public abstract void dispatch(ViewModel runnable);
}

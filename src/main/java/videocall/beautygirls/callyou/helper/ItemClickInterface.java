/*
 * Callback that a list adapter calls with a tapped row's position and view.
 */
package videocall.beautygirls.callyou.helper;

import android.view.View;

public interface ItemClickInterface {
    void passData(int position, View view);
}

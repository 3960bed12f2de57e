/* TextEntryCallback: callback interface the SDK views/activities use to report user actions and results. */
package com.pelmevo.gamesdk.interfaces.callback;

import java.util.List;

public interface TextEntryCallback {
    void onClose();
    void openDetail(String price, int i);
    void openList(List<String> list);
    void onDone();
}

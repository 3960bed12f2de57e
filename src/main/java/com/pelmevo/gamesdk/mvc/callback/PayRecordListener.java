/* Events of PayRecordModel to the record list: dialog dismiss, a loaded page, toast, load end,
 * error text, and undoing the page step after a failed load-more. */
package com.pelmevo.gamesdk.mvc.callback;

import com.pelmevo.gamesdk.bean.PayRecord;

public interface PayRecordListener {
    void onDismiss();

    void onRecordLoaded(PayRecord record);

    void onToast(String tip);

    void onLoadFinish();

    void onLoadError(String err);

    void onPageBack();
}

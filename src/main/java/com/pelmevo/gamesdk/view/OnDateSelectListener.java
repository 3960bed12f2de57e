/** Result of DateSelectDialog: a picked date, or a reset of the filter. */
package com.pelmevo.gamesdk.view;

import android.app.DatePickerDialog;

public interface OnDateSelectListener extends DatePickerDialog.OnDateSetListener {
    void onReset();
}
